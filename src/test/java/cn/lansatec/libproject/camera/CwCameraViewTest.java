package cn.lansatec.libproject.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The camera view taken off the screen and put back keeps following the display's rotation; the
 * mask of its round preview is drawn over the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class CwCameraViewTest {

    @Test
    public void viewRemovedAndAddedAgainAttaches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CwCameraView camera = new CwCameraView(activity);
        root.addView(camera);

        root.removeView(camera);
        root.addView(camera);

        assertEquals(0, camera.getDisplayOrientation());
    }

    /** A round-preview mask that already has the preview's size is kept and drawn over it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void maskOfThePreviewsOwnSizeIsDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CwCameraView camera = new CwCameraView(activity);
        camera.roundPreviewLowAndroidVersion(cn.obdavio.sdk.zallero.R.drawable.ic_no_data, android.R.color.white, null);
        int side = camera.maskBitmap.getWidth() + 2 * camera.roundPreviewPadding;

        camera.measure(side | View.MeasureSpec.EXACTLY, side | View.MeasureSpec.EXACTLY);
        camera.layout(0, 0, side, side);
        camera.draw(new Canvas(Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)));

        assertFalse(camera.maskBitmap.isRecycled());
    }
}
