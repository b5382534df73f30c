package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.news.detail.AudioDetailActivity;
import com.dravator.basic.news.detail.NewsCommentsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.channel.NewsListHolder;
import app.player.VideoPlayerManager;
import app.state.UserManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ContentServer;

/** The audio page: opened from a list's audio item, it plays that item and keeps the list for its popup. */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailTest {

    private ActivityController<AudioDetailActivity> opened;

    @Before
    public void signedOut() {
        // The signed-in user is static: a test starts signed out, whatever ran before it.
        UserManager.getInstance().updateUserInfo(null);
    }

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

    /** Opens the audio page on a list of two audios (as a list's audio item does), at the second; the first lasts 30 s, the second 60 s. */
    private AudioDetailActivity openSecondOfTwoAudios() {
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
                    new ShadowMediaPlayer.MediaInfo(30_000 * (items.indexOf(item) + 1), 0));
        }
        // As RouteNavigator.openAudioDetailInChannel hands the list over.
        NewsListHolder.INSTANCE.setPendingNews(items);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra("position", 1).putExtra("channelId", "101");
        opened = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup();
        return opened.get();
    }

    @Test
    public void audioPagePlaysTheChosenItemOfTheList() {
        AudioDetailActivity page = openSecondOfTwoAudios();

        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertEquals("101110", VideoPlayerManager.getInstance().getAudioPlayer().getCurrentPositionId());
        assertTrue(page.audioPlayer.getParent() == page.findViewById(R.id.root_container));
        assertEquals(2, page.audioAdapter.getItemCount());
        // The controls stay after the player's auto-hide delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, page.audioPlayer.findViewById(R.id.layout_top).getVisibility());

        // The previous control goes back to the item before.
        page.audioPlayer.findViewById(R.id.iv_audio_prev).performClick();
        assertTrue(Host.await(() -> "101102".equals(VideoPlayerManager.getInstance().getAudioPlayer().getCurrentPositionId())
                && VideoPlayerManager.getInstance().isPlaying()));
    }

    /** Choosing another row of 播放列表 plays that item. */
    @Test
    public void choosingARowPlaysIt() {
        AudioDetailActivity page = openSecondOfTwoAudios();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        page.onClickListener(null, 0);
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying() && VideoPlayerManager.getInstance().getDuration() == 30_000));
    }

    /** The player's controls show images; 播放列表 shows the page's list, 评论 opens the playing item's comments, 分享 the share sheet, 原文 the item. */
    @Test
    public void playerControlsOpenTheListCommentsShareAndOriginal() {
        AudioDetailActivity page = openSecondOfTwoAudios();
        ListAudioPlayer player = page.audioPlayer;
        for (int id : new int[]{R.id.iv_audio_close, R.id.iv_audio_prev, R.id.start, R.id.iv_audio_next, R.id.iv_audio_praise}) {
            assertNotNull(((ImageView) player.findViewById(id)).getDrawable());
        }
        player.findViewById(R.id.tv_audio_list).performClick();
        assertTrue(page.popupWindow.popupWindow.isShowing());
        page.popupWindow.dismissPopup();

        player.findViewById(R.id.tv_audio_comment).performClick();
        Intent[] comments = new Intent[1];
        assertTrue(Host.await(() -> (comments[0] = Host.nextStarted(NewsCommentsActivity.class)) != null));
        assertEquals("101110", ((CommentActionBean) comments[0].getParcelableExtra("comment_article")).getId());

        // A like adds one to the count shown.
        TextView praised = player.findViewById(R.id.tv_audio_detail_praise);
        String liked = String.valueOf(Integer.parseInt(praised.getText().toString()) + 1);
        player.findViewById(R.id.iv_audio_praise).performClick();
        assertTrue(Host.await(() -> liked.contentEquals(praised.getText())));

        player.findViewById(R.id.tv_audio_share).performClick();
        assertTrue("no share sheet", Host.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog));

        player.findViewById(R.id.tv_audio_original).performClick();
        Intent original = Host.nextStarted(AudioDetailActivity.class);
        assertEquals("101110", ((NewsItemBean) original.getParcelableExtra("newsItemBean")).getId());
    }

    /** Signed in, the page shows each item's own like as the server holds it for the user; a like counts on the server as shown. */
    @Test
    public void eachItemsHeartIsItsOwn() throws Exception {
        String server = ContentServer.start();
        OkHttpClient http = new OkHttpClient();
        String signIn = http.newCall(new Request.Builder().url(server + "userapi/api/user/login?phone=13800000001&password=123456").build()).execute().body().string();
        UserInfoBean user = new Gson().fromJson(JsonParser.parseString(signIn).getAsJsonObject().get("data"), UserInfoBean.class);
        UserManager.getInstance().updateUserInfo(user);
        // An earlier visit liked the second item, not the first.
        http.newCall(new Request.Builder().url(server + "contentapi/api/content/addPraise?id=101110&token=" + user.getUs()).build()).execute().close();
        http.newCall(new Request.Builder().url(server + "contentapi/api/content/delPraise?id=101102&token=" + user.getUs()).build()).execute().close();
        AudioDetailActivity page = openSecondOfTwoAudios();
        View heart = page.audioPlayer.findViewById(R.id.iv_audio_praise);
        TextView count = page.audioPlayer.findViewById(R.id.tv_audio_detail_praise);
        assertTrue(Host.await(heart::isSelected));

        page.audioPlayer.findViewById(R.id.iv_audio_prev).performClick();
        assertTrue(Host.await(() -> page.commentActions.get("101102") != null));
        assertFalse(heart.isSelected());
        heart.performClick();
        assertTrue(Host.await(heart::isSelected));
        String counted = http.newCall(new Request.Builder().url(server + "contentapi/api/content/getPraisesAndCollect?id=101102").build()).execute().body().string();
        assertEquals(JsonParser.parseString(counted).getAsJsonObject().get("praiseCount").getAsString(), count.getText().toString());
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
        // 播放列表 names its rows.
        page.audioPlayer.findViewById(R.id.tv_audio_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new java.util.ArrayList<>();
        for (TextView name : Host.views(page.popupWindow.contentView, TextView.class)) {
            names.add(name.getText().toString());
        }
        assertTrue(names.toString(), names.contains("周末夜读：冬夜的灯"));
    }

    /** 原文 opens a second audio page; when it closes, the first page keeps playing its own list, its controls work and its heart shows a like made there. */
    @Test
    public void firstPageKeepsPlayingWhenTheOriginalCloses() {
        AudioDetailActivity page = openSecondOfTwoAudios();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        // 上一个 first: the page has the item's detail when 原文 opens it.
        page.audioPlayer.findViewById(R.id.iv_audio_prev).performClick();
        assertTrue(Host.await(() -> page.commentActions.get("101102") != null));
        page.audioPlayer.findViewById(R.id.tv_audio_original).performClick();
        ActivityController<AudioDetailActivity> original = Robolectric.buildActivity(AudioDetailActivity.class,
                Host.nextStarted(AudioDetailActivity.class)).setup();
        opened.pause();
        assertTrue(Host.await(() -> original.get().commentActions.get("101102") != null));
        // The second page plays the address the item's detail gives.
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        View heart = page.audioPlayer.findViewById(R.id.iv_audio_praise);
        TextView count = page.audioPlayer.findViewById(R.id.tv_audio_detail_praise);
        // A like there: back, the first page shows it.
        heart.performClick();
        assertTrue(Host.await(heart::isSelected));
        String liked = count.getText().toString();
        // Back, in Android's order: the first page resumes before the second is destroyed.
        original.pause();
        opened.resume();
        original.stop().destroy();
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        assertTrue(heart.isSelected());
        assertEquals(liked, count.getText().toString());
        // The player holds the first page's list again: 下一个 goes to its second item.
        page.audioPlayer.findViewById(R.id.iv_audio_next).performClick();
        assertTrue(Host.await(() -> "101110".equals(page.audioPlayer.getCurrentPositionId()) && VideoPlayerManager.getInstance().getDuration() == 60_000));
        page.audioPlayer.findViewById(R.id.iv_audio_close).performClick();
        assertTrue(page.isFinishing());
    }
}
