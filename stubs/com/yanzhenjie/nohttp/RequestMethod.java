// Stands in for the HTTP client's request method enum.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
