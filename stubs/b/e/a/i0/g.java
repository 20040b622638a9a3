// Stands in for the HTTP client's malformed URL failure (b.e.a.i0.g).
package b.e.a.i0;

public class g extends Exception {
    public g(Throwable cause) {
        super(cause);
    }
}
