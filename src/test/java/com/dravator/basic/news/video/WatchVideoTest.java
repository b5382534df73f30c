/*
 * Tests the single-video page, which takes its address from the videoUrl extra and plays it on
 * start. Each test registers shadow media for the addresses it uses, builds the page through
 * Robolectric and waits on the shared VideoPlayerManager. The cases cover pausing with the
 * activity, a missing address, a new intent, resuming from the position stored in LiveState, and
 * the small-window hand-off. tearDown clears the floating window, LiveState and all players,
 * because those live outside the activity and would otherwise reach the next test.
 */
package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.Host;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.news.detail.VideoSingleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import app.player.VideoPlayerManager;
import app.startup.LiveState;
import floatwindow.FloatWindowManager;

/** The single-video page (/news/videoSingleDetail): it plays the video it is given, pauses with the page. */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {

    /**
     * The same string serves as the page's videoUrl extra and as the key of the registered shadow
     * media, so the two must match exactly.
     */
    private static final String URL = "http://127.0.0.1/video/single.mp4";

    @After
    public void tearDown() {
        FloatWindowManager.destroy();
        // One test stores a video id and position here; resetting it means the next test's page
        // sees no stored position.
        LiveState.INSTANCE.reset();
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void singleVideoPagePlaysAndPausesWithThePage() {
        Host.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSingleActivity.class)
                .putExtra("videoUrl", URL).putExtra("showSmall", true);
        ActivityController<VideoSingleActivity> page = Robolectric.buildActivity(VideoSingleActivity.class, intent).setup();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));

        // Pausing through the activity controller drives onPause, after which playback must stop.
        page.pause();
        assertTrue(Host.await(() -> !VideoPlayerManager.getInstance().isPlaying()));

        // Without a video address the page shows its own message and plays nothing.
        Robolectric.buildActivity(VideoSingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoSingleActivity.class)).setup();
        // The expected text is read from the news module's string resource, so it matches whatever
        // the page shows in the same locale.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.dravator.basic.news.R.string.invalid_video_url),
                Host.latestToast());
    }

    /** Another video sent to the open page plays that video. */
    @Test
    public void newVideoSentToThePagePlaysThatVideo() {
        Host.start();
        String other = "http://127.0.0.1/video/other.mp4";
        // Two durations, 60 000 ms and 90 000 ms, so getDuration tells which video is loaded after
        // the new intent.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(other), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(90_000, 0));
        ActivityController<VideoSingleActivity> page = Robolectric.buildActivity(VideoSingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoSingleActivity.class).putExtra("videoUrl", URL)).setup();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        page.newIntent(new Intent(RuntimeEnvironment.getApplication(), VideoSingleActivity.class).putExtra("videoUrl", other));
        // Playing alone would also hold for the first video; the 90 000 ms duration shows that the
        // page switched.
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying() && VideoPlayerManager.getInstance().getDuration() == 90_000));
    }

    /** Back from the small window to the same video, the page goes on from the position it stored. */
    @Test
    public void singleVideoPageGoesOnFromTheStoredPositionOfTheSameVideo() {
        Host.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The stored id equals the page's videoUrl and the position is 30 000 ms, so the page must
        // start at or after 30 s of the 60 s video.
        LiveState.INSTANCE.setLiveId(URL);
        LiveState.INSTANCE.setTimestamp(30_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSingleActivity.class)
                .putExtra("videoUrl", URL).putExtra("showSmall", true);
        Robolectric.buildActivity(VideoSingleActivity.class, intent).setup();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertTrue(VideoPlayerManager.getInstance().getCurrentPosition() >= 30_000);
    }

    /** The small-window button hands the video on at the position the page had reached. */
    @Test
    public void smallWindowGoesOnFromThePagesPosition() {
        Host.start();
        ShadowSettings.setCanDrawOverlays(true);
        // Small-window play switched on in the settings (another test may have left it off).
        SpCache.putBoolean2(RuntimeEnvironment.getApplication(), "SMALL_VIDEO_SWITCH", false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSingleActivity.class)
                .putExtra("videoUrl", URL).putExtra("showSmall", true);
        VideoSingleActivity page = Robolectric.buildActivity(VideoSingleActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        // Seeks to 20 s of 60 s and waits until the position shows it, so the hand-off below
        // starts from a known point.
        VideoPlayerManager.getInstance().seekTo(20_000);
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().getCurrentPosition() >= 20_000));

        XYVideoPlayer player = page.findViewById(com.dravator.basic.news.R.id.video_view);
        // Clicked directly, so the hand-off does not depend on the player's controls being shown.
        player.getmIvShowSmall().performClick();
        // The page finishes while the floating window keeps playing, and the position must not
        // have fallen back below 20 s.
        assertTrue(page.isFinishing());
        assertTrue(FloatWindowManager.isShowing());
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertTrue(VideoPlayerManager.getInstance().getCurrentPosition() >= 20_000);
    }
}
