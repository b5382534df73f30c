/*
 * Each file is decoded, given an encoder matching the format it was decoded as, written to a
 * ".tmp" sibling, and only then renamed over the original. Each file gets exactly one callback,
 * either onProgress or onError, so callers can count completions against total.
 */
package app.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Re-encodes image files in place at a given quality (0 to 100) to make them smaller: one file, or
 * every file of a directory. Files that are no image, or fail, go to the callback's onError.
 */
public class ImageCompressor {

    public interface Callback {
        void onError(File file, String message, Throwable throwable);

        /** file is done; it is number current (from 1) of total. */
        void onProgress(File file, int current, int total);
    }

    public static void compress(Context context, File fileOrDir, int quality, Callback callback) {
        // listFiles() returns null when the directory can't be read, and then nothing is reported
        // at all; subdirectories are included in the array and fail decoding as "not an image".
        File[] files = fileOrDir.isDirectory() ? fileOrDir.listFiles() : new File[]{fileOrDir};
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                callback.onError(file, "not an image", null);
                continue;
            }
            String mime = options.outMimeType;
            // The output keeps the input's own format, taken from outMimeType; any other type,
            // such as GIF or BMP, is rejected below rather than converted.
            Bitmap.CompressFormat format = "image/png".equals(mime) ? Bitmap.CompressFormat.PNG
                    : "image/webp".equals(mime) ? Bitmap.CompressFormat.WEBP
                    : "image/jpeg".equals(mime) ? Bitmap.CompressFormat.JPEG : null;
            if (format == null) {
                bitmap.recycle();
                callback.onError(file, "unsupported image format", null);
                continue;
            }
            // Encoding into a separate file leaves the original untouched if compress() or the
            // write fails; the original is replaced only by a successful rename.
            File tmp = new File(file.getPath() + ".tmp");
            try {
                boolean written;
                try (OutputStream out = new FileOutputStream(tmp)) {
                    written = bitmap.compress(format, quality, out);
                }
                if (written && tmp.renameTo(file)) {
                    // current is the array index plus one, so skipped files still use up numbers:
                    // with three files where the first is not an image, the second reports 2 of 3.
                    callback.onProgress(file, i + 1, files.length);
                } else {
                    tmp.delete();
                    callback.onError(file, "could not write image", null);
                }
            } catch (Exception e) {
                tmp.delete();
                callback.onError(file, e.getMessage(), e);
            } finally {
                // Runs on success and on every failure path, so each decoded bitmap's pixel memory
                // is freed before the next file is decoded.
                bitmap.recycle();
            }
        }
    }
}
