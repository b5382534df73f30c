/*
 * Builds SplashActivity with a plain MAIN intent carrying a pushId extra. It reads the first
 * activity started during setup, which must be SplashMainActivity with the same extra, and expects
 * the splash to be finishing.
 */
package com.dravator.basic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravator.basic.main.guide.SplashActivity;
import com.dravator.basic.main.launch.SplashMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The first start: the manifest's application comes up and the launcher hands on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndLauncherHandsOnToSplashMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Core2Application);

        Intent launch = new Intent(Intent.ACTION_MAIN);
        // The extra shows whether the splash copies the launch intent's extras onto the intent it
        // starts.
        launch.putExtra("pushId", "42");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch);
        SplashActivity activity = controller.setup().get();

        // No looper is run after setup, so the handoff must happen within the lifecycle calls
        // setup makes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("pushId"));
        assertTrue(activity.isFinishing());
    }
}
