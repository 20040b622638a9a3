// Stands in for the HTTP client's logger.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("HttpClient", message);
    }
}
