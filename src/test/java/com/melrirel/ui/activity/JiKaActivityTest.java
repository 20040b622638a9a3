/*
 * Tests the card-collecting screen. It covers the prize grid, card draws with the tenth-draw
 * bonus, the charge bar and its wildcard card, the daily video, share and sign-in tasks, the
 * nine-card exchange, the weekly countdown and resets, the rules dialog and the notice flipper.
 * setUp logs in as a guest, so preferences hold a token and a user id, and clears recorded
 * dialogs. start(card) stores a card before opening the screen. Results appear in dialogs that
 * takeResult reads and confirms; popupAfter finds popups, and preferences are checked after each
 * action.
 */
package com.melrirel.ui.activity;

import static com.melrirel.TestSupport.nextStarted;
import static com.melrirel.TestSupport.prefs;
import static com.melrirel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.melrirel.R;
import com.melrirel.TestSupport;
import com.melrirel.bean.xingtu.ItemCard;
import com.melrirel.bean.xingtu.UserCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JiKaActivityTest {
    /**
     * The number of milliseconds in a day: 24 × 60 × 60 × 1000 = 86400000.
     */
    private static final long DAY = 86400000L;
    /**
     * The seven day views of the sign-in week, in Monday-first order, to match
     * getDayOfWeek().getValue() - 1 in assertMarked.
     */
    private static final int[] DAYS = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.loginAsGuest();
        ShadowDialog.reset();
    }

    private static JiKaActivity start() {
        return Robolectric.buildActivity(JiKaActivity.class).setup().get();
    }

    private static JiKaActivity start(UserCard card) {
        // setEndTime returns the preferences object, so the card is stored in the same chain.
        prefs().setEndTime(System.currentTimeMillis() + DAY).setUserCard(card); // no weekly reset
        return start();
    }

    /**
     * Builds a card with prize slot one set to 1 and one copy of each given index; for example,
     * card(0, 1) holds indexes 0 and 1 with num 1 each. With slot one at 0, as after an exchange,
     * the prize grid opens on entry.
     */
    private static UserCard card(int... indexes) {
        UserCard card = new UserCard();
        card.setSelect1Index(1);
        for (int i : indexes) {
            ItemCard item = new ItemCard();
            item.setIndex(i);
            item.setNum(1);
            card.getCardList().add(item);
        }
        return card;
    }

    /**
     * Returns the stored indexes in list order; copies are counted by num, not by repeated
     * entries.
     */
    private static List<Integer> held() {
        List<Integer> list = new ArrayList<>();
        for (ItemCard c : prefs().getUserCard().getCardList()) {
            list.add(c.getIndex());
        }
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(JiKaActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Gives the resource id a drawable was loaded from, so icons and backgrounds can be compared
     * with R ids.
     */
    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private static int icon(JiKaActivity a, int id) {
        return res(((ImageView) a.findViewById(id)).getDrawable());
    }

    /**
     * Resetting first means a null result shows the tap made no toast, rather than returning an
     * older one.
     */
    private static String toastAfterTap(JiKaActivity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the shown dialog, returns its message and taps its positive button. */
    private static String takeResult() {
        // Results arrive after animations or network replies, so this runs the looper until a
        // dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        String message = text(d.getWindow().getDecorView(), R.id.tv_message);
        d.findViewById(R.id.tv_positive).performClick();
        return message;
    }

    /**
     * Compares popups by identity: waits for a showing popup other than before, and null accepts
     * any popup.
     */
    private static PopupWindow popupAfter(PopupWindow before) {
        PopupWindow[] p = new PopupWindow[1];
        waitFor(() -> (p[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != before
                && p[0].isShowing());
        return p[0];
    }

    /**
     * Taps the i-th grid cell; choosing a prize must close the grid.
     */
    private static void pick(PopupWindow grid, int i) {
        ((GridView) grid.getContentView().findViewById(R.id.grid_test)).getChildAt(i).performClick();
        assertFalse(grid.isShowing());
    }

    @Test
    public void prizeGridOpensOnEntrySlotTwoAfterAdAndReopenRestores() {
        JiKaActivity a = start();
        PopupWindow grid = popupAfter(null);
        // Grid positions count from 0 and prize indexes from 1: position 2 stores select1Index 3,
        // and position 0 in slot two stores 1.
        pick(grid, 2);
        assertEquals(3, prefs().getUserCard().getSelect1Index());
        assertEquals("TNT抱枕礼包", text(a, R.id.stxt1));
        assertEquals(R.mipmap.j3, icon(a, R.id.select1));
        a.findViewById(R.id.select2).performClick();
        PopupWindow grid2 = popupAfter(grid);
        pick(grid2, 0);
        assertEquals(1, prefs().getUserCard().getSelect2Index());
        assertEquals("拍立得相机", text(a, R.id.stxt2));

        // A second screen restores both slots from preferences. Slot two's text is set later, so
        // the test waits for it, and no new grid opens because slot one is already set.
        JiKaActivity b = start();
        waitFor(() -> text(b, R.id.stxt2).equals("拍立得相机"));
        assertEquals("TNT抱枕礼包", text(b, R.id.stxt1));
        assertEquals(R.mipmap.j3, icon(b, R.id.select1));
        assertEquals(grid2, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void firstDrawAnimatedThenThroughAdTenthAddsL() {
        JiKaActivity a = start(card());
        AnimationDrawable game = (AnimationDrawable) ((ImageView) a.findViewById(R.id.game)).getDrawable();
        // The first draw starts the draw animation and moves the streak counter to 1.
        a.findViewById(R.id.chouka).performClick();
        assertTrue(game.isRunning());
        assertEquals("1", text(a, R.id.liannum));
        String first = takeResult();
        assertFalse(game.isRunning());
        int drawn = held().get(0);
        assertEquals(1, held().size());
        // The message quotes the character at the drawn index of the nine-character phrase; for
        // example, drawn 0 gives '我' and drawn 6 gives 'A'.
        assertEquals("恭喜获得'" + "我为爱豆打CALL".charAt(drawn) + "'字卡X1", first);
        // Index 8 also maps to z8, so both L slots share one owned icon.
        int[] owned = {R.mipmap.z1, R.mipmap.z2, R.mipmap.z3, R.mipmap.z4, R.mipmap.z5, R.mipmap.z6, R.mipmap.z7, R.mipmap.z8, R.mipmap.z8};
        int[] views = {R.id.z1, R.id.z2, R.id.z3, R.id.z4, R.id.z5, R.id.z6, R.id.z7, R.id.z8, R.id.z9};
        assertEquals(owned[drawn], icon(a, views[drawn]));
        a.findViewById(R.id.chouka).performClick();
        assertEquals("2", text(a, R.id.liannum));
        assertTrue(takeResult().matches("恭喜获得'.'字卡X1"));
        assertEquals(2, prefs().getUserCard().getLianChouNum());

        // Holding indexes 0 to 7 with a streak of 9, the next draw is the tenth and adds the bonus
        // L.
        UserCard ninth = card(0, 1, 2, 3, 4, 5, 6, 7);
        ninth.setLianChouNum(9);
        start(ninth).findViewById(R.id.chouka).performClick();
        assertTrue(takeResult().endsWith("字卡X1,额外奖励'L'卡X1"));
        assertEquals(9, held().size()); // the drawn card counts up, the bonus L is new
        int total = 0;
        for (ItemCard c : prefs().getUserCard().getCardList()) {
            total += c.getNum();
        }
        // The total is 8 cards already held, plus 1 drawn, plus 1 bonus, which makes 10.
        assertEquals(10, total);

        prefs().setUserCard(card());
        // Drawing and then tearing the screen down before the result means no card is stored, even
        // after 2 seconds of looper time.
        ActivityController<JiKaActivity> left = Robolectric.buildActivity(JiKaActivity.class).setup();
        left.get().findViewById(R.id.chouka).performClick();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(held().isEmpty());
    }

    @Test
    public void chargeMovesBarAndAtHundredFillsLoveThenA() {
        JiKaActivity a = start(card());
        a.findViewById(R.id.chongneng).performClick();
        waitFor(() -> text(a, R.id.baifengbitxt).equals("8%"));
        ProgressBar bar = a.findViewById(R.id.yingyuanbar);
        // After one charge, the bar stands at 1 of a maximum of 12 and the stored charge count is
        // 1.
        assertEquals(1, bar.getProgress());
        assertEquals(12, bar.getMax());
        assertEquals(1, prefs().getUserCard().getChongNengNum());

        UserCard full = card();
        full.setChongNengNum(99);
        JiKaActivity b = start(full);
        assertEquals("99%", text(b, R.id.baifengbitxt));
        // From 99, one charge reaches 100% and gives a wildcard, which turns into the missing '爱'
        // card, index 2; after that, charging only toasts.
        b.findViewById(R.id.chongneng).performClick();
        assertEquals("恭喜获得万能卡X1，已经自动帮您转化为缺失的卡‘爱'", takeResult());
        assertEquals("100%", text(b, R.id.baifengbitxt));
        assertEquals(List.of(2), held());
        assertEquals("充能已满", toastAfterTap(b, R.id.chongneng));

        // With '爱' already held, the wildcard becomes index 6 ('A'), although lower indexes such
        // as 0 are also missing.
        UserCard love = card(2);
        love.setChongNengNum(99);
        start(love).findViewById(R.id.chongneng).performClick();
        assertTrue(takeResult().endsWith("‘A'"));
        assertEquals(List.of(2, 6), held());
    }

    @Test
    public void videoAndShareTasksGiveTheirCardOnceADay() {
        JiKaActivity a = start(card());
        // The video task gives index 1 at once. The share task opens a chooser and gives index 0
        // afterwards, so the held list is [1, 0]. Both buttons then show hgbtn5 and only toast
        // when tapped again.
        a.findViewById(R.id.ztbtn2).performClick();
        assertEquals("恭喜获得‘为’字卡X1", takeResult());
        assertEquals("看视频(1/1)", text(a, R.id.tt2));
        assertEquals(R.mipmap.z2, icon(a, R.id.z2));
        assertEquals(R.mipmap.hgbtn5, icon(a, R.id.ztbtn2));

        a.findViewById(R.id.ztbtn1).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        waitFor(() -> text(a, R.id.tt1).equals("分享(1/1)"));
        assertEquals(R.mipmap.z1, icon(a, R.id.z1));
        assertEquals(R.mipmap.hgbtn5, icon(a, R.id.ztbtn1));
        assertEquals(List.of(1, 0), held());
        assertEquals(1, prefs().getUserCard().getShareNum());
        assertEquals("明天再来", toastAfterTap(a, R.id.ztbtn1));
        assertEquals("明天再来", toastAfterTap(a, R.id.ztbtn2));
    }

    /**
     * Exactly the day at position today must have the daybgs2 background; -1 requires that no day
     * is marked.
     */
    private static void assertMarked(View week, int today) {
        for (int i = 0; i < 7; i++) {
            assertEquals(i == today, res(week.findViewById(DAYS[i]).getBackground()) == R.drawable.daybgs2);
        }
    }

    @Test
    public void signInWeekDialogThenAdAccomplishesOncePerDay() {
        JiKaActivity a = start(card());
        a.findViewById(R.id.ztbtn3).performClick();
        PopupWindow p = popupAfter(null);
        View week = p.getContentView();
        // Before signing in, no day of the week is marked.
        assertMarked(week, -1);
        week.findViewById(R.id.qiandaobutton).performClick();
        assertFalse(p.isShowing());
        // Signing in closes the popup and adds 10 to the integral, starting from a fresh guest's
        // 0.
        assertEquals("恭喜获得爱豆X10", takeResult());
        assertEquals(10, (int) prefs().getUserIntegral());
        assertEquals("签到(1/1)", text(a, R.id.tt3));
        assertTrue(prefs().getUserCard().isSign());
        assertEquals("今日已经签到，请明日准备来哦", toastAfterTap(a, R.id.ztbtn3));

        // The stored flag is cleared but the rest of the card is kept; the reopened week still
        // marks today and shows the lqok2 button.
        UserCard lost = prefs().getUserCard();
        lost.setSign(false);
        String token = prefs().getToken();
        prefs().setToken(""); // info fails, so the server's sign count cannot set the flag first
        start(lost).findViewById(R.id.ztbtn3).performClick();
        week = popupAfter(p).getContentView();
        assertMarked(week, LocalDate.now().getDayOfWeek().getValue() - 1);
        assertEquals(R.mipmap.lqok2, res(week.findViewById(R.id.qiandaobutton).getBackground()));

        // With the token back, opening the screen sets the sign-in flag again from the server.
        prefs().setToken(token);
        start(lost);
        waitFor(() -> prefs().getUserCard().isSign());
    }

    @Test
    public void exchangeNeedsNineCardsThenRecordsOrderAndTakeResetsCards() {
        UserCard cards = card(0, 1, 2, 3, 4, 5, 6, 7, 8);
        // An entry with num 0 does not count as collected, so the exchange is refused.
        cards.getCardList().get(8).setNum(0);
        cards.setSelect1Index(2);
        assertEquals("请先集齐所有卡片", toastAfterTap(start(cards), R.id.duihuanZIBtn));

        cards.getCardList().get(8).setNum(1);
        // A successful exchange adds 100 to the integral, clears the cards, sets slot one to 0 so
        // the grid opens again, and moves the end time more than 6 days ahead.
        start(cards).findViewById(R.id.duihuanZIBtn).performClick();
        assertEquals("集卡兑换成功！恭喜获得爱豆X100", takeResult());
        assertEquals(100, (int) prefs().getUserIntegral());
        assertTrue(held().isEmpty());
        assertEquals(0, prefs().getUserCard().getSelect1Index());
        assertTrue(prefs().getEndTime() > System.currentTimeMillis() + 6 * DAY);
        popupAfter(null);

        // The exchange-record screen shows the single new order, named after the prize chosen in
        // slot one.
        RecyclerView orders = Robolectric.buildActivity(DuihuanActivity.class).setup().get()
                .findViewById(R.id.creat_mater_recyclerview);
        waitFor(() -> orders.getChildCount() == 1);
        assertEquals("新苹果ipad", text(orders.getChildAt(0), R.id.tv_goods_name));
    }

    @Test
    public void countdownWeeklyResetAndDailyReset() {
        long now = System.currentTimeMillis();
        // With the end time already past, opening the screen clears the cards and sets a new end
        // time 7 days from now, within a minute.
        prefs().setEndTime(now - 1000).setUserCard(card(0, 1));
        JiKaActivity a = start();
        assertTrue(held().isEmpty());
        long left = prefs().getEndTime() - now;
        assertTrue(left >= 7 * DAY && left < 7 * DAY + 60000);
        waitFor(() -> text(a, R.id.daojishi).endsWith("后活动结束"));
        String shown = text(a, R.id.daojishi);
        // The countdown starts just under 7 days, for example "6天 23:59:58后活动结束"; the following
        // wait proves that it ticks.
        assertTrue(shown, shown.matches("6天 23:59:5\\d后活动结束"));
        waitFor(() -> !text(a, R.id.daojishi).equals(shown));

        // A card dated yesterday has its share, video, sign-in and streak counters reset and its
        // date moved to today, but it keeps the cards it holds.
        UserCard old = card(3);
        old.setCurrDate(LocalDate.now().minusDays(1).toString());
        old.setShareNum(1);
        old.setVideoNum(1);
        old.setSign(true);
        old.setLianChouNum(3);
        JiKaActivity b = start(old);
        assertEquals("分享(0/1)", text(b, R.id.tt1));
        assertEquals("看视频(0/1)", text(b, R.id.tt2));
        assertEquals("签到(0/1)", text(b, R.id.tt3));
        assertEquals("0", text(b, R.id.liannum));
        assertEquals(LocalDate.now().toString(), prefs().getUserCard().getCurrDate());
        assertEquals(List.of(3), held());
    }

    @Test
    public void rulesDialogAndFlippingNotices() {
        JiKaActivity a = start(card());
        a.findViewById(R.id.guize).performClick();
        // The rules dialog text begins with two numbered rules.
        assertTrue(takeResult().startsWith("1：积满“我为爱豆打CALL”即可兑换心动礼物\n2：最多可以选择3个礼品"));
        ViewFlipper notices = a.findViewById(R.id.viewFlipper);
        // The flipper holds 11 notices; children 5 and 10 have fixed texts.
        assertEquals(11, notices.getChildCount());
        assertEquals("恭喜心心起飞合成", text(notices.getChildAt(10), R.id.mdtxt));
        assertEquals("拍立得相机", text(notices.getChildAt(10), R.id.jianpintxt));
        assertEquals("与爱豆合照", text(notices.getChildAt(5), R.id.jianpintxt));
        notices.dispatchWindowVisibilityChanged(View.VISIBLE); // Robolectric leaves the window not shown
        // Once visible, the flipper advances by itself; waitFor moves the looper clock until the
        // third notice, index 2, is showing.
        waitFor(() -> notices.getDisplayedChild() == 2);
    }
}
