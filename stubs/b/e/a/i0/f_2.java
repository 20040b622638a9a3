// Stands in for the HTTP client's timeout failure (b.e.a.i0.f).
package b.e.a.i0;

public class f_2 extends Exception {
    public f_2(Throwable cause) {
        super(cause);
    }
}
