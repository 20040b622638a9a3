// Stands in for the HTTP client's response: the parsed result or the failure.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T result;
    private final Exception error;

    public Response(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return error;
    }
}
