// Stands in for the HTTP client's request (b.e.a.k0.j): url, method, params, headers, cancel tag, body parser.
package b.e.a.k0;

import b.e.a.x;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class j<T> {
    private final String url;
    private final x method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private volatile boolean canceled;

    protected j(String url, x method) {
        this.url = url;
        this.method = method;
    }

    public abstract T parse(String body) throws Exception;

    public j<T> q(String key, String value) {
        params.put(key, value);
        return this;
    }

    public j<T> m(String key, int value) {
        return q(key, String.valueOf(value));
    }

    public j<T> v(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public j<T> q0(Object tag) {
        this.tag = tag;
        return this;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Object tag() {
        return tag;
    }

    public String url() {
        return url;
    }

    public x method() {
        return method;
    }

    public Map<String, String> params() {
        return params;
    }

    public Map<String, String> headers() {
        return headers;
    }
}
