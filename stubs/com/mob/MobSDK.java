// Stand-in for the share SDK's MobSDK: remembers the privacy-policy answer, gives the app context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Runnable done) {
        policyGranted = granted;
        if (done != null) {
            done.run();
        }
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
