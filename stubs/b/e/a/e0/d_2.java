// Stands in for the HTTP client's cache store (b.e.a.e0.d); the app only POSTs, so nothing is cached.
package b.e.a.e0;

import android.content.Context;

public class d_2 {
    public d_2(Context context) {
    }

    public d_2 d(boolean enable) {
        return this;
    }
}
