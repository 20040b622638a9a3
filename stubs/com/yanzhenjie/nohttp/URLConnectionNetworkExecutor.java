// Stands in for the HTTP client's network executor: one exchange over HttpURLConnection.
package com.yanzhenjie.nohttp;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

/**
 * Only GET and POST are handled: params go as a query string or a UTF-8 form body, and responses
 * are never cached.
 */
public class URLConnectionNetworkExecutor {

    /** Runs the request and returns the body text; failures come as the error types. */
    public String execute(Request<?> request, InitializationConfig config) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        transfer(connect(request.url(), request.method(), request.headers(), request.params(), config), body);
        return body.toString("UTF-8");
    }

    /** Copies the connection's body into out and disconnects; failures come as the error types. */
    public static void transfer(HttpURLConnection conn, OutputStream out) throws Exception {
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            throw map(e);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Sends method, headers and params (POST: form body, GET: query string) and returns the
     * connection once its status is in; a status >= 400 throws NotFoundCacheError.
     */
    public HttpURLConnection connect(String url, RequestMethod method, Map<String, String> headers,
                                     Map<String, String> params, InitializationConfig config) throws Exception {
        try {
            String form = encode(params);
            if (method != RequestMethod.POST && form.length() > 0) {
                url += (url.indexOf('?') < 0 ? "?" : "&") + form;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(config.connectTimeout);
            conn.setReadTimeout(config.readTimeout);
            conn.setRequestMethod(method.name());
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
            CookieManager cookies = config.cookieStore == null ? null : config.cookieStore.manager();
            URI uri = conn.getURL().toURI();
            if (cookies != null) {
                for (Map.Entry<String, List<String>> e : cookies.get(uri, conn.getRequestProperties()).entrySet()) {
                    if (!e.getValue().isEmpty()) {
                        conn.setRequestProperty(e.getKey(), TextUtils.join("; ", e.getValue()));
                    }
                }
            }
            if (method == RequestMethod.POST) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            if (cookies != null) {
                cookies.put(uri, conn.getHeaderFields());
            }
            // A status of 400 or more fails here as NotFoundCacheError, whereas the library hands
            // such responses back with their code and uses that error only when a cache-only
            // request finds no cache.
            if (code >= 400) {
                conn.disconnect();
                throw new NotFoundCacheError("HTTP " + code + ": " + url);
            }
            return conn;
        } catch (IOException e) {
            throw map(e);
        }
    }

    private static Exception map(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e);
        }
        if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e);
        }
        if (e instanceof MalformedURLException) {
            return new URLError(e);
        }
        return new NetworkError(e);
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = e.getValue() == null ? "" : e.getValue();
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return sb.toString();
    }
}
