/*
 * Turns camera frames into bitmaps and JPEG bytes. frameToBitmap builds a bitmap from the frame
 * data, rotates it by the frame's rotation and mirrors it left to right. Each transform passes
 * identity hash codes of its input and output bitmaps through SgomHelper.processBytes into
 * SgomHelper.runCommand. It then returns BitmapUtils.replaceBitmap for the new and source bitmaps.
 */
package com.drabelio.zeta.android;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.drabelio.zeta.toyger.algorithm.TGFrame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class FrameBitmapUtils {
    public static Bitmap frameToBitmap(TGFrame frame) {
        Bitmap bitmapCache = BitmapUtils.fromFrameData(frame.data, frame.width, frame.height);
        SgomHelper.runCommand(-1917552295, null);
        Bitmap newBitmap = rotateBitmap(bitmapCache, frame.rotation);
        SgomHelper.runCommand(2100103573, null);
        Bitmap newBitmap2 = mirrorBitmap(newBitmap, 0);
        SgomHelper.runCommand(-1221899931, null);
        return newBitmap2;
    }

    /**
     * A null bitmap returns null before any command runs; createBitmap is called with filtering
     * on.
     */
    public static Bitmap mirrorBitmap(Bitmap bitmap, int type) {
        float[] mirrorY;
        if (bitmap == null) {
            return null;
        }
        HashMap<String, Object> _cache_rebak = new HashMap<>();
        _cache_rebak.put("info_cache_bak", SgomHelper.processBytes(String.valueOf(System.identityHashCode(bitmap)).getBytes()));
        SgomHelper.runCommand(-1662748464, _cache_rebak);
        // Row-major 3x3 matrices: nonzero type scales y by -1 and flips top to bottom, while type
        // 0 scales x by -1 and flips left to right.
        if (type != 0) {
            mirrorY = new float[]{1.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
        } else {
            mirrorY = new float[]{-1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
        }
        Matrix matrix = new Matrix();
        matrix.setValues(mirrorY);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        HashMap<String, Object> cache_map = new HashMap<>();
        cache_map.put("info_cache", SgomHelper.processBytes(String.valueOf(System.identityHashCode(newBitmap)).getBytes()));
        SgomHelper.runCommand(537768257, cache_map);
        return BitmapUtils.replaceBitmap(newBitmap, bitmap);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if (bitmap == null) {
            return null;
        }
        HashMap<String, Object> _cache_rebak = new HashMap<>();
        _cache_rebak.put("info_cache_bak", SgomHelper.processBytes(String.valueOf(System.identityHashCode(bitmap)).getBytes()));
        SgomHelper.runCommand(-888356471, _cache_rebak);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        // createBitmap sizes the output to the rotated bounds, so a 640x480 bitmap rotated by 90
        // comes back 480x640.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        HashMap<String, Object> cache_map = new HashMap<>();
        cache_map.put("info_cache", SgomHelper.processBytes(String.valueOf(System.identityHashCode(newBitmap)).getBytes()));
        SgomHelper.runCommand(47393405, cache_map);
        return BitmapUtils.replaceBitmap(newBitmap, bitmap);
    }

    /**
     * quality follows Bitmap.compress, 0 to 100.
     */
    public static byte[] bitmapToJpeg(Bitmap bitmap, int quality) {
        HashMap<String, Object> _cache_rebak = new HashMap<>();
        _cache_rebak.put("info_cache_bak", SgomHelper.processBytes(String.valueOf(System.identityHashCode(bitmap)).getBytes()));
        SgomHelper.runCommand(1424421581, _cache_rebak);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // An IOException here is only logged, and the bytes written so far are still returned.
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            Logger.logException(e);
        }
        return out.toByteArray();
    }
}
