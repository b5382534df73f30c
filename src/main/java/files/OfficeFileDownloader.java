package files;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a document (for the document reader) into a folder on a background thread, named
 * after the last segment of its address, and tells the callback the progress (0 to 100) and the
 * file. A failed download is only logged; the callback then hears nothing more.
 */
public class OfficeFileDownloader {
    private static final OfficeFileDownloader INSTANCE = new OfficeFileDownloader();
    private final OkHttpClient client = new OkHttpClient();

    public interface DownloadCallback {
        void onStart();

        void onProgress(int progress);

        void onComplete(File file);
    }

    public static OfficeFileDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, String dir, DownloadCallback callback) {
        new Thread(() -> {
            callback.onStart();
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(dir, name == null ? "document" : name);
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code() + " for " + url);
                }
                long total = body.contentLength();
                long done = 0;
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) >= 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            callback.onProgress((int) (done * 100 / total));
                        }
                    }
                }
                callback.onComplete(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
