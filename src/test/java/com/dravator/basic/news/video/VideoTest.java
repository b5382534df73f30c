/*
 * Exercises XYVideoPlayer directly inside a plain activity, without any app page. playerIn
 * registers a 60 s media entry and adds a player 400 px high to the content view; each test then
 * starts playback and checks the shared VideoPlayerManager. The cases cover pause and resume, the
 * full-screen round trip through the back handler, pausing while a small-window copy is open, and
 * an advert player on a separately created manager beside the shared one. tearDown releases all
 * players, so the shared manager starts idle in the next test.
 */
package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.widget.media.AdvertVideoPlayer;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import app.player.VideoPlayerManager;

/** Watching a video: the app's player plays, pauses, goes full screen and comes back. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Loopback address used only as a key for the shadow media player's registered media.
     */
    private static final String URL = "http://127.0.0.1/video/1.mp4";

    @After
    public void tearDown() {
        VideoPlayerManager.releaseAllVideos();
    }

    /**
     * Registers the media entry before the returned player is set up, so the address is known to
     * the shadow player once playback starts.
     */
    private static XYVideoPlayer playerIn(Activity activity) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.getApplicationContext(), Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        XYVideoPlayer player = new XYVideoPlayer(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        return player;
    }

    @Test
    public void playerPlaysPausesAndGoesFullScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XYVideoPlayer player = playerIn(activity);
        // The tag set here is read back from the shared manager, tying the manager's current
        // playback to this player.
        player.setPlayTag("video-1");
        player.setUp(URL, false, "A video");
        player.startPlayLogic();

        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertEquals("video-1", VideoPlayerManager.getInstance().getPlayTag());
        // Identity check: the app's shared manager is the very instance that the GSY library's own
        // singleton accessor returns.
        assertTrue(GSYVideoManager.instance() == VideoPlayerManager.getInstance());

        VideoPlayerManager.pauseVideo();
        assertTrue(Host.await(() -> !VideoPlayerManager.getInstance().isPlaying()));
        VideoPlayerManager.resumeVideo();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));

        // The two booleans are the action bar and status bar flags of GSY's startWindowFullscreen.
        player.startWindowFullscreen(activity, true, true);
        assertTrue(VideoPlayerManager.isFullState(activity));
        // Back returns true because the press was consumed by leaving full screen, and playback
        // carries on afterwards.
        assertTrue(VideoPlayerManager.handleBackPressed(activity));
        assertFalse(VideoPlayerManager.isFullState(activity));
        assertTrue(VideoPlayerManager.getInstance().isPlaying());

        // After release the manager must report not playing at once, with no wait.
        VideoPlayerManager.release();
        assertFalse(VideoPlayerManager.getInstance().isPlaying());
    }

    @Test
    public void smallWindowCopyTakesAPause() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XYVideoPlayer player = playerIn(activity);
        player.setUp(URL, false, "A video");
        player.startPlayLogic();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));

        // Opens a 320 by 180 small-window copy of the playing video; the static pause must still
        // stop playback while the copy exists.
        player.showSmallVideo(new android.graphics.Point(320, 180), false, false);
        VideoPlayerManager.pauseVideo();
        assertTrue(Host.await(() -> !VideoPlayerManager.getInstance().isPlaying()));
    }

    @Test
    public void advertPlaysOnItsOwnManagerBesideTheSharedVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XYVideoPlayer player = playerIn(activity);
        player.setUp(URL, false, "A video");
        player.startPlayLogic();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));

        AdvertVideoPlayer advert = new AdvertVideoPlayer(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(advert,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        // A manager created for the advert alone, so the advert's playback and release stay apart
        // from the shared instance.
        VideoPlayerManager advertManager = VideoPlayerManager.create(advert);
        advert.setVideoManager(advertManager);
        advert.setUp(URL, false, "");
        advert.startPlayLogic();

        // Both players run at once: the advert's own manager must be prepared and playing while
        // the shared one keeps playing too.
        assertTrue(Host.await(() -> advertManager.isPlaying() && advertManager.isPrepared()));
        assertTrue(VideoPlayerManager.getInstance().isPlaying());
        // Releasing the advert's manager stops only the advert; the shared video must still be
        // playing.
        advertManager.releaseMediaPlayer();
        assertFalse(advertManager.isPlaying());
        assertTrue(VideoPlayerManager.getInstance().isPlaying());
    }
}
