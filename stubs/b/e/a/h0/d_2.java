// Stands in for the HTTP client's download request (b.e.a.h0.d): where to GET from and which file to write.
package b.e.a.h0;

public class d_2 {
    final String url;
    final String folder;
    final String fileName;

    public d_2(String url, String folder, String fileName) {
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
    }
}
