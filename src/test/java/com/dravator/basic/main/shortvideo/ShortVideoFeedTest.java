package com.dravator.basic.main.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

import app.channel.NewsListHolder;
import app.player.VideoPlayerManager;

/** The short-video feed (/main/ShortVideoDetailActivity): it pages through the videos it is given and plays the one shown. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest {

    private static final String URL = "https://www.news-site.example/video/103002.mp4";

    @After
    public void tearDown() {
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void feedPlaysTheVideoShown() {
        Host.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(30_000, 0));
        ArrayList<NewsItemBean> videos = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String id = "10300" + i;
            videos.add(new Gson().fromJson("{\"id\":\"" + id + "\",\"contentType\":4,\"channelId\":\"103\",\"title\":\"视频新闻 第" + i
                    + "条\",\"playUrl\":\"https://www.news-site.example/video/" + id + ".mp4\",\"moVideoPath\":\"https://www.news-site.example/video/" + id + ".mp4\",\"articleBean\":{\"id\":\"" + id + "\"}}",
                    NewsItemBean.class));
        }
        NewsListHolder.INSTANCE.setPendingNews(videos);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("mPosition", 1).putExtra("channelId", "103").putExtra("shortVideoType", 2);
        ActivityController<ShortVideoDetailActivity> controller = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ViewPager2 pager = controller.get().findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        // The video playing is the one shown (the second).
        assertTrue(VideoPlayerManager.getInstance().getPlayTag().endsWith("103002"));

        controller.pause();
        assertTrue(Host.await(() -> !VideoPlayerManager.getInstance().isPlaying()));
        controller.stop().destroy();
    }
}
