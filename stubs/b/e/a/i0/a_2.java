// Stands in for the HTTP client's connection (refused / I/O) failure (b.e.a.i0.a).
package b.e.a.i0;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
