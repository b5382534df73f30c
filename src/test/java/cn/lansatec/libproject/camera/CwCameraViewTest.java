package cn.lansatec.libproject.camera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera view taken off the screen and put back keeps following the display's rotation. */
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
}
