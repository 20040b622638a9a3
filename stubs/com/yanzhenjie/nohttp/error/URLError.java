// Stands in for the HTTP client's malformed URL failure.
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
    public URLError(Throwable cause) {
        super(cause);
    }
}
