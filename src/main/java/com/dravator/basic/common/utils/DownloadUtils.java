package com.dravator.basic.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (a video to share, a splash picture) into a folder, under the last part of its
 * URL. Progress is reported on the download thread; completion and failure on the main thread.
 * A file appears under its name only once it is complete.
 */
public final class DownloadUtils {

    public interface DownloadCallback {
        /** {@code progress} in percent, of {@code total} bytes, {@code downloaded} so far. */
        void onDownloadProgress(int progress, long total, long downloaded);

        void onDownloadComplete(File file);

        void onDownloadFailed();
    }

    private static final DownloadUtils INSTANCE = new DownloadUtils();

    private final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtils() {
    }

    public static DownloadUtils getInstance() {
        return INSTANCE;
    }

    /** "b.mp4" for "http://host/a/b.mp4?x=1". */
    public static String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isDownloaded(String url, String dir) {
        return new File(dir, getFileName(url)).exists();
    }

    /** Into the app's download folder. */
    public void download(String url, DownloadCallback callback) {
        download(url, FileUtils.getDownloadDir(), callback);
    }

    /** {@code callback} may be null. */
    public void download(String url, String dir, DownloadCallback callback) {
        long startTime = System.currentTimeMillis();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new RetryTaskRunnable(call, callback, -1, startTime,
                        System.currentTimeMillis() - startTime));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    mainHandler.post(new CallTaskRunnable(call, callback, response.code(), startTime,
                            System.currentTimeMillis() - startTime));
                    response.close();
                    return;
                }
                File file = new File(dir, getFileName(url));
                File part = new File(dir, file.getName() + ".part");
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(part)) {
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (callback != null) {
                            callback.onDownloadProgress(total > 0 ? (int) (done * 100 / total) : 0, total, done);
                        }
                    }
                } catch (IOException e) {
                    part.delete();
                    mainHandler.post(new RetryTaskRunnable(call, callback, -1, startTime,
                            System.currentTimeMillis() - startTime));
                    return;
                }
                part.renameTo(file);
                if (callback != null) {
                    mainHandler.post(() -> callback.onDownloadComplete(file));
                }
            }
        });
    }

    /** The server answered {@code code}, which is no success: the download failed. */
    static void notifyResult(Call call, DownloadCallback callback, int code, long startTime, long duration) {
        if (callback != null) {
            callback.onDownloadFailed();
        }
    }

    /** The request itself failed (no connection, broken transfer). */
    static void notifyError(Call call, DownloadCallback callback, int code, long startTime, long duration) {
        if (callback != null) {
            callback.onDownloadFailed();
        }
    }
}
