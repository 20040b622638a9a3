// Stands in for the HTTP client's static entry point: initialisation and factories.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {
    private static InitializationConfig config;

    public static synchronized void initialize(InitializationConfig c) {
        config = c;
    }

    /** The config given to initialize, or the defaults (10 s timeouts, no cookies) when it was never called. */
    public static synchronized InitializationConfig getInitializeConfig() {
        if (config == null) {
            config = InitializationConfig.newBuilder(null).build();
        }
        return config;
    }

    /** A request whose result is the response body as text. */
    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            public String parse(String body) {
                return body;
            }
        };
    }

    public static RequestQueue newRequestQueue(int threads) {
        return new RequestQueue(threads);
    }

    public static DownloadQueue newDownloadQueue(int threads) {
        return new DownloadQueue(threads);
    }
}
