/*
 * Robolectric tests of the shared base activity, driven through MWebActivity opened on an
 * about:blank page. They cover sendRequest's loading dialog and failure toasts against a closed
 * local port and a local HTTP server, cancellation of requests on destroy, how permission results
 * are routed to the callback, back presses offered to fragments first, the status bar colour, the
 * fixed font scale and clearing of the clipboard. waitFor polls until asynchronous callbacks
 * arrive.
 */
package com.cc.activity;

import static com.melrirel.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import com.melrirel.R;
import com.melrirel.TestSupport;
import com.melrirel.request.*;
import com.melrirel.request.common.ApiUrls;
import com.melrirel.ui.activity.MWebActivity;
import com.melrirel.ui.baseview.PermissionCallback;
import com.melrirel.ui.fragment.BaseFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.net.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private ActivityController<MWebActivity> controller;
    private MWebActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUp();
        // about:blank lets the WebView load without any network access.
        controller = Robolectric.buildActivity(MWebActivity.class,
                new Intent().putExtra("url", "about:blank")).setup();
        activity = controller.get();
    }

    /**
     * Logs each callback in order. onSuccess also records whether a dialog was showing at that
     * moment, which is how the tests detect the loading dialog.
     */
    static class Calls implements RequestCallback<String> {
        final List<String> log = new ArrayList<>();
        boolean dialogWhileLoading;

        public void onSuccess(int what, Response<String> r) {
            dialogWhileLoading = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            log.add("ok " + r.get());
        }

        public void onError(int what, Response<String> r) {
            log.add("error");
        }
    }

    private Calls send(String url, boolean isLoading) {
        Calls calls = new Calls();
        // Only isLoading differs between calls; waitFor then blocks until either callback has
        // logged.
        activity.sendRequest(0, NoHttp.createStringRequest(url, RequestMethod.GET), calls, false, isLoading);
        waitFor(() -> !calls.log.isEmpty());
        return calls;
    }

    @Test
    public void sendRequestShowsDialogWhileLoadingAndToastsByFailureKind() throws Exception {
        // The response of taskUrl is expected to contain 签到. A loading request must show the
        // dialog during the callback and close it afterwards.
        Calls ok = send(ApiUrls.taskUrl, true);
        assertTrue(ok.dialogWhileLoading);
        assertTrue(ok.log.get(0).contains("签到"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.reset();
        int closed;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the request fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertEquals("[error]", send("http://127.0.0.1:" + closed + "/x", false).log.toString());
        // With isLoading false no dialog is created, and a connection failure shows the network
        // error toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.error_please_check_network), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A 404 with no body is an HTTP error rather than a network error, so onError is expected
        // but no toast.
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        try {
            assertEquals("[error]", send("http://127.0.0.1:" + server.getAddress().getPort() + "/x", false).log.toString());
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // Stops the server even when an assertion throws.
            server.stop(0);
        }
    }

    @Test
    public void destroyCancelsRequests() {
        Calls calls = new Calls();
        Request<String> request = NoHttp.createStringRequest(ApiUrls.taskUrl, RequestMethod.GET);
        activity.sendRequest(0, request, calls, false, true);
        // Destroying the activity must cancel the pending request before any response arrives.
        controller.pause().stop().destroy();
        assertTrue(request.isCanceled());
        Calls later = new Calls();
        // This second request, sent through RequestManager with a null first argument, acts as a
        // barrier. Once it answers, the cancelled request has had time to answer too, yet its
        // callback must not have run.
        RequestManager.getInstance().addRequestWithDialog(null, 0, NoHttp.createStringRequest(ApiUrls.taskUrl, RequestMethod.GET), later, false, false);
        waitFor(() -> !later.log.isEmpty());
        assertTrue(calls.log.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void permissionResultAndCancelReachCallback() {
        // WIFI state is granted beforehand, so only the phone state permission should actually be
        // requested.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        List<String> got = new ArrayList<>();
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE}, 7,
                new PermissionCallback() {
                    public void onPermissionResult(int[] results) {
                        got.add("result " + results[0]);
                    }

                    public void onPermissionCancelled() {
                        got.add("cancelled");
                    }
                });
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);
        // Of the three results, only code 7 with non-empty arrays reaches onPermissionResult. Code
        // 8 is ignored, and empty arrays with code 7 count as a cancellation.
        activity.onRequestPermissionsResult(7, asked.requestedPermissions, new int[]{0});
        activity.onRequestPermissionsResult(8, asked.requestedPermissions, new int[]{0});
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        assertEquals("[result 0, cancelled]", got.toString());
    }

    public static class BackFragment extends BaseFragment {
        /**
         * The test toggles this to make the back press either consumed or passed on.
         */
        boolean handles = true;

        @Override
        public boolean handleBackPressed() {
            return handles;
        }
    }

    @Test
    public void backGoesToFragmentFirstStatusBarFontScaleAndClipboard() {
        BackFragment fragment = new BackFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // The fragment consumes the first press, so the activity stays; the second press falls
        // through and finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        fragment.handles = false;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        assertEquals(activity.getColor(R.color.default_color_primary), activity.getWindow().getStatusBarColor());

        Resources resources = activity.getBaseContext().getResources();
        Configuration large = new Configuration(resources.getConfiguration());
        large.fontScale = 1.5f;
        resources.updateConfiguration(large, resources.getDisplayMetrics());
        // The activity must keep its font scale at 1 even after the base context's configuration
        // is changed to 1.5.
        assertEquals(1f, activity.getResources().getConfiguration().fontScale, 0f);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "secret"));
        // After clearClipboard the clipboard text must be empty or null.
        activity.clearClipboard();
        assertTrue(TextUtils.isEmpty(clipboard.getText()));
    }
}
