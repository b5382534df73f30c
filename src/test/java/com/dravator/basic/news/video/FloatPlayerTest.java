package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.widget.media.FloatPlayerView;
import com.dravator.basic.core.widget.media.XYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import app.player.ConnectivityUtils;
import app.player.VideoPlayerManager;
import floatwindow.FloatWindowManager;

/** Small-window play: a page's video goes on in the float window from where the page left it. */
@RunWith(RobolectricTestRunner.class)
public class FloatPlayerTest {

    private static final String URL = "http://127.0.0.1/video/2.mp4";

    @After
    public void tearDown() {
        ConnectivityUtils.dismissFloat();
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void videoGoesOnInTheFloatWindowUntilItIsClosed() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        XYVideoPlayer pagePlayer = new XYVideoPlayer(page);
        ((FrameLayout) page.findViewById(android.R.id.content)).addView(pagePlayer,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        pagePlayer.setPlayTag("v2");
        pagePlayer.setUp(URL, false, "Evening news");
        pagePlayer.startPlayLogic();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        pagePlayer.seekTo(20_000);
        assertTrue(Host.await(() -> pagePlayer.getGSYVideoManager().getCurrentPosition() >= 20_000));
        long position = pagePlayer.getGSYVideoManager().getCurrentPosition();

        // What a video page does when the user asks for the small window.
        VideoPlayerManager.releaseAllVideos();
        FloatPlayerView floatPlayerView = new FloatPlayerView(app);
        floatPlayerView.setData(URL, "v2", 4, "Evening news", position);
        ConnectivityUtils.with(app).setView(floatPlayerView).setWidth(448).setHeight(252).setMoveType(2).setDesktopShow(false).build();
        ConnectivityUtils.get().show();
        page.finish();

        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertEquals("v2", VideoPlayerManager.getInstance().getPlayTag());
        assertTrue(VideoPlayerManager.getInstance().getCurrentPosition() >= position);
        assertTrue(ConnectivityUtils.shouldKeepPlaying());

        // The next screen puts the window up.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        new FloatWindowManager().show(next);
        ViewGroup window = (ViewGroup) floatPlayerView.getParent();
        assertSame(next.findViewById(android.R.id.content), window.getParent());

        ConnectivityUtils.dismissFloat();
        assertFalse(ConnectivityUtils.isShowing());
        assertNull(window.getParent());
    }
}
