// Stands in for the HTTP client's static entry point (b.e.a.q): initialisation and factories.
package b.e.a;

import b.e.a.h0.c_2;
import b.e.a.k0.j;

public class q {
    private static l config;

    public static synchronized void B(l c) {
        config = c;
    }

    /** The config given to B, or the defaults (10 s timeouts, no cookies) when B was never called. */
    public static synchronized l config() {
        if (config == null) {
            config = l.m(null).n();
        }
        return config;
    }

    /** A request whose result is the response body as text. */
    public static j<String> p(String url, x method) {
        return new j<String>(url, method) {
            @Override
            public String parse(String body) {
                return body;
            }
        };
    }

    public static b.e.a.k0.l F(int threads) {
        return new b.e.a.k0.l(threads);
    }

    public static c_2 D(int threads) {
        return new c_2(threads);
    }
}
