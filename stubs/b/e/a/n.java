// Stands in for the HTTP client's logger (b.e.a.n).
package b.e.a;

import android.util.Log;

public class n {
    public static void d(String message) {
        Log.d("HttpClient", message);
    }
}
