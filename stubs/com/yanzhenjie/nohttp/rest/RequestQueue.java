// Stands in for the HTTP client's request queue: worker threads run requests, results go to the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request's fetch and parse on a fixed thread pool and posts the callbacks to the main
 * looper; cancelling sets the request's flag and drops it from the active list, and each posted
 * step checks that flag before delivering anything.
 */
public class RequestQueue {
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Request<?>> active = new CopyOnWriteArrayList<>();

    public RequestQueue(int threads) {
        pool = Executors.newFixedThreadPool(threads);
    }

    /** Enqueues the request; a cancelled request delivers nothing further. */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        active.add(request);
        main.post(() -> {
            if (!request.isCanceled()) {
                listener.onStart(what);
            }
        });
        pool.execute(() -> {
            if (request.isCanceled()) {
                active.remove(request);
                return;
            }
            final Response<T> response = run(request);
            main.post(() -> {
                active.remove(request);
                if (request.isCanceled()) {
                    return;
                }
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    private static <T> Response<T> run(Request<T> request) {
        try {
            InitializationConfig config = NoHttp.getInitializeConfig();
            return new Response<>(request.parse(config.executor.execute(request, config)), null);
        } catch (Exception e) {
            return new Response<>(null, e);
        }
    }

    public void cancelAll() {
        for (Request<?> request : active) {
            request.cancel();
        }
        active.clear();
    }

    public void cancelBySign(Object sign) {
        for (Request<?> request : active) {
            if (sign.equals(request.cancelSign())) {
                request.cancel();
                active.remove(request);
            }
        }
    }

    /** Stops the worker threads; requests not yet delivered are cancelled. */
    public void stop() {
        cancelAll();
        pool.shutdownNow();
    }
}
