// Stand-in for the Hume channel reader: no channel is written into this build, so it is empty.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
