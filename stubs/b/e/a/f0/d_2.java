// Stands in for the HTTP client's cookie store (b.e.a.f0.d): an in-memory CookieManager used by the executor.
package b.e.a.f0;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class d_2 {
    private final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private boolean enabled = true;

    public d_2(Context context) {
    }

    public d_2 c(boolean enable) {
        enabled = enable;
        return this;
    }

    /** The cookies to send and keep, or null when disabled. */
    public CookieManager manager() {
        return enabled ? manager : null;
    }
}
