// Stands in for the HTTP client's request queue (b.e.a.k0.l): worker threads run requests, results go to the main thread.
package b.e.a.k0;

import android.os.Handler;
import android.os.Looper;

import b.e.a.q;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class l {
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<j<?>> active = new CopyOnWriteArrayList<>();

    public l(int threads) {
        pool = Executors.newFixedThreadPool(threads);
    }

    /** Enqueues the request; a cancelled request delivers nothing further. */
    public <T> void a(final int what, final j<T> request, final h<T> listener) {
        active.add(request);
        main.post(() -> {
            if (!request.isCanceled()) {
                listener.b(what);
            }
        });
        pool.execute(() -> {
            if (request.isCanceled()) {
                active.remove(request);
                return;
            }
            final m<T> response = run(request);
            main.post(() -> {
                active.remove(request);
                if (request.isCanceled()) {
                    return;
                }
                if (response.e() == null) {
                    listener.a(what, response);
                } else {
                    listener.d(what, response);
                }
                listener.c(what);
            });
        });
    }

    private static <T> m<T> run(j<T> request) {
        try {
            b.e.a.l config = q.config();
            return new m<>(request.parse(config.executor.execute(request, config)), null);
        } catch (Exception e) {
            return new m<>(null, e);
        }
    }

    public void b() {
        for (j<?> request : active) {
            request.cancel();
        }
        active.clear();
    }

    public void c(Object tag) {
        for (j<?> request : active) {
            if (tag.equals(request.tag())) {
                request.cancel();
                active.remove(request);
            }
        }
    }

    /** Stops the worker threads; requests not yet delivered are cancelled. */
    public void e() {
        b();
        pool.shutdownNow();
    }
}
