package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/** Bitmap work of the face screens: decode camera frames, rotate, blur and compress. */
public class BitmapUtils {

    /** Decodes a camera frame (NV21 or YUY2 bytes, else an encoded image) into a bitmap. */
    public static Bitmap decodeFrame(byte[] data, int width, int height, int format) {
        if (format == ImageFormat.NV21 || format == ImageFormat.YUY2) {
            YuvImage image = new YuvImage(data, format, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, out);
            byte[] jpeg = out.toByteArray();
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** The bitmap turned by the given degrees, so a frame shows upright. */
    public static Bitmap getVerticalRotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A blurred copy: the picture is shrunk by the radius and drawn back at full size with
     * filtering, which smooths away its detail.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        int factor = Math.max(1, (int) radius);
        int width = Math.max(1, bitmap.getWidth() / factor);
        int height = Math.max(1, bitmap.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** The bitmap as JPEG bytes at the given quality (0-100). */
    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** An NV21 camera frame of the given size as a bitmap. */
    public static Bitmap fromFrameData(byte[] data, int width, int height) {
        return decodeFrame(data, width, height, ImageFormat.NV21);
    }

    /** Gives back the new bitmap and frees the old one when they differ. */
    public static Bitmap replaceBitmap(Bitmap newBitmap, Bitmap oldBitmap) {
        if (oldBitmap != null && oldBitmap != newBitmap && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
        return newBitmap;
    }
}
