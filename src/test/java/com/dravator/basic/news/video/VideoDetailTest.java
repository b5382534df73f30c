package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dravator.basic.core.Host;
import com.dravator.basic.news.detail.VideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import app.player.VideoPlayerManager;

/** The video article page (/news/videoDetail): it loads the video's detail, plays it, pauses with the page. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    private static final String URL = "https://www.news-site.example/video/103001.mp4";

    @After
    public void tearDown() {
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void videoArticleLoadsPlaysAndPausesWithThePage() {
        Host.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(61_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("contentId", "103001").putExtra("contentType", 4);
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity page = controller.get();
        assertTrue(Host.await(() -> page.getArticleDetailResult() != null));
        assertEquals("视频新闻 第1条", page.getArticleDetailResult().getTitle());

        // Tapping play off Wi-Fi asks first (the player's own question); the user goes on.
        page.getVideoPlayer().getStartButton().performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(question);
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));

        controller.pause();
        assertTrue(Host.await(() -> !VideoPlayerManager.getInstance().isPlaying()));
    }
}
