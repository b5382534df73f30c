package com.dravator.basic.dao.logic.main;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads each URL of "download_url" into the folder "download_file_path" (under the URL's
 * last path segment). Progress goes back as download replies (code 134): files fully written so
 * far, the number of files, and true once every file was tried. A file whose download fails is not
 * counted, and one whose write fails midway is deleted. There is no result reply.
 */
public class BatchDownloadLogic extends BaseLogic {

    public BatchDownloadLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final String path = param.getString("download_file_path");
        final ArrayList<String> urls = param.getStringArrayList("download_url");
        fireConcurrenceTask(() -> {
            File dir = new File(path);
            dir.mkdirs();
            int total = urls == null ? 0 : urls.size();
            if (total == 0) {
                downloadProcessCallback.onProgress(0, 0, true);
            }
            int done = 0;
            for (int i = 0; i < total; i++) {
                String url = urls.get(i);
                File file = null;
                try (Response response = RetrofitManager.getInstance().client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        file = new File(dir, Uri.parse(url).getLastPathSegment());
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                        done++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (file != null) {
                        file.delete();
                    }
                }
                downloadProcessCallback.onProgress(done, total, i + 1 == total);
            }
        });
    }
}
