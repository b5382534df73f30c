/*
 * Plays an audio address through an XYVideoPlayer placed in a plain activity, with Robolectric's
 * media shadow given a length for that address. It checks that a notification with id 256 appears
 * and that broadcasting the AudioReceiver's ACTION_PREV action stops playback. It also checks that
 * releasing the player removes the notification. The control's action string is not written into
 * the test: it is read from the intent filter of the registered AudioReceiver.
 */
package com.dravator.basic.news.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.core.widget.notification.AudioReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import app.player.VideoPlayerManager;

/** Listening to audio: the player's playback notification shows and its control reaches the player. */
@RunWith(RobolectricTestRunner.class)
public class AudioNotificationTest {

    /**
     * The address only keys the media info registered with ShadowMediaPlayer below.
     */
    private static final String URL = "http://127.0.0.1/audio/1.mp3";

    @After
    public void tearDown() {
        // Resets the shared VideoPlayerManager even when an assertion fails midway.
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void notificationShowsAndItsControlPausesThePlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // MediaInfo takes the duration (120 000 ms) and the preparation delay (0 ms) for this data
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(120_000, 0));
        XYVideoPlayer player = new XYVideoPlayer(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(player,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Both flags are set before setUpLazy and startPlayLogic, so playback starts in audio mode
        // with the notification turned on.
        player.setAudio(true);
        player.setNotify(true);
        player.setUpLazy(URL, false, null, null, "Morning news");
        player.startPlayLogic();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Host.await(() -> shadowOf(nm).getNotification(256) != null));

        // The notification's buttons broadcast to the player's receiver; its "previous" control
        // toggles play and pause.
        String prev = null;
        // Scans every registered receiver; if several actions start with ACTION_PREV the last one
        // wins, and if none is found prev stays null and the next assertion fails.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof AudioReceiver) {
                for (int i = 0; i < wrapper.getIntentFilter().countActions(); i++) {
                    if (wrapper.getIntentFilter().getAction(i).startsWith("ACTION_PREV")) {
                        prev = wrapper.getIntentFilter().getAction(i);
                    }
                }
            }
        }
        assertNotNull(prev);
        // setPackage limits delivery to this app's own package.
        app.sendBroadcast(new Intent(prev).setPackage(app.getPackageName()));
        assertTrue(Host.await(() -> !VideoPlayerManager.getInstance().isPlaying()));

        // Releasing must cancel notification 256 and leave nothing playing; both are checked at
        // once, with no wait.
        player.releaseVideos();
        assertNull(shadowOf(nm).getNotification(256));
        assertFalse(VideoPlayerManager.getInstance().isPlaying());
    }
}
