// Stand-in for the ad SDK's static init facade: nothing to set up; logs the init when debug is on.
package b.b.d.b;

import android.content.Context;
import android.util.Log;

public class o {
    static boolean debug;

    public static void r(boolean debugMode) {
        debug = debugMode;
    }

    public static void j(Context ctx) {
    }

    public static void f(Context ctx, String id, String key) {
        if (debug) {
            Log.d("AdSdk", "init " + id);
        }
    }

    public static void o(String channelId) {
    }
}
