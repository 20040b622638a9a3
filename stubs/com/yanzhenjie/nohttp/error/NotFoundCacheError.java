// Stands in for the HTTP client's missing-cache failure; this stand-in keeps no cache and gives it for an HTTP error status >= 400, which the app leaves untold.
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
    public NotFoundCacheError(String message) {
        super(message);
    }
}
