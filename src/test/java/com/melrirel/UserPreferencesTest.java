/*
 * Checks that UserPreferences stores and reads back a user card and that its card reset works,
 * using the real user_info SharedPreferences file under Robolectric. Before each test,
 * TestSupport.setUp clears the singleton, so TestSupport.prefs builds a fresh instance on that
 * test's application.
 */
package com.melrirel;

import static org.junit.Assert.*;

import com.melrirel.bean.xingtu.ItemCard;
import com.melrirel.bean.xingtu.UserCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {
    private UserPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.setUp();
        prefs = TestSupport.prefs();
    }

    @Test
    public void userCardRoundTripAndEmptyCard() {
        // A card that was never stored comes back as an object with an empty list, not as null.
        assertTrue(prefs.getUserCard().getCardList().isEmpty());
        UserCard card = new UserCard();
        ItemCard item = new ItemCard();
        item.setIndex(3);
        item.setNum(2);
        card.getCardList().add(item);
        card.setSelect1Index(4);
        card.setChongNengNum(60);
        card.setSign(true);
        card.setCurrDate("2024-05-06");
        // setUserCard returns the preferences object, so the read-back can be chained; the result
        // is compared field by field.
        UserCard back = prefs.setUserCard(card).getUserCard();
        assertEquals(1, back.getCardList().size());
        assertEquals(3, back.getCardList().get(0).getIndex());
        assertEquals(2, back.getCardList().get(0).getNum());
        assertEquals(4, back.getSelect1Index());
        assertEquals(60, back.getChongNengNum());
        assertTrue(back.isSign());
        assertEquals("2024-05-06", back.getCurrDate());
    }

    @Test
    public void resetCardsRemovesEveryCardsKeyAndSetsEndTime() {
        prefs.setUserCard(new UserCard()).setToken("t");
        // This key is written straight to the file, beside the keys setUserCard wrote, so the
        // reset must also remove card keys it did not write itself.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putString("old_cardsdate", "x").commit();
        prefs.resetCards(1234L);
        // The TreeSet sorts the keys, so the check does not depend on map order; only the token
        // and the end time stored under hendtime may remain.
        assertEquals("[hendtime, token]", new java.util.TreeSet<>(RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_info", Context.MODE_PRIVATE).getAll().keySet()).toString());
        assertEquals(1234L, prefs.getEndTime());
    }
}
