// Stands in for the HTTP client's download queue (b.e.a.h0.c): GETs a url into a file on worker threads.
package b.e.a.h0;

import android.os.Handler;
import android.os.Looper;

import b.e.a.b0;
import b.e.a.l;
import b.e.a.q;
import b.e.a.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c_2 {
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());

    public c_2(int threads) {
        pool = Executors.newFixedThreadPool(threads);
    }

    /** Listener calls on the main thread: b, then d with the file path or a with the failure. */
    public void a(final int what, final d_2 request, final b_2 listener) {
        main.post(() -> listener.b(what));
        pool.execute(() -> {
            File file = new File(request.folder, request.fileName);
            try {
                download(request.url, file);
                main.post(() -> listener.d(what, file.getAbsolutePath()));
            } catch (Exception e) {
                file.delete();
                main.post(() -> listener.a(what, e));
            }
        });
    }

    private static void download(String url, File file) throws Exception {
        l config = q.config();
        HttpURLConnection conn = config.executor.connect(url, x.GET, Collections.<String, String>emptyMap(),
                Collections.<String, String>emptyMap(), config);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            b0.transfer(conn, out);
        }
    }
}
