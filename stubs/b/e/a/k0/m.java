// Stands in for the HTTP client's response (b.e.a.k0.m): the parsed result or the failure.
package b.e.a.k0;

public class m<T> {
    private final T result;
    private final Exception error;

    public m(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public T get() {
        return result;
    }

    public Exception e() {
        return error;
    }
}
