// Stand-in for the ad SDK's static init facade: nothing to set up; logs the init when debug is on.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    static boolean debug;

    public static void setNetworkLogDebug(boolean debugMode) {
        debug = debugMode;
    }

    public static void integrationChecking(Context ctx) {
    }

    public static void init(Context ctx, String id, String key) {
        if (debug) {
            Log.d("AdSdk", "init " + id);
        }
    }

    public static void setChannel(String channelId) {
    }
}
