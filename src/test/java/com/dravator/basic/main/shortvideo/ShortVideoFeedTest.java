/*
 * Tests the short-video feed screens under Robolectric against a content test server, mostly by
 * building ShortVideoDetailActivity from a list of news items put in NewsListHolder before the
 * activity starts. Each video is parsed by Gson from JSON whose id is "10300" plus its index. The
 * intent extras mPosition, channelId and shortVideoType pick the shown item. Assertions read the
 * list fragment's adapter, detailCache and pageNum, and the VideoPlayerManager singleton's play
 * state. Other tests open the liked-videos page through ARouter, a server channel's fragment, and
 * the fly-card list with a callback that collects each card detail. Every test calls Host.start
 * first, and tearDown releases the shared player after each test.
 */
package com.dravator.basic.main.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.adapter2.NewsFlycardAdapter;
import app.channel.ChannelFragmentFactory;
import app.channel.NewsListHolder;
import app.main.ui.FlyCardListFragment;
import app.player.VideoPlayerManager;
import app.state.UserManager;

/** The short-video feed (/main/ShortVideoDetailActivity): it pages through the videos it is given and plays the one shown. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFeedTest {

    /**
     * This is the playUrl the loops build for the second video, so media info is registered only
     * for the video shown at position 1.
     */
    private static final String URL = "https://www.news-site.example/video/103002.mp4";

    @After
    public void tearDown() {
        // VideoPlayerManager is a singleton, so releasing its videos here stops a player left by
        // one test from answering the next test's isPlaying or getPlayTag checks.
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void feedPlaysTheVideoShown() {
        Host.start();
        // Gives the shadow player a 30 000 ms duration and no preparation delay for that source,
        // so the shown video can be prepared and reported as playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(URL), new HashMap<>()),
                new ShadowMediaPlayer.MediaInfo(30_000, 0));
        ArrayList<NewsItemBean> videos = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // String concatenation gives "103001" for i = 1 and "103002" for i = 2; later checks
            // and cache keys use these ids.
            String id = "10300" + i;
            videos.add(new Gson().fromJson("{\"id\":\"" + id + "\",\"contentType\":4,\"channelId\":\"103\",\"title\":\"视频新闻 第" + i
                    + "条\",\"playUrl\":\"https://www.news-site.example/video/" + id + ".mp4\",\"moVideoPath\":\"https://www.news-site.example/video/" + id + ".mp4\",\"articleBean\":{\"id\":\"" + id + "\"}}",
                    NewsItemBean.class));
        }
        // The list reaches the activity through NewsListHolder, not the intent, so it must be set
        // before buildActivity; the pager's count of 2 below comes from it.
        NewsListHolder.INSTANCE.setPendingNews(videos);
        // mPosition 1 selects the second of the two items (index 1), which the next assertions
        // check is the pager's current item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("mPosition", 1).putExtra("channelId", "103").putExtra("shortVideoType", 2);
        ActivityController<ShortVideoDetailActivity> controller = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ViewPager2 pager = controller.get().findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // Playback starts asynchronously after setup, so the test waits for it before comparing
        // the play tag with the shown item's id.
        assertTrue(Host.await(() -> VideoPlayerManager.getInstance().isPlaying()));
        // The video playing is the one shown (the second).
        assertTrue(VideoPlayerManager.getInstance().getPlayTag().endsWith("103002"));

        // Pausing the activity has to stop playback; the wait checks that isPlaying turns false
        // without a direct call to the player.
        controller.pause();
        assertTrue(Host.await(() -> !VideoPlayerManager.getInstance().isPlaying()));
        controller.stop().destroy();
    }

    /** The feed leaves the praise of the videos it binds open. */
    @Test
    public void feedLeavesTheVideosPraiseOpen() {
        Host.start();
        ArrayList<NewsItemBean> videos = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String id = "10300" + i;
            videos.add(new Gson().fromJson("{\"id\":\"" + id + "\",\"contentType\":4,\"channelId\":\"103\",\"title\":\"视频新闻 第" + i
                    + "条\",\"playUrl\":\"https://www.news-site.example/video/" + id + ".mp4\",\"articleBean\":{\"id\":\"" + id + "\",\"openPraise\":1}}",
                    NewsItemBean.class));
        }
        NewsListHolder.INSTANCE.setPendingNews(videos);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("mPosition", 1).putExtra("channelId", "103").putExtra("shortVideoType", 2);
        ActivityController<ShortVideoDetailActivity> controller = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ShortVideoListFragment list = (ShortVideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The shown video's id appearing in detailCache marks its detail as handled, after which
        // its neighbour has been bound as well.
        assertTrue(Host.await(() -> list.detailCache.containsKey("103002")));
        // The first video is bound beside the shown one; its article keeps its praise open.
        assertEquals(1, list.shortvideoAdapter.getItems().get(0).getArticleBean().getOpenPraise());
        controller.pause().stop().destroy();
    }

    /** An article detail that comes after the user swiped on fills its own video, not the one now shown. */
    @Test
    public void lateArticleDetailFillsItsOwnVideo() {
        Host.start();
        // Content type 4 with an articleBean gives the videos article details, which
        // handleNewsDetailResult fills.
        ActivityController<ShortVideoDetailActivity> controller = openSecondOfTwoVideos(4, "\"articleBean\":{\"id\":\"%s\"}");
        ShortVideoListFragment list = (ShortVideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The first video's detail comes in while the second is shown.
        list.handleNewsDetailResult(new Gson().fromJson("{\"articleDetailResult\":{\"id\":\"103001\",\"longTitle\":\"视频新闻 第1条\"}}",
                NewsDetailResult.class));
        assertEquals("103002", list.shortvideoAdapter.getItems().get(1).getArticleBean().getId());
        assertEquals("视频新闻 第1条", list.shortvideoAdapter.getItems().get(0).getArticleBean().getTitle());
        controller.pause().stop().destroy();
    }

    /** A media detail that comes after the user swiped on is kept for its own video, not the one now shown. */
    @Test
    public void lateMediaDetailIsKeptForItsOwnVideo() {
        Host.start();
        // A signed-in user with an empty media list is set before the feed opens, so the
        // media-type feed runs with a logged-in reader.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\",\"mediaList\":[]}",
                UserInfoBean.class));
        // Content type 11 with a mediaBean gives the videos media details, which handleMediaDetail
        // keeps in detailCache.
        ActivityController<ShortVideoDetailActivity> controller = openSecondOfTwoVideos(11, "\"mediaBean\":{\"id\":\"%s\",\"mediaId\":\"m1\"}");
        ShortVideoListFragment list = (ShortVideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The first video's detail comes in while the second is shown.
        MediaBean late = new Gson().fromJson("{\"id\":\"103001\",\"mediaId\":\"m1\"}",
                MediaBean.class);
        list.handleMediaDetail(late);
        // Identity comparisons check that this exact object was stored under 103001 and did not
        // replace the shown video's entry under 103002.
        assertTrue(list.detailCache.get("103002") != late);
        assertTrue(list.detailCache.get("103001") == late);
        controller.pause().stop().destroy();
    }

    /**
     * Opens the feed on the second of two videos of that content type, each with the detail bean
     * that the format (given the video's id) writes, once the shown video's detail has come.
     */
    private static ActivityController<ShortVideoDetailActivity> openSecondOfTwoVideos(int contentType, String detailBeanFormat) {
        ArrayList<NewsItemBean> videos = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String id = "10300" + i;
            // String.format fills each %s with the item's id, so the article format gives
            // "\"articleBean\":{\"id\":\"103001\"}" for the first item.
            videos.add(new Gson().fromJson("{\"id\":\"" + id + "\",\"contentType\":" + contentType + ",\"channelId\":\"103\",\"playUrl\":\"https://www.news-site.example/video/"
                    + id + ".mp4\"," + String.format(detailBeanFormat, id) + "}", NewsItemBean.class));
        }
        NewsListHolder.INSTANCE.setPendingNews(videos);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("mPosition", 1).putExtra("channelId", "103").putExtra("shortVideoType", 2);
        ActivityController<ShortVideoDetailActivity> controller = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ShortVideoListFragment list = (ShortVideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Waiting for the shown video's own cache entry makes the test's hand-fed late details
        // arrive after the feed's own reply for 103002.
        assertTrue(Host.await(() -> list.detailCache.get("103002") != null));
        return controller;
    }

    /** Two media videos collected one after the other, before the first reply comes, are both marked collected. */
    @Test
    public void twoQuickCollectsMarkBothVideos() {
        Host.start();
        app.state.UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\",\"mediaList\":[]}",
                com.dravator.basic.dao.model.response.user.UserInfoBean.class));
        ArrayList<NewsItemBean> videos = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String id = "10300" + i;
            videos.add(new Gson().fromJson("{\"id\":\"" + id + "\",\"contentType\":4,\"channelId\":\"103\",\"title\":\"视频新闻 第" + i
                    + "条\",\"playUrl\":\"https://www.news-site.example/video/" + id + ".mp4\",\"articleBean\":{\"id\":\"" + id + "\"},\"mediaBean\":{\"mediaId\":\"m1\"}}",
                    NewsItemBean.class));
        }
        NewsListHolder.INSTANCE.setPendingNews(videos);
        // mPosition 0 opens the feed on the first video, so the second one is not the shown item
        // when it is collected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class)
                .putExtra("mPosition", 0).putExtra("channelId", "103").putExtra("shortVideoType", 2);
        ActivityController<ShortVideoDetailActivity> controller = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
        ShortVideoListFragment list = (ShortVideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // One mediaAddCollect is issued per item back to back, without waiting, so the second
        // request goes out before the first reply is handled.
        for (NewsItemBean video : list.shortvideoAdapter.getItems()) {
            com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams params = new com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams();
            params.setContentId(video.getId());
            params.setMediaId("m1");
            list.mPresenter.mediaAddCollect(params);
        }
        // Both items must end with isCollect 1; marking only the item that was current when a
        // reply came would leave one item uncollected and fail this check.
        assertTrue(Host.await(() -> list.shortvideoAdapter.getItems().stream().allMatch(v -> v.getMediaBean().getIsCollect() == 1)));
        controller.pause().stop().destroy();
    }

    /** The feed's liked-videos page (its "already liked" button opens it) lists what the signed-in reader has liked. */
    @Test
    public void likedVideosPageListsTheReadersLikes() throws Exception {
        Host.start();
        app.state.UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}",
                com.dravator.basic.dao.model.response.user.UserInfoBean.class));
        // Likes 103002 on the server through the news API before the page opens, so the liked list
        // has at least that video to show.
        com.dravator.basic.dao.model.params.news.NewsAddPraiseParams like = new com.dravator.basic.dao.model.params.news.NewsAddPraiseParams();
        like.setId("103002");
        assertTrue(com.dravator.basic.common.http.RetrofitManager.getInstance()
                .create(app.network.NewsApiService.class).addContentPraise(like.getMapNotNull()).execute().isSuccessful());

        // Robolectric only records activities started this way, so the intent ARouter built is
        // read back with getNextStartedActivity and used to build the page for real.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/AlreadyPraiseVideoActivity")
                .withInt("shortVideoType", 1).navigation(RuntimeEnvironment.getApplication());
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<com.dravator.basic.main.activity.AlreadyPraiseVideoActivity> controller = Robolectric.buildActivity(
                com.dravator.basic.main.activity.AlreadyPraiseVideoActivity.class, started).setup();
        com.dravator.basic.main.activity.AlreadyPraiseVideoActivity page = controller.get();
        ViewPager2 pager = page.findViewById(R.id.view_pager);
        // The pager is found once, right after setup, so the wait also guards against a missing
        // pager or adapter and names the failure in its message.
        assertTrue("no liked videos", Host.await(() -> pager != null && pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0));
        com.dravator.basic.main.fragment.VerticalShortVideoFragment list = (com.dravator.basic.main.fragment.VerticalShortVideoFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(list.shortvideoAdapter.getItems().stream().anyMatch(v -> "103002".equals(v.getId())));
        // The shown video's details come in (its counts fill the item).
        assertTrue(Host.await(() -> list.detailCache.get(list.shortvideoAdapter.getItems().get(0).getId()) != null));
        controller.pause().stop().destroy();
    }

    /** The home tab's short-video channel (the server's) lists its clips in a feed that swipes to the next one. */
    @Test
    public void shortVideoChannelSwipesToTheNextClip() throws Exception {
        Host.start();
        // The ContentServer.SETTING property holds the test server's base URL, and the code
        // parameter picks the short-video channel whose ChannelBean the factory turns into a page.
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty(server.ContentServer.SETTING)
                + "contentapi/api/content/getChannelInfo?code=duanshipin").build();
        ChannelBean channel;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            channel = new Gson().fromJson(response.body().string(), ChannelBean.class);
        }
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // ChannelFragmentFactory chooses the fragment for the channel; the test then takes the
        // first ViewPager2 in its view instead of relying on an id.
        Fragment page = ChannelFragmentFactory.createFragment(host, channel);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewPager2 pager = Host.views(page.getView(), ViewPager2.class).get(0);
        // At least two clips must be loaded before the pager can move to index 1.
        assertTrue("no second clip", Host.await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 1));
        // The feed starts with the channel's first clip.
        assertTrue(Host.await(() -> String.valueOf(VideoPlayerManager.getInstance().getPlayTag()).endsWith("113001")));
        // After the pager moves to index 1, the play tag has to move from the first clip's id to
        // the second one's, which shows the shown page's player took the new clip.
        pager.setCurrentItem(1);
        // The shown clip's player takes the second clip.
        assertTrue(Host.await(() -> String.valueOf(VideoPlayerManager.getInstance().getPlayTag()).endsWith("113002")));
        // The page's player goes with its screen, so the next test's feed starts its own.
        controller.pause().stop().destroy();
    }

    /** Swiping among the last videos before the next page has come asks for that page once. */
    @Test
    public void swipesNearTheEndAskForTheNextPageOnce() {
        Host.start();
        ActivityController<ShortVideoDetailActivity> controller = openFirstOfThreeChannelVideos();
        ShortVideoListFragment list = (ShortVideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        ViewPager2 pager = controller.get().findViewById(R.id.view_pager);
        // Passing false jumps without the smooth-scroll animation, so both page changes happen at
        // once, before any next page can come back.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        // Running the main looper for 100 ms lets the page-change callbacks and any load-more they
        // post take effect before pageNum is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // One request for the next page gives 2; a second request from the second swipe would have
        // advanced pageNum again.
        assertEquals(2, list.pageNum);
        controller.pause().stop().destroy();
    }

    /** A load-more that failed on the network asks for the same page the next time. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        Host.start();
        ActivityController<ShortVideoDetailActivity> controller = openFirstOfThreeChannelVideos();
        ShortVideoListFragment list = (ShortVideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The first load-more moves pageNum on; handleError, given the list logic's class name as
        // its tag, reports that request as failed on the network.
        list.onLoadMore(list.refreshLayout);
        list.handleError(false, RequestNewsListResultLogic.class.getName(), 0, "timeout");
        list.onLoadMore(list.refreshLayout);
        // After the failure the second load-more must ask for that same page, so pageNum stays at
        // 2 instead of reaching 3.
        assertEquals(2, list.pageNum);
        controller.pause().stop().destroy();
    }

    /** Opens channel 103's feed on the first of three of its videos. */
    private static ActivityController<ShortVideoDetailActivity> openFirstOfThreeChannelVideos() {
        ArrayList<NewsItemBean> videos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String id = "10300" + i;
            videos.add(new Gson().fromJson("{\"id\":\"" + id + "\",\"contentType\":4,\"channelId\":\"103\",\"playUrl\":\"https://www.news-site.example/video/"
                    + id + ".mp4\",\"articleBean\":{\"id\":\"" + id + "\"}}", NewsItemBean.class));
        }
        NewsListHolder.INSTANCE.setPendingNews(videos);
        // No mPosition extra is given, so the feed opens on the first of the three videos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class).putExtra("channelId", "103");
        return Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup();
    }

    /** The fly cards shown again after their view was rebuilt hold each card once, however far they were paged. */
    @Test
    public void flyCardsShownAgainHoldEachCardOnce() throws Exception {
        Host.start();
        // The detail callback's list is not read in this test; only the adapter's items are
        // checked.
        ActivityController<FragmentActivity> controller = openFlyCards(new ArrayList<>());
        FlyCardListFragment cards = (FlyCardListFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ViewPager2 pager = Host.views(cards.getView(), ViewPager2.class).get(0);
        NewsFlycardAdapter adapter = (NewsFlycardAdapter) pager.getAdapter();
        // Moving to the fourth card from the end, for example item 6 of 10, is near enough the end
        // to make the list load its next page.
        int firstPage = adapter.getItemCount();
        pager.setCurrentItem(firstPage - 4);
        assertTrue("no second page", Host.waitFor(() -> adapter.getItemCount() > firstPage));
        int paged = adapter.getItemCount();
        // Detaching and attaching again destroys and rebuilds the fragment's view while the
        // fragment and its adapter stay the same objects.
        controller.get().getSupportFragmentManager().beginTransaction().detach(cards).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(cards).commitNow();
        // The rebuilt view reloads the cards, so the test waits for the count to change from the
        // paged count before checking it.
        assertTrue(Host.await(() -> adapter.getItemCount() != paged));
        // A set of ids as large as the item count means no card appears twice after the reload.
        HashSet<String> ids = new HashSet<>();
        adapter.getData().forEach(card -> ids.add(card.getId()));
        assertEquals(adapter.getItemCount(), ids.size());
        controller.pause().stop().destroy();
    }

    /** A fly card whose detail failed on the network gets it when it is shown again once the network is back. */
    @Test
    public void flyCardDetailThatFailedComesWhenShownAgain() throws Exception {
        Host.start();
        List<Object> details = new ArrayList<>();
        ActivityController<FragmentActivity> controller = openFlyCards(details);
        FlyCardListFragment cards = (FlyCardListFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ViewPager2 pager = Host.views(cards.getView(), ViewPager2.class).get(0);
        String second = ((NewsFlycardAdapter) pager.getAdapter()).getData().get(1).getId();
        // The content server setting is saved, then pointed at port 1 on the loopback address so
        // the detail request for the second card fails on the network.
        String server = System.getProperty(RetrofitManager.CONTENT_SERVER);
        System.setProperty(RetrofitManager.CONTENT_SERVER, "http://127.0.0.1:1/");
        long until = System.currentTimeMillis() + 2_000L;
        try {
            pager.setCurrentItem(1);
            // Waiting two seconds of wall time leaves the failing request time to finish before
            // the finally block restores the real server.
            Host.waitFor(() -> System.currentTimeMillis() > until);
        } finally {
            // Restoring the setting in finally keeps later requests and tests on the real server
            // even if the page change throws.
            System.setProperty(RetrofitManager.CONTENT_SERVER, server);
        }
        // Going back to card 0 and waiting for the pager to stop scrolling makes the next move to
        // card 1 a fresh page change.
        pager.setCurrentItem(0);
        Host.waitFor(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        pager.setCurrentItem(1);
        // The callback must now receive an ArticleDetailResult with the second card's id, fetched
        // again once the network was back.
        assertTrue(Host.waitFor(() -> details.stream().anyMatch(d -> d instanceof ArticleDetailResult && second.equals(((ArticleDetailResult) d).getId()))));
        controller.pause().stop().destroy();
    }

    /** Opens the fly cards of the server's recommended channel, handing each card's detail shown to the list, once the first card's has come. */
    private static ActivityController<FragmentActivity> openFlyCards(List<Object> details) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty(server.ContentServer.SETTING)
                + "contentapi/api/content/getChannelInfo?code=tuijian").build();
        Bundle arguments = new Bundle();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // The ChannelBean is passed to the fragment as a Parcelable under the "channel" key
            // before the fragment is attached.
            arguments.putParcelable("channel", new Gson().fromJson(response.body().string(), ChannelBean.class));
        }
        FlyCardListFragment cards = new FlyCardListFragment();
        cards.setArguments(arguments);
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        cards.setDataCallback(detail -> {
            details.add(detail);
            return kotlin.Unit.INSTANCE;
        });
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, cards).commitNow();
        // Waiting for the first card's article detail makes later page changes start from a loaded
        // list and a callback that has already fired.
        assertTrue("no first card's detail", Host.await(() -> details.stream().anyMatch(d -> d instanceof ArticleDetailResult)));
        return controller;
    }
}
