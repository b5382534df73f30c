package com.dravator.basic.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders for downloads and saved pictures, and small file tasks: copying a content
 * URI into a file, deleting, reading an extension.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The folder downloaded videos and pictures go to (created when missing). */
    public static String getDownloadDir() {
        return getDownloadDir(AppContextUtils.getAppContext());
    }

    public static String getDownloadDir(Context context) {
        return dir(context, Environment.DIRECTORY_DOWNLOADS);
    }

    /** The folder pictures the user saves go to (created when missing). */
    public static String getImageDirPath(Context context) {
        return dir(context, Environment.DIRECTORY_PICTURES);
    }

    private static String dir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        dir.mkdirs();
        return dir.getPath();
    }

    /** Deletes the file, or the folder with all it holds; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** "mp4" for "/a/b.mp4"; "" when the name has no extension. */
    public static String getFileExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Copies what {@code uri} points to into the app's files folder as {@code name}; its path, or null. */
    public static String copyUriToFile(Context context, Uri uri, String name) {
        return copy(context, uri, new File(context.getFilesDir(), name));
    }

    /** As {@link #copyUriToFile}, into the cache folder. */
    public static String copyUriToCacheFile(Context context, Uri uri, String name) {
        return copy(context, uri, new File(context.getCacheDir(), name));
    }

    private static String copy(Context context, Uri uri, File target) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
