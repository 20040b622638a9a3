// Stand-in for the ad SDK's splash ad: loads, shows a placeholder for about a second, then is dismissed.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * The SDK fetches and shows a real splash ad; this one loads at once with no network, shows a text
 * placeholder, and dismisses it after SHOW_MS with a null eye ad.
 */
public class ATSplashAd {
    static final long SHOW_MS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATAdInfo info;
    private final ATSplashAdListener listener;
    private Map<String, Object> extras = new HashMap<>();
    private boolean ready;

    public ATSplashAd(Context context, String placementId, Map<String, Object> requestExtras, ATSplashAdListener listener, int timeoutMs) {
        this.info = new ATAdInfo(placementId);
        this.listener = listener;
        if (requestExtras != null) {
            extras.putAll(requestExtras);
        }
    }

    public void setLocalExtra(Map<String, Object> localExtras) {
        extras.putAll(localExtras);
    }

    public boolean isAdReady() {
        return ready;
    }

    // The load completes at once, so timeoutMs never runs out.
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity, final ViewGroup container) {
        if (!ready) {
            listener.onNoAdError(new AdError("splash ad not loaded"));
            return;
        }
        ready = false;
        final TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 200, 60));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(info);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(size("key_width"), size("key_height")));
        listener.onAdShow(info);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(view);
                listener.onAdDismiss(info, null);
            }
        }, SHOW_MS);
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }

    private int size(String key) {
        Object value = extras.get(key);
        return value instanceof Integer ? (Integer) value : ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
