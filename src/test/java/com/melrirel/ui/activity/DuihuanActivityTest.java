/*
 * Tests the exchange-record screen, opened from the main screen's fourth tab. It covers pages of
 * twenty records with the newest first, loading more by dragging up at the bottom, refreshing by
 * dragging down at the top, the empty view, the network-error toast and the back button. exchange
 * creates orders directly over HTTP. row reads a bound list row, and shown formats a server order
 * JSON in the same way as the row, so the two can be compared. pull sends a synthetic four-event
 * drag to the refresh layout.
 */
package com.melrirel.ui.activity;

import static com.melrirel.TestSupport.loginAsGuest;
import static com.melrirel.TestSupport.prefs;
import static com.melrirel.TestSupport.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cc.activity.MainActivityTest;
import com.melrirel.R;
import com.melrirel.TestSupport;
import com.melrirel.request.common.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DuihuanActivityTest {
    private DuihuanActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private void open() {
        // Taps the fourth tab and then the exchange entry, and returns the DuihuanActivity that
        // was started.
        activity = MainActivityTest.open(R.id.Lin_four, R.id.tv_duihuan, DuihuanActivity.class);
        list = activity.findViewById(R.id.creat_mater_recyclerview);
    }

    /**
     * setDoOutput makes this a POST with a form body such as userId=u&exchangeId=3; the method
     * returns the response's data object, which is the new order.
     */
    private static JSONObject exchange(String user, int prize) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.cardExchangeUrl).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("userId=" + user + "&exchangeId=" + prize).getBytes(UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), UTF_8)).getJSONObject("data");
        }
    }

    private void pull(float fromY, float toY) {
        View layout = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The drag runs at x = 100 through down, a move halfway, a move to the end, and up, with
        // events 20 ms apart. From 300 to 100 the finger moves up, which loads more at the bottom;
        // from 100 to 300 it pulls down, which refreshes.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], 100, ys[i], 0));
        }
    }

    private String row(int pos) {
        // The list is scrolled first so a holder for that position exists; waitFor then runs
        // layout until the holder is bound.
        list.scrollToPosition(pos);
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        View v = list.findViewHolderForAdapterPosition(pos).itemView;
        return ((TextView) v.findViewById(R.id.tv_goods_name)).getText() + "|" + ((TextView) v.findViewById(R.id.tv_integral)).getText()
                + "|" + ((TextView) v.findViewById(R.id.tv_time)).getText();
    }

    private static String shown(JSONObject order) {
        // For example, goodsName "A", integral 50 and a six-number newTime array give "A|50积分|"
        // followed by the six numbers as y-m-d h:m:s; %s adds no zero padding.
        return order.getString("goodsName") + "|" + order.getInteger("integral") + "积分|"
                + String.format("%s-%s-%s %s:%s:%s", order.getJSONArray("newTime").toArray());
    }

    private void waitForRows(int n) {
        waitFor(() -> list.getAdapter().getItemCount() == n);
    }

    @Test
    public void pagesOfTwentyNewestFirstLoadMoreAtBottomAndRefreshAtTop() throws Exception {
        String user = loginAsGuest();
        List<JSONObject> orders = new ArrayList<>();
        // i % 6 + 1 cycles through prize ids 1 to 6; with 25 orders, the first page holds 20 and
        // the second holds 5.
        for (int i = 0; i < 25; i++) {
            orders.add(exchange(user, i % 6 + 1));
        }
        open();
        waitForRows(20);
        // Row 0 is the newest order, which is the last one created.
        assertEquals(shown(orders.get(24)), row(0));
        // Scrolls to the last loaded row so the next upward drag happens at the bottom of the
        // list.
        row(19);
        prefs().setUserId("x"); // the server refuses this page
        pull(300, 100);
        // The refused page shows the server's message as a toast that starts with "bad request".
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("bad request"));
        prefs().setUserId(user);
        pull(300, 100);
        // Once the id is restored, the next page adds the last 5 rows: row 20 is orders[4] and row
        // 24 is the oldest, orders[0].
        waitForRows(25);
        assertEquals(shown(orders.get(0)), row(24));
        assertEquals(shown(orders.get(4)), row(20));
        JSONObject newest = exchange(user, 2);
        row(0);
        // Pulling down at the top reloads the first page, so the list shrinks back to 20 rows with
        // the order created after loading at the top.
        pull(100, 300);
        waitForRows(20);
        assertEquals(shown(newest), row(0));
    }

    @Test
    public void noRecordsShowsEmptyViewFailedRefreshToastsAndEndsBackFinishes() {
        loginAsGuest();
        open();
        View empty = activity.findViewById(R.id.nomore);
        // A fresh guest has no orders, so the empty view shows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        // With the server stopped, the refresh fails with the network toast and hides the empty
        // view; startBackend sits in finally so later tests get the server back even if an
        // assertion fails.
        TestSupport.stopBackend();
        try {
            pull(100, 300);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.error_please_check_network), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, empty.getVisibility());
        } finally {
            TestSupport.startBackend();
        }
        // Refreshing with the server back shows the empty view again.
        pull(100, 300);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
