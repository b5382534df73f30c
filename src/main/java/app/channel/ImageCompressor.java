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
        File[] files = fileOrDir.isDirectory() ? fileOrDir.listFiles() : new File[]{fileOrDir};
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap == null) {
                callback.onError(file, "not an image", null);
                continue;
            }
            Bitmap.CompressFormat format = file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(format, quality, out);
                callback.onProgress(file, i + 1, files.length);
            } catch (Exception e) {
                callback.onError(file, e.getMessage(), e);
            } finally {
                bitmap.recycle();
            }
        }
    }
}
