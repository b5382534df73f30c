package cn.lansatec.libproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Card capture with the camera: with the camera allowed, the OCR screen looks for its capture
 * page; the vendor's pages are not in this build, so the capture fails with the SDK's code 717
 * and the screen closes instead of showing an empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrTest {

    @Test
    public void captureWithoutCapturePageFailsWith717AndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Integer> codes = new ArrayList<>();
        Builder.getCwOcrConfig().setCardCaptureCallback(codes::add);

        OcrActivity activity = Robolectric.buildActivity(OcrActivity.class).setup().get();

        assertEquals(Collections.singletonList(717), codes);
        assertTrue(activity.isFinishing());
    }
}
