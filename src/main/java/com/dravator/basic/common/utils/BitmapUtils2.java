package com.dravator.basic.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures for sharing: black on white, optionally with a logo in the middle.
 */
public final class BitmapUtils2 {

    /** Side of the codes made without a given size, in dp. */
    private static final float DEFAULT_SIZE_DP = 160f;

    private BitmapUtils2() {
    }

    /**
     * The code of {@code content}, {@code width} × {@code height} pixels, with {@code logo} (may be
     * null) in its middle; also written as PNG to {@code filePath} unless that is null.
     * {@code noMargin} leaves out the quiet zone around the code. Null when it cannot be made.
     */
    public static Bitmap createQrCode(Context context, String content, int width, int height, Bitmap logo,
                                      String filePath, boolean noMargin) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        if (noMargin) {
            hints.put(EncodeHintType.MARGIN, 0);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // The logo takes a fifth of the code's width, which the code's error correction covers.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int side = width / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        if (filePath != null) {
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static Bitmap createQrBitmap(Context context, String content, int width, int height, Bitmap logo,
                                        String filePath, boolean noMargin) {
        return createQrCode(context, content, width, height, logo, filePath, noMargin);
    }

    /** A 160dp code with {@code logo} in its middle. */
    public static Bitmap createQrCode(Context context, String content, Bitmap logo) {
        int size = Math.round(DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        return createQrCode(context, content, size, size, logo, null, true);
    }

    public static Bitmap applyLogo(Context context, String content, Bitmap logo) {
        return createQrCode(context, content, logo);
    }
}
