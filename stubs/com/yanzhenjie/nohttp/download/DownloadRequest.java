// Stands in for the HTTP client's download request: where to GET from and which file to write.
package com.yanzhenjie.nohttp.download;

public class DownloadRequest {
    final String url;
    final String folder;
    final String fileName;

    public DownloadRequest(String url, String folder, String fileName) {
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
    }
}
