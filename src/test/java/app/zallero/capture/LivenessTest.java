package app.zallero.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.lansatec.libproject.LiveStartActivity;
import consumers.LivenessCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Live-face check of identity verification: the liveness manager opens the liveness SDK's page
 * with its settings; the SDK's engine is not on this host, so the check reports its failure and
 * never a passed face.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessTest {

    @Test
    public void livenessCheckOpensTheSdkPageAndReportsItsFailure() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int[] failure = {0};
        boolean[] passed = {false};
        LivenessManager manager = LivenessManager.getInstance();
        manager.listener = new LivenessCallback() {
            @Override
            public void onSuccess(byte[] faceImage, String hackParams) {
                passed[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                failure[0] = code;
            }
        };
        LivenessManager.lastStartTime = 0;
        manager.start(host, true);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveStartActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(LiveStartActivity.class, started).create();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(passed[0]);
        assertEquals(717, failure[0]);
    }
}
