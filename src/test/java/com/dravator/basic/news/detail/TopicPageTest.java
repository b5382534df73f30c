package com.dravator.basic.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;
import com.dravator.basic.news.fragment.TopicDetailWithChannel2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.config.ClickSourceHolder;

/**
 * The topic page a topic item of the news list opens: loads the topic by its id from the content
 * server and shows its description, its carousel and its channels with their items.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    /** Opens the topic row of the recommended channel with this id, as a tap on it does; its page once the topic has loaded. */
    private static TopicDetailWithChannel2Fragment open(String id) throws Exception {
        Host.start();
        // The topic row as the news list has it from the server, opened as a tap on it opens it.
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty(server.ContentServer.SETTING)
                + "contentapi/api/content/getContentList?channelId=101&contentType=6&pageSize=100").build();
        com.dravator.basic.dao.model.response.news.NewsItemBean row = null;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            for (com.dravator.basic.dao.model.response.news.NewsItemBean item : new com.google.gson.Gson().fromJson(
                    com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("list"),
                    com.dravator.basic.dao.model.response.news.NewsItemBean[].class)) {
                if (id.equals(item.getId())) {
                    row = item;
                }
            }
        }
        app.channel.RouteNavigator.openNews(RuntimeEnvironment.getApplication(), row);
        Intent intent = Host.nextStarted(TopicDetailActivity.class);
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        TopicDetailWithChannel2Fragment topic = (TopicDetailWithChannel2Fragment) shown;
        assertTrue(Host.await(() -> topic.topicDetail != null));
        assertEquals(id, topic.topicDetail.getId());
        return topic;
    }

    @Test
    public void loadsTopicAndShowsItsDescriptionAndChannels() throws Exception {
        TopicDetailWithChannel2Fragment topic = open("101103");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(topic.descriptionText.getText().toString().contains(topic.topicDetail.getDescription()));
        // Each of the topic's channels shows with its items.
        assertEquals(java.util.Arrays.asList("检查动态", "专题音频"), topic.getChannelNames());
        assertEquals(2, topic.channelContainer.getChildCount());
        // The title bar names the topic, and its back button closes the page.
        TopicDetailActivity page = (TopicDetailActivity) topic.getActivity();
        assertEquals("专题：全市冬季安全生产大检查", page.titleBar.getTitle().toString());
        page.titleBar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    /** A channel of the topic lists its items in the order the server gives them, the first on top. */
    @Test
    public void showsAChannelsItemsFirstOnTop() throws Exception {
        TopicDetailWithChannel2Fragment topic = open("101103");
        android.view.View page = topic.requireActivity().getWindow().getDecorView();
        page.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.LayoutManager items = ((com.dravator.basic.news.widget.TopicView) topic.channelContainer.getChildAt(0)).getRecyclerView().getLayoutManager();
        assertTrue(items.findViewByPosition(0).getTop() < items.findViewByPosition(1).getTop());
    }

    /** A topic with a carousel shows it above its channels: each page its item's picture and title. */
    @Test
    public void showsTheTopicsCarousel() throws Exception {
        TopicDetailWithChannel2Fragment topic = open("101120");
        assertEquals(android.view.View.VISIBLE, topic.bannerView.getVisibility());
        assertEquals(3, topic.newsContentResult.getList().size());
        android.view.View page = topic.requireActivity().getWindow().getDecorView();
        page.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertTrue(Host.views(topic.bannerView, android.widget.ImageView.class).get(0).getHeight() >= 180);
        assertTrue(Host.views(topic.bannerView, android.widget.TextView.class).stream().anyMatch(t -> "推荐新闻 第2条".contentEquals(t.getText())));
        assertEquals(java.util.Collections.singletonList("文化活动"), topic.getChannelNames());
    }

    /** A tap on a carousel page goes to the topic page, which records the tapped item as the last clicked. */
    @Test
    public void carouselTapGoesThroughTheTopicPage() throws Exception {
        TopicDetailWithChannel2Fragment topic = open("101120");
        NewsItemBean item = topic.newsContentResult.getList().get(1);
        topic.bannerView.onItemClick(item, 1);
        assertEquals(item.getId(), ClickSourceHolder.lastClickId);
    }
}
