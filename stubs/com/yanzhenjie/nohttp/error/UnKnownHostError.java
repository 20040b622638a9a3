// Stands in for the HTTP client's unknown host failure.
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(Throwable cause) {
        super(cause);
    }
}
