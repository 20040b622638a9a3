// Stands in for the HTTP client's request listener (b.e.a.k0.h); called on the main thread: b, then a or d, then c.
package b.e.a.k0;

public interface h<T> {
    void b(int what);

    void a(int what, m<T> response);

    void d(int what, m<T> response);

    void c(int what);
}
