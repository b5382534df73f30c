package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.news.detail.AudioDetailActivity;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.channel.NewsListHolder;
import app.player.VideoPlayerManager;

/** The audio page: opened from a list's audio item, it plays that item and keeps the list for its popup. */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailTest {

    private ActivityController<AudioDetailActivity> opened;

    @After
    public void tearDown() {
        // Closed, the page answers no late reply (one would start its audio in the next test).
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        VideoPlayerManager.releaseAllVideos();
        // The page's audio player is static: the next test finds none left over.
        VideoPlayerManager.getInstance().setPlayer(null);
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
        opened = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup();
        AudioDetailActivity page = opened.get();

        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertEquals("101110", VideoPlayerManager.getInstance().getAudioPlayer().getCurrentPositionId());
        assertTrue(page.audioPlayer.getParent() == page.findViewById(com.dravator.basic.news.R.id.root_container));
        assertEquals(2, page.audioAdapter.getItemCount());

        // The previous control goes back to the item before.
        page.audioPlayer.findViewById(com.dravator.basic.core.R.id.iv_audio_prev).performClick();
        assertTrue(Host.await(() -> "101102".equals(VideoPlayerManager.getInstance().getAudioPlayer().getCurrentPositionId())
                && VideoPlayerManager.getInstance().isPlaying()));
    }

    /** An audio item of a channel's list (NewsFragment.openNewsItem's extras): the page asks for the channel's audios and lists them. */
    @Test
    public void audioItemOpensWithItsChannelsAudios() {
        Host.start();
        VideoPlayerManager.getInstance().setPlayer(null);
        NewsItemBean item = new Gson().fromJson("{\"id\":\"101102\",\"contentType\":5,\"channelId\":\"101\",\"title\":\"早安新闻：今日要闻音频播报\","
                + "\"playUrl\":\"https://www.news-site.example/audio/101102.mp3\"}", NewsItemBean.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(item.getPlayUrl()), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(30_000, 0));
        AudioBean from = new AudioBean();
        from.setFromType(2);
        from.setChannelId("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra("newsItemBean", item).putExtra("audio_connect_type", from).putExtra("channelId", "101");
        opened = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup();
        AudioDetailActivity page = opened.get();

        assertTrue(Host.await(() -> page.audioAdapter.getItemCount() > 1));
        List<String> ids = new java.util.ArrayList<>();
        for (NewsItemBean listed : page.itemList) {
            ids.add(listed.getId());
            assertTrue(listed.getContentType() == 5 || listed.getContentType() == 15);
        }
        assertTrue(ids.toString(), ids.contains("101102") && ids.contains("101110"));
    }
}
