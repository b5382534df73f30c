package com.blankj.utilcode.util;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for utilcode's ImageUtils: bitmap conversions, blur, and saving to the album. */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(Utils.getApp().getResources(), bitmap);
    }

    /** What view draws now, at its laid-out size. */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * A blurred copy of src: scaled by scale (0..1), blurred with a box blur of radius pixels
     * (capped at 25) and left at the scaled size.
     */
    public static Bitmap fastBlur(Bitmap src, float scale, float radius) {
        // utilcode's fastBlur, by default, scales the blurred result back to the size of src and
        // uses RenderScript or a stack blur. Here the result stays at the scaled size and comes
        // from two box-blur passes, so both its size and its look differ.
        int w = Math.max((int) (src.getWidth() * scale + 0.5f), 1);
        int h = Math.max((int) (src.getHeight() * scale + 0.5f), 1);
        Bitmap bitmap = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int r = (int) Math.min(Math.max(radius, 0f), 25f);
        if (r < 1) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(pixels, tmp, w, h, r, true);
        boxPass(tmp, pixels, w, h, r, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One horizontal or vertical pass of a box blur from in to out. */
    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    public static File save2Album(Bitmap src, Bitmap.CompressFormat format) {
        return save2Album(src, format, 100, false);
    }

    /** Writes src into the shared Pictures folder and registers it with the media store. */
    public static File save2Album(Bitmap src, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (src == null) {
            return null;
        }
        String suffix = Bitmap.CompressFormat.JPEG.equals(format) ? "JPG" : format.name();
        String fileName = System.currentTimeMillis() + "_" + quality + "." + suffix;
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Utils.getApp().getPackageName());
        File file = new File(dir, fileName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            src.compress(format, quality, os);
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        Uri uri = Utils.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri == null && !file.exists() ? null : file;
    }
}
