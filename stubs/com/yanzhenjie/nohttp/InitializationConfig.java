// Stands in for the HTTP client's configuration: timeouts, cookie store, executor.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

/**
 * Context is dropped and the cookie store stays null unless given, so no cookies are kept by
 * default, where the library falls back to a database store.
 */
public class InitializationConfig {
    public final int connectTimeout;
    public final int readTimeout;
    public final DBCookieStore cookieStore;
    public final URLConnectionNetworkExecutor executor;

    private InitializationConfig(Builder b) {
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
        cookieStore = b.cookieStore;
        executor = b.executor;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private DBCookieStore cookieStore;
        private URLConnectionNetworkExecutor executor = new URLConnectionNetworkExecutor();

        public Builder connectionTimeout(int connectTimeoutMs) {
            connectTimeout = connectTimeoutMs;
            return this;
        }

        public Builder readTimeout(int readTimeoutMs) {
            readTimeout = readTimeoutMs;
            return this;
        }

        // The app only POSTs: nothing is cached, so the cache store is not kept.
        public Builder cacheStore(DBCacheStore store) {
            return this;
        }

        public Builder cookieStore(DBCookieStore store) {
            cookieStore = store;
            return this;
        }

        public Builder networkExecutor(URLConnectionNetworkExecutor networkExecutor) {
            executor = networkExecutor;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
