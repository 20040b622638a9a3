/*
 * Exercises RequestManager's plain request, dialog request and download request, and
 * App.checkResponse, against the local backend server. Requests run on real network threads.
 * waitFor runs the main looper until the listener log holds the expected number of entries. JUnit
 * makes a new instance for each test method, so each test starts with an empty log.
 */
package com.melrirel.request;

import static com.melrirel.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import com.melrirel.App;
import com.melrirel.TestSupport;
import com.melrirel.request.common.ApiUrls;
import com.melrirel.ui.activity.MWebActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void addRequestAndAddRequestWithDialogDeliverTheBody() {
        // The what value 1 is prefixed to the body in the log, so a single entry checks both the
        // request id and the body that came back.
        RequestManager.getInstance().addRequest(1, NoHttp.createStringRequest(ApiUrls.taskUrl, RequestMethod.GET), new OnResponseListener<String>() {
            public void onStart(int what) { log.add("start"); }
            public void onSucceed(int what, Response<String> r) { log.add(what + r.get()); }
            public void onFailed(int what, Response<String> r) { log.add("failed"); }
            public void onFinish(int what) { log.add("finish"); }
        });
        // A success gives start, body and finish; a failure would put "failed" in the middle slot
        // instead.
        waitFor(() -> log.size() == 3);
        assertEquals("start", log.get(0));
        assertTrue(log.get(1).startsWith("1{") && log.get(1).contains("签到"));
        assertEquals("finish", log.get(2));

        log.clear();
        // addRequestWithDialog needs an activity to host its loading dialog, and MWebActivity on
        // about:blank serves as that host.
        MWebActivity activity = Robolectric.buildActivity(MWebActivity.class,
                new Intent().putExtra("url", "about:blank")).setup().get();
        RequestManager.getInstance().addRequestWithDialog(activity, 2, NoHttp.createStringRequest(ApiUrls.taskUrl, RequestMethod.GET), new RequestCallback<String>() {
            public void onSuccess(int what, Response<String> r) { log.add(what + r.get()); }
            public void onError(int what, Response<String> r) { log.add("error"); }
        }, false, true);
        // This waits for both the callback and the loading dialog to close, so the dialog must be
        // dismissed once the response has been handled.
        waitFor(() -> !log.isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(log.get(0).startsWith("2{") && log.get(0).contains("签到"));
    }

    @Test
    public void addSimpleRequestDownloadsToFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        // The download is saved as task.json inside cache/dl.
        RequestManager.getInstance().addSimpleRequest(3, new DownloadRequest(ApiUrls.taskUrl, dir.getPath(), "task.json"), new DownloadListener() {
            public void onStart(int what) { log.add("start"); }
            public void onFinish(int what, String path) { log.add(what + path); }
            public void onDownloadError(int what, Exception e) { log.add("failed"); }
        });
        // The two entries are start and then the id followed by the absolute file path, for
        // example "3/…/cache/dl/task.json".
        waitFor(() -> log.size() == 2);
        File file = new File(dir, "task.json");
        assertEquals("[start, 3" + file.getAbsolutePath() + "]", log.toString());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("签到"));
    }

    @Test
    public void checkResponseByCodeAndIsShow() {
        // Code 200 counts as success and shows no toast.
        assertTrue(App.checkResponse(JSON.parseObject("{\"code\":200,\"message\":\"a\"}")));
        assertEquals(0, ShadowToast.shownToastCount());
        // Code 910 fails and toasts its message even without is_show.
        assertFalse(App.checkResponse(JSON.parseObject("{\"code\":910,\"message\":\"b\"}")));
        assertEquals("b", ShadowToast.getTextOfLatestToast());
        assertFalse(App.checkResponse(JSON.parseObject("{\"code\":500,\"message\":\"c\",\"is_show\":\"1\"}")));
        assertEquals("c", ShadowToast.getTextOfLatestToast());
        // The count of 2 proves that the code-200 check added no toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
