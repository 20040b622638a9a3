// Stands in for the HTTP client's cookie store: an in-memory CookieManager used by the executor.
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class DBCookieStore {
    private final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private boolean enabled = true;

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        enabled = enable;
        return this;
    }

    /** The cookies to send and keep, or null when disabled. */
    public CookieManager manager() {
        return enabled ? manager : null;
    }
}
