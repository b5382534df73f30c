/*
 * Builds the shared scan screen through a minimal subclass and checks two paths. The first writes
 * a QR code picture to the cache directory and hands its file Uri to onActivityResult as the
 * album's answer. It then waits for the screen to finish with the decoded text under KEY_RESULT.
 * The second opens the screen with an unrelated extra and no config and checks that it stays open
 * with its scan view.
 */
package com.dravator.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The scan screen's album path: a picture picked from the album is decoded, and the code's text
 * is returned to the caller under "KEY_RESULT".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanBaseActivityTest {

    /** The scan screen with the app's scan layout, as ScanActivity uses it. */
    public static class TestScanActivity extends ScanBaseActivity {
        /**
         * Supplies the app's scan layout as the screen's layout; the second test expects
         * zxing_scan_view among the views this gives.
         */
        @Override
        public int getLayoutId() {
            return R.layout.client_activity_client_scan_style;
        }
    }

    @Test
    public void pickedPictureWithCodeReturnsItsText() throws Exception {
        TestScanActivity activity = Robolectric.buildActivity(TestScanActivity.class).setup().get();
        String text = "https://example.org/activity/sign?id=42";
        File picture = new File(activity.getCacheDir(), "code.png");
        writeQrPicture(text, picture);

        // onActivityResult is called directly with RESULT_OK and the picture's file Uri as the
        // Intent data, as an album pick returns it.
        activity.onActivityResult(0x00000012, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Alternates draining the main looper with real 20 ms sleeps for at most 10 seconds of
        // wall time, so a result posted back from another thread still runs. The assertion below
        // then fails if the time runs out.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(text, shadow.getResultIntent().getStringExtra("KEY_RESULT"));
    }

    @Test
    public void scannerOpenedWithOtherExtrasButNoConfigShowsItsScanBox() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestScanActivity.class).putExtra("from", "home");
        TestScanActivity activity = Robolectric.buildActivity(TestScanActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.zxing_scan_view));
    }

    private static void writeQrPicture(String text, File file) throws Exception {
        // Each module of the 300 by 300 matrix becomes one pixel, black when set and white
        // otherwise, so the picture holds a plain two-colour code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // PNG is lossless, so the quality argument of 100 does not change the pixels.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
