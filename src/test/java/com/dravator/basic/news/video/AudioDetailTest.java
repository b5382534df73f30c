package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.detail.AudioDetailActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.channel.NewsListHolder;
import app.player.VideoPlayerManager;

/** The audio page: opened from a list's audio item, it plays that item and keeps the list for its popup. */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailTest {

    @After
    public void tearDown() {
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void audioPagePlaysTheChosenItemOfTheList() {
        Host.start();
        // As on a fresh start: no audio player is left over from another screen.
        VideoPlayerManager.getInstance().setPlayer(null);
        Gson gson = new Gson();
        List<NewsItemBean> items = Arrays.asList(
                gson.fromJson("{\"id\":\"101102\",\"contentType\":5,\"channelId\":\"101\",\"title\":\"早安新闻：今日要闻音频播报\","
                        + "\"playUrl\":\"https://www.news-site.example/audio/101102.mp3\"}", NewsItemBean.class),
                gson.fromJson("{\"id\":\"101110\",\"contentType\":5,\"channelId\":\"101\",\"title\":\"周末夜读：冬夜的灯\","
                        + "\"playUrl\":\"https://www.news-site.example/audio/101110.mp3\"}", NewsItemBean.class));
        for (NewsItemBean item : items) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(item.getPlayUrl()), new HashMap<>()),
                    new ShadowMediaPlayer.MediaInfo(30_000, 0));
        }
        // As RouteNavigator.openAudioDetailInChannel hands the list over.
        NewsListHolder.INSTANCE.setPendingNews(items);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra("position", 1).putExtra("channelId", "101");
        AudioDetailActivity page = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();

        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertEquals("101110", VideoPlayerManager.getInstance().getAudioPlayer().getCurrentPositionId());
        assertTrue(page.audioPlayer.getParent() == page.findViewById(com.dravator.basic.news.R.id.root_container));
        assertEquals(2, page.audioAdapter.getItemCount());
    }
}
