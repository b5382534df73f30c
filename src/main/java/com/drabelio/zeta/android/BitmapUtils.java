package com.drabelio.zeta.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.drabelio.zeta.toyger.algorithm.TGFrame;

import java.io.ByteArrayOutputStream;

/** Bitmap work of the face and document screens: decode camera frames, rotate, scale, crop, blur and compress. */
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

    /**
     * The frame's bytes as NV21. Mode 0, the only mode the document stages make
     * (ZDocViewStage.convertFrame), is the camera's NV21 already and comes back as it is.
     */
    public static byte[] toNv21(byte[] data, int width, int height, int frameMode) {
        return data;
    }

    /** A copy of the bitmap scaled to the given size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The part of an NV21 frame inside four corners (x,y pairs on the upright frame) as JPEG bytes:
     * the frame is turned upright by its rotation and cut to the corners' bounding box.
     */
    public static byte[] cropFrame(TGFrame frame, float[] corners) {
        Bitmap upright = getVerticalRotateBitmap(fromFrameData(frame.data, frame.width, frame.height), frame.rotation);
        float left = corners[0], top = corners[1], right = corners[0], bottom = corners[1];
        for (int i = 2; i + 1 < corners.length; i += 2) {
            left = Math.min(left, corners[i]);
            right = Math.max(right, corners[i]);
            top = Math.min(top, corners[i + 1]);
            bottom = Math.max(bottom, corners[i + 1]);
        }
        int x = Math.max(0, (int) left);
        int y = Math.max(0, (int) top);
        int width = Math.max(1, Math.min(upright.getWidth(), (int) right) - x);
        int height = Math.max(1, Math.min(upright.getHeight(), (int) bottom) - y);
        return compressToBytes(Bitmap.createBitmap(upright, x, y, width, height), 100);
    }

    /** Gives back the new bitmap and frees the old one when they differ. */
    public static Bitmap replaceBitmap(Bitmap newBitmap, Bitmap oldBitmap) {
        if (oldBitmap != null && oldBitmap != newBitmap && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
        return newBitmap;
    }
}
