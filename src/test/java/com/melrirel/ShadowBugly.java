package com.melrirel;

import android.content.Context;

import com.tencent.bugly.Bugly;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: keeps Bugly's crash reporter from reading /proc and calling its host during tests. */
@Implements(Bugly.class)
public class ShadowBugly {
    @Implementation
    protected static void init(Context context, String appId, boolean debug) {
    }
}
