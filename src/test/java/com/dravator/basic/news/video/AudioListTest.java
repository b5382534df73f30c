package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.player.VideoPlayerManager;

/** An audio list plays one item after another; the previous control goes back; the page is told. */
@RunWith(RobolectricTestRunner.class)
public class AudioListTest {

    @After
    public void tearDown() {
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void audioListPlaysOnAndGoesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        List<NewsItemBean> items = Arrays.asList(
                gson.fromJson("{\"id\":\"a1\",\"contentType\":5,\"title\":\"One\",\"playUrl\":\"http://127.0.0.1/audio/a1.mp3\"}", NewsItemBean.class),
                gson.fromJson("{\"id\":\"a2\",\"contentType\":5,\"title\":\"Two\",\"playUrl\":\"http://127.0.0.1/audio/a2.mp3\"}", NewsItemBean.class));
        for (NewsItemBean item : items) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.getApplicationContext(), Uri.parse(item.getPlayUrl()), new HashMap<>()),
                    new ShadowMediaPlayer.MediaInfo(3_000, 0));
        }
        ListAudioPlayer player = new ListAudioPlayer(activity, false);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(player,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        List<Integer> positions = new ArrayList<>();
        player.setOperateAudioListener(new ListAudioPlayer.OperateAudioListener() {
            @Override public void addCancelPraise(NewsItemBean item, boolean isCancel) { }
            @Override public void closeView(int closeType) { }
            @Override public void loadDetailData(NewsItemBean itemBean) { }
            @Override public void openShareWindow(NewsItemBean newsItemBean) { }
            @Override public void positionChanged(int position) { positions.add(position); }
            @Override public void showPopupWindow() { }
            @Override public void skipToCommentDetailActivity(NewsItemBean newsItemBean) { }
            @Override public void skipToOriginal(NewsItemBean newsItemBean) { }
            @Override public void statistics(NewsItemBean currentItem) { }
        });
        VideoPlayerManager.getInstance().setPlayer(player);

        player.setUp(items, true, 0);
        player.startPlayLogic();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertEquals("a1", VideoPlayerManager.getInstance().getAudioPlayer().getCurrentPositionId());

        // The first item plays to its end; the second follows by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(Host.await(() -> positions.contains(1) && VideoPlayerManager.getInstance().isPlaying()));
        assertEquals("a2", player.getCurrentPositionId());

        player.findViewById(R.id.iv_audio_prev).performClick();
        assertEquals(Arrays.asList(1, 0), positions);
        assertEquals("a1", player.getCurrentPositionId());
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
    }
}
