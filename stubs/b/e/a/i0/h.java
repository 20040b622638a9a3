// Stands in for the HTTP client's unknown host failure (b.e.a.i0.h).
package b.e.a.i0;

public class h extends Exception {
    public h(Throwable cause) {
        super(cause);
    }
}
