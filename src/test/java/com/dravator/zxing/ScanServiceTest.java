package com.dravator.zxing;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.dravator.client.ScanServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The QR pictures the scan service draws read back, through its decoder, as their text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanServiceTest {

    @Test
    public void createdQrCodeDecodesToItsText() {
        ScanServiceImpl service = new ScanServiceImpl();
        Bitmap code = service.createQrCode(null, "积分兑换 42", 300, 300, null);
        assertEquals("积分兑换 42", service.decodeQrCode(null, code));
    }
}
