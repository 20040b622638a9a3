// Stands in for the HTTP client's failure for an HTTP error status >= 400 (b.e.a.i0.b).
package b.e.a.i0;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
