// Stand-in for the ad SDK's reward video ad: loads, then a show plays it through and rewards.
package b.b.f.d;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.b.d.b.b_2;
import b.b.d.b.q;

public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final b_2 info;
    private c_2 listener;
    private boolean ready;

    public a_2(Context context, String placementId) {
        this.info = new b_2(placementId);
    }

    public void n(c_2 listener) {
        this.listener = listener;
    }

    public void j() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.i();
                }
            }
        });
    }

    public boolean h() {
        return ready;
    }

    public void p(Activity activity) {
        final boolean wasReady = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!wasReady) {
                    listener.h(new q("reward video not loaded"), info);
                    return;
                }
                listener.f(info);
                listener.c(info);
                listener.e(info);
                listener.d(info);
            }
        });
    }
}
