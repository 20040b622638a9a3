// Stands in for the HTTP client's download listener; called on the main thread.
package com.yanzhenjie.nohttp.download;

public interface DownloadListener {
    void onStart(int what);

    void onFinish(int what, String filePath);

    void onDownloadError(int what, Exception e);
}
