/*
 * Tests the feedback screen opened from the main screen's fourth tab. An empty submit is refused
 * with a toast. Typed text is stored on the server with the guest's user id. A server error
 * message is shown as a toast.
 */
package com.melrirel.ui.activity;

import static com.melrirel.TestSupport.loginAsGuest;
import static com.melrirel.TestSupport.server;
import static com.melrirel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cc.activity.MainActivityTest;
import com.melrirel.R;
import com.melrirel.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FankuiActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void emptyTextIsRefusedTypedTextIsStoredWithUserId() {
        String user = loginAsGuest();
        FankuiActivity activity = MainActivityTest.open(R.id.Lin_four, R.id.tv_fankui, FankuiActivity.class);
        // The server runs for the whole JVM and may already hold feedback from earlier tests, so
        // the new entry is looked up at index before.
        int before = server().feedback().size();
        // The looper is drained first, so the isIdle check below reflects only the refused tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.subfankui).performClick();
        assertEquals("请先输入吐槽内容", ShadowToast.getTextOfLatestToast());
        // The refused tap leaves no work pending on the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        ((EditText) activity.findViewById(R.id.inputtext)).setText("卡太难集了");
        activity.findViewById(R.id.subfankui).performClick();
        waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> stored = server().feedback();
        assertEquals(before + 1, stored.size());
        assertEquals(user, stored.get(before).getString("userId"));
        assertEquals("卡太难集了", stored.get(before).getString("content"));
        // Replaces the server on the same port with one that answers every request with code 500
        // and this message; finally puts the real server back.
        TestSupport.answerAll("{\"code\":500,\"message\":\"提交失败\"}");
        try {
            activity.findViewById(R.id.subfankui).performClick();
            waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestSupport.startBackend();
        }
    }
}
