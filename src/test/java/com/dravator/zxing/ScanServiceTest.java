package com.dravator.zxing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dravator.client.ScanServiceImpl;
import com.dravator.client.ui.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan service the app asks for a QR scan: it opens the scan screen and hands the scanned text
 * to the caller; its QR pictures read back as their text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanServiceTest {

    @Test
    public void scanOpensScanScreenAndPassesItsResult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        new ScanServiceImpl().scanQrCode(activity, text -> {
            results.add(text);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_RESULT", "https://example.org/e-card/7"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("https://example.org/e-card/7", results.get(0));
    }

    @Test
    public void createdQrCodeDecodesToItsText() {
        ScanServiceImpl service = new ScanServiceImpl();
        Bitmap code = service.createQrCode(null, "积分兑换 42", 300, 300, null);
        assertEquals("积分兑换 42", service.decodeQrCode(null, code));
    }
}
