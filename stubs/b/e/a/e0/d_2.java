// Stands in for the HTTP client's cache store (b.e.a.e0.d); the app only POSTs, so it just holds the on/off flag.
package b.e.a.e0;

import android.content.Context;

public class d_2 {
    private boolean enabled = true;

    public d_2(Context context) {
    }

    public d_2 d(boolean enable) {
        enabled = enable;
        return this;
    }
}
