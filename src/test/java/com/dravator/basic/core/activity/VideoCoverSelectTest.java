/*
 * Drives the cover picker end to end under Robolectric. It registers a video's duration and two
 * solid-colour frames with the shadow metadata retriever, opens the picker through RouteNavigator
 * with a callback that captures the answer intent, and builds the started activity from the
 * recorded request. Once both frames are listed, it taps the second thumbnail in the track and
 * saves. It then hands the picker's result back to the caller and decodes the returned cover file
 * to check its colour.
 */
package com.dravator.basic.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;

import app.channel.RouteNavigator;

/**
 * The video cover picker, opened through RouteNavigator.openVideoCoverSelect (the /core route):
 * the frame tapped in the track is saved as the cover and its file comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCoverSelectTest {

    @Test
    public void tappedFrameIsSavedAndAnswered() throws Exception {
        String video = "/sdcard/DCIM/clip.mp4";
        // Robolectric's retriever answers only what is registered for this exact path, so this
        // duration and the two frames below are all the picker can read.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(video, 0, frame(Color.RED));
        // Frame times are in microseconds: red at 0 and blue at one second, so the second
        // thumbnail should be blue.
        ShadowMediaMetadataRetriever.addFrame(video, 1_000_000, frame(Color.BLUE));

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The one-slot array lets the lambda store the intent. The callback has to return a value,
        // and null satisfies it.
        Intent[] answer = new Intent[1];
        RouteNavigator.openVideoCoverSelect(caller, video, data -> {
            answer[0] = data;
            return null;
        });
        // Idling the main looper runs the navigation's posted work, so the start request is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(VideoCoverSelectActivity.class.getName(), request.intent.getComponent().getClassName());

        VideoCoverSelectActivity page = Robolectric.buildActivity(VideoCoverSelectActivity.class, request.intent).setup().get();
        // Frames appear only after setup, so the test polls until both registered frames are
        // listed before touching the track.
        assertTrue(Host.await(() -> page.frames.size() == 2));
        ViewGroup track = (ViewGroup) page.binding.flTrackContainer.getChildAt(0);
        track.getChildAt(1).performClick();
        page.binding.tvSave.performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Robolectric does not deliver activity results on its own. receiveResult passes the
        // picker's code and intent to the caller, and idling lets the callback fill answer[0].
        shadowOf(caller).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        File cover = new File(answer[0].getStringExtra(VideoCoverSelectActivity.EXTRA_COVER_PATH));
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(cover)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // Pixel (4, 4) lies inside the 8 by 8 frame. Thresholds rather than exact equality only
        // ask that it is mostly blue and not red, which tells the tapped frame from the first.
        int pixel = saved.getPixel(4, 4);
        assertTrue("the saved cover is the tapped (blue) frame", Color.blue(pixel) > 200 && Color.red(pixel) < 50);
    }

    /**
     * Makes an 8 by 8 ARGB bitmap filled entirely with one colour.
     */
    private static Bitmap frame(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
