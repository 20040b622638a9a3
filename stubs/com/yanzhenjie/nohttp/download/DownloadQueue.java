// Stands in for the HTTP client's download queue: GETs a url into a file on worker threads.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.URLConnectionNetworkExecutor;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads here always start over, report no progress and offer no cancel, whereas the library
 * can resume by byte range and reports progress.
 */
public class DownloadQueue {
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threads) {
        pool = Executors.newFixedThreadPool(threads);
    }

    /** Listener calls on the main thread: onStart, then onFinish with the file path or onDownloadError with the failure. */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        main.post(() -> listener.onStart(what));
        pool.execute(() -> {
            File file = new File(request.folder, request.fileName);
            try {
                download(request.url, file);
                main.post(() -> listener.onFinish(what, file.getAbsolutePath()));
            } catch (Exception e) {
                file.delete();
                main.post(() -> listener.onDownloadError(what, e));
            }
        });
    }

    private static void download(String url, File file) throws Exception {
        InitializationConfig config = NoHttp.getInitializeConfig();
        HttpURLConnection conn = config.executor.connect(url, RequestMethod.GET, Collections.<String, String>emptyMap(),
                Collections.<String, String>emptyMap(), config);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            URLConnectionNetworkExecutor.transfer(conn, out);
        }
    }
}
