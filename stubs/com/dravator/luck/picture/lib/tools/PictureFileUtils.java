package com.dravator.luck.picture.lib.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the picture selector's PictureFileUtils: file paths for picked content. */
public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /**
     * A file path for the uri: its own path for a file uri, else a copy of the content in the
     * cache directory (null when it cannot be read).
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int col = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (col >= 0 && cursor.getString(col) != null) {
                    name = cursor.getString(col);
                }
            }
        } catch (RuntimeException ignored) {
            // no name column: keep the made-up name
        }
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return out.getPath();
    }

    /** The app's external pictures folder, else its cache folder. */
    public static String getDiskCacheDir(Context context) {
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }
}
