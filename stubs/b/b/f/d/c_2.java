// Stand-in for the ad SDK's reward video listener.
package b.b.f.d;

import b.b.d.b.b_2;
import b.b.d.b.q;

public interface c_2 {
    void f(b_2 info);

    void a(q error);

    void d(b_2 info);

    void e(b_2 info);

    void c(b_2 info);

    void g(b_2 info);

    void h(q error, b_2 info);

    void i();
}
