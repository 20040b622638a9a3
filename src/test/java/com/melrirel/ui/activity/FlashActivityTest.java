/*
 * Tests the launch screen. On first start it shows the agreement dialog with two links, and
 * declining closes the screen. Agreeing logs in as a guest, stores the login data and opens
 * MainActivity, and a later start skips the dialog. When the backend is down or answers errors,
 * MainActivity still opens but no token is stored. setUp grants READ_PHONE_STATE before each test,
 * so no permission prompt gets in the way.
 */
package com.melrirel.ui.activity;

import static com.melrirel.TestSupport.nextStarted;
import static com.melrirel.TestSupport.prefs;
import static com.melrirel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;


import com.cc.activity.MainActivity;
import com.melrirel.R;
import com.melrirel.TestSupport;
import com.melrirel.ui.baseview.TouchableSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The one-element array returns the activity to the caller alongside the dialog.
     */
    private Dialog startAndGetDialog(FlashActivity[] out) {
        out[0] = Robolectric.buildActivity(FlashActivity.class).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartShowsAgreementWithLinksAndDisagreeCloses() {
        FlashActivity[] activity = new FlashActivity[1];
        Dialog dialog = startAndGetDialog(activity);
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        TextView message = dialog.findViewById(R.id.tv_dialog_message);
        // The agreement message must carry exactly two TouchableSpan links.
        TouchableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), TouchableSpan.class);
        assertEquals(2, links.length);
        String[] urls = {"file:///android_asset/user.html", "file:///android_asset/privacy.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(message);
            // getNextStartedActivity takes the intent off the queue, so the second round sees only
            // the second link's intent.
            Intent intent = shadowOf(activity[0]).getNextStartedActivity();
            assertEquals(MWebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("url"));
        }
        dialog.findViewById(R.id.tv_dialog_no).performClick();
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void agreeLogsInAsGuestAndOpensMainThenLaterStartSkipsDialog() {
        FlashActivity[] activity = new FlashActivity[1];
        startAndGetDialog(activity).findViewById(R.id.tv_dialog_ok).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Waits until the current task is stored; the login data checked below is then read from
        // preferences.
        waitFor(() -> !prefs().getNowTask().isEmpty());
        assertTrue(prefs().getTask().contains("签到"));
        assertTrue(prefs().getInit().startsWith("{"));
        assertEquals(1, prefs().getMok());
        assertFalse(prefs().getToken().isEmpty());
        assertFalse(prefs().getUserId().isEmpty());
        assertFalse(prefs().getUuid().isEmpty());
        assertEquals(0, (int) prefs().getUserIntegral());

        // Clearing the recorded dialogs makes the null check below prove that the second start
        // shows no dialog at all.
        ShadowDialog.reset();
        Robolectric.buildActivity(FlashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unreachableBackendShowsNetworkToast() {
        // With no server, agreeing ends in the network toast and an empty token, but MainActivity
        // still opens.
        TestSupport.stopBackend();
        try {
            FlashActivity[] activity = new FlashActivity[1];
            startAndGetDialog(activity).findViewById(R.id.tv_dialog_ok).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity[0].getString(R.string.error_please_check_network), ShadowToast.getTextOfLatestToast());
            assertTrue(prefs().getToken().isEmpty());
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            TestSupport.startBackend();
        }
    }

    @Test
    public void configAndLoginErrorsStillOpenMain() {
        // When every request is answered with code 500, MainActivity still opens and no token is
        // stored.
        TestSupport.answerAll("{\"code\":500,\"message\":\"busy\"}");
        try {
            startAndGetDialog(new FlashActivity[1]).findViewById(R.id.tv_dialog_ok).performClick();
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(prefs().getToken().isEmpty());
        } finally {
            TestSupport.startBackend();
        }
    }
}
