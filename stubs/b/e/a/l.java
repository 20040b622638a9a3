// Stands in for the HTTP client's configuration (b.e.a.l): timeouts, cookie store, executor.
package b.e.a;

import android.content.Context;

public class l {
    public final int connectTimeout;
    public final int readTimeout;
    public final b.e.a.f0.d_2 cookieStore;
    public final b0 executor;

    private l(Builder b) {
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
        cookieStore = b.cookieStore;
        executor = b.executor;
    }

    public static Builder m(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private b.e.a.f0.d_2 cookieStore;
        private b0 executor = new b0();

        public Builder p(int connectTimeoutMs) {
            connectTimeout = connectTimeoutMs;
            return this;
        }

        public Builder t(int readTimeoutMs) {
            readTimeout = readTimeoutMs;
            return this;
        }

        // The app only POSTs: nothing is cached, so the cache store is not kept.
        public Builder o(b.e.a.e0.d_2 store) {
            return this;
        }

        public Builder q(b.e.a.f0.d_2 store) {
            cookieStore = store;
            return this;
        }

        public Builder s(b0 networkExecutor) {
            executor = networkExecutor;
            return this;
        }

        public l n() {
            return new l(this);
        }
    }
}
