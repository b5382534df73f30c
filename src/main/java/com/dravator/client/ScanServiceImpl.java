/*
 * No state is shared, so each method works alone. Scanning hands the screen to LoginLauncher and
 * reads its answer in a result callback. Drawing asks ZXing's QRCodeWriter for a module grid the
 * size of the bitmap, copies it pixel by pixel into a bitmap, then paints any logo over the
 * centre. Reading turns the bitmap's pixels into a luminance image and lets MultiFormatReader find
 * a code of any format it supports.
 */
package com.dravator.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.service.ScanService;
import com.dravator.client.ui.activity.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import app.launcher.LoginLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's scan service: scanQrCode opens the scan screen (ScanActivity) and passes the text of
 * the code it read to the listener (nothing when the user leaves without a code); createQrCode
 * draws a QR code (with the logo, a fifth of the size, in the middle); decodeQrCode reads a code
 * from a picture.
 */
@Route(path = "/client/ScanService")
public class ScanServiceImpl implements ScanService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void scanQrCode(Activity activity, Function1<? super String, Unit> scanListener) {
        Intent intent = new Intent(activity, ScanActivity.class);
        if (!(activity instanceof FragmentActivity)) {
            // Only a FragmentActivity can take the result; elsewhere the screen just opens.
            activity.startActivity(intent);
            return;
        }
        // The callback runs when ScanActivity finishes, and the scanned text comes back in the
        // "KEY_RESULT" extra.
        LoginLauncher.instance.launchForResult((FragmentActivity) activity, intent, null, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("KEY_RESULT");
                // A cancelled scan, a missing extra or an empty text all leave the listener
                // uncalled, so callers hear nothing rather than an empty string.
                if (!TextUtils.isEmpty(result)) {
                    scanListener.invoke(result);
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public Bitmap createQrCode(Context context, String content, int width, int height, Bitmap logoBitmap) {
        // Empty content or a zero or negative size gives null before ZXing or Bitmap.createBitmap
        // is reached.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module quiet zone keeps the code large within the requested size.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        // Pixels go row by row, so (x, y) sits at y * width + x; in a 200-wide code, (3, 2) is
        // index 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logoBitmap != null) {
            // For a 300 by 300 code the logo is scaled into a 60 by 60 square at (120, 120),
            // covering a fifth of each side in the middle.
            int logoWidth = width / 5;
            int logoHeight = height / 5;
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logoBitmap, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }

    @Override
    public String decodeQrCode(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the reader search longer for a code, which helps with photos where the
        // code is small or off-centre.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader()
                    .decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints)
                    .getText();
        } catch (Exception e) {
            return null;
        }
    }
}
