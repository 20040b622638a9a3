// Stand-in for the ad SDK's splash ad listener.
package b.b.g.d;

import b.b.d.b.q;

public interface b_2 {
    void onAdLoaded();

    void a(b.b.d.b.b_2 info);

    void k(q error);

    void c(b.b.d.b.b_2 info);

    void e(b.b.d.b.b_2 info, f_2 eyeAd);
}
