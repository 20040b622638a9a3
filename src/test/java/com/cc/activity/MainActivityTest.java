/*
 * Robolectric tests of the bottom-tab main screen. It has four tabs, each with an icon, a label
 * and a fragment, and the arrays below index them in parallel. The tests check that a tap
 * recolours every tab and shows only its own fragment, that a recreated screen restores the
 * selected tab, and that a single back press only warns. open is a helper that reaches a screen
 * through a tab's entry.
 */
package com.cc.activity;

import static com.melrirel.TestSupport.loginAsGuest;
import static com.melrirel.TestSupport.nextStarted;
import static com.melrirel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrirel.R;
import com.melrirel.TestSupport;
import com.melrirel.ui.activity.JiKaActivity;
import com.melrirel.ui.dashboard.DashboardFragment;
import com.melrirel.ui.home.HomeFragment;
import com.melrirel.ui.mine.MineFragment;
import com.melrirel.ui.notifications.NotificationsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Containers, icons, labels, on and off icons and page classes share one order: 0 home, 1
     * dashboard, 2 notifications, 3 mine.
     */
    private static final int[] TABS = {R.id.Lin_one, R.id.Lin_two, R.id.Lin_three, R.id.Lin_four};
    private static final int[] ICONS = {R.id.img_one_bottom, R.id.img_two_bottom, R.id.img_three_bottom, R.id.img_four_bottom};
    private static final int[] LABELS = {R.id.txt_one_bottom, R.id.txt_two_bottom, R.id.txt_three_bottom, R.id.txt_four_bottom};
    private static final int[] ON = {R.mipmap.home1, R.mipmap.yinyuan1, R.mipmap.huodong1, R.mipmap.geren1};
    private static final int[] OFF = {R.mipmap.home2, R.mipmap.yinyuan2, R.mipmap.huodong2, R.mipmap.genren2};
    private static final Class<?>[] PAGES = {HomeFragment.class, DashboardFragment.class, NotificationsFragment.class, MineFragment.class};

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** The main screen, a tap on a tab, then on its entry; returns the activity the entry started. */
    public static <T extends Activity> T open(int tab, int entry, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // Idling the main looper runs the work posted by the tap before the entry view is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        // nextStarted yields the intent the entry just fired, and the new activity is built from
        // that same intent, extras included.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void tabTapShowsItsFragmentAndRecoloursTabs() {
        loginAsGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // -1 checks the initial state without a tap, which must show tab 0. Tabs 1, 2 and 3 are
        // then tapped in turn, and finally tab 0 again.
        for (int tab : new int[] {-1, 1, 2, 3, 0}) {
            if (tab >= 0) {
                main.findViewById(TABS[tab]).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            int shown = Math.max(tab, 0);
            for (int i = 0; i < 4; i++) {
                ImageView icon = main.findViewById(ICONS[i]);
                assertEquals(i == shown ? ON[i] : OFF[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
                int colour = main.getColor(i == shown ? R.color.default_color_primary : R.color.theme_black);
                assertEquals(colour, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
                // Only a fragment of type PAGES[i] is checked, and it must be visible exactly when
                // its tab is selected and hidden otherwise.
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (PAGES[i].isInstance(f)) {
                        assertEquals(i == shown, f.isVisible());
                        assertEquals(i != shown, f.isHidden());
                    }
                }
            }
        }
        // After every tab has been visited, all four fragments exist at once, so switching hides
        // and shows fragments rather than replacing them.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        main.findViewById(R.id.Lin_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tv_jika belongs to the notifications fragment, so it is tapped only after that tab is
        // shown.
        main.findViewById(R.id.tv_jika).performClick();
        assertEquals(JiKaActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void recreatedScreenRestoresItsTabAndTabsStillSwitch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(TABS[2]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate runs a full destroy and create, and tab 2 must come back selected.
        MainActivity main = controller.recreate().get();
        assertEquals(ON[2], shadowOf(((ImageView) main.findViewById(ICONS[2])).getDrawable()).getCreatedFromResId());
        main.findViewById(TABS[1]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OFF[2], shadowOf(((ImageView) main.findViewById(ICONS[2])).getDrawable()).getCreatedFromResId());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // After the switch to tab 1, only dashboard fragments may be visible; any other
            // fragment left over from before the recreation would break this.
            assertEquals(f instanceof DashboardFragment, f.isVisible());
        }
    }

    @Test
    public void backOnceShowsToastAndCountsAgainAfterTwoSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // A back key ACTION_UP must be consumed, and it must only warn without finishing.
        assertTrue(main.dispatchKeyEvent(up));
        assertEquals("再按一次返回退出程序", ShadowToast.getTextOfLatestToast());
        long first = System.currentTimeMillis();
        // Waits more than two seconds of real time, so the next press counts as a first press
        // again and shows the toast instead of exiting.
        waitFor(() -> System.currentTimeMillis() - first > 2000);
        ShadowToast.reset();
        main.dispatchKeyEvent(up);
        assertEquals("再按一次返回退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
