// Stand-in for the ad SDK's static init facade: remembers the debug flag, app id/key and channel.
package b.b.d.b;

import android.content.Context;
import android.util.Log;

public class o {
    static boolean debug;
    static Context context;
    static String appId;
    static String appKey;
    static String channel;

    public static void r(boolean debugMode) {
        debug = debugMode;
    }

    public static void j(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void f(Context ctx, String id, String key) {
        context = ctx.getApplicationContext();
        appId = id;
        appKey = key;
        if (debug) {
            Log.d("AdSdk", "init " + id);
        }
    }

    public static void o(String channelId) {
        channel = channelId;
    }
}
