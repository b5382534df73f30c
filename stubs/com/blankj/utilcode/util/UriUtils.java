package com.blankj.utilcode.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Stand-in for utilcode's UriUtils. */
public final class UriUtils {

    private UriUtils() {
    }

    /** The file a file: or media content: uri points at, or null. */
    public static File uri2File(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Only the DATA column of a content uri is read, unlike utilcode, which also resolves
            // document-provider uris.
            try (Cursor cursor = Utils.getApp().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    return path == null ? null : new File(path);
                }
            } catch (RuntimeException e) {
                return null;
            }
            return null;
        }
        return uri.getPath() == null ? null : new File(uri.getPath());
    }
}
