// Stands in for the HTTP client's download listener (b.e.a.h0.b); called on the main thread.
package b.e.a.h0;

public interface b_2 {
    void b(int what);

    void d(int what, String filePath);

    void a(int what, Exception e);
}
