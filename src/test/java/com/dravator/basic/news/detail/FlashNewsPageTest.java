package com.dravator.basic.news.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.news.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.me.adapter.NewsItemAdapter;

/**
 * The flash news page as a style card's "more" opens it ("/news/NewsFlashActivity" with the
 * card): it lists the card's channel from the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashNewsPageTest {

    @Test
    public void flashPageListsTheCardsChannel() {
        Host.start();
        StyleCardBean card = new StyleCardBean();
        card.setChannelId("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsFlashActivity.class);
        intent.putExtra("styleCardBean", card);
        NewsFlashActivity page = Robolectric.buildActivity(NewsFlashActivity.class, intent).setup().get();
        LRecyclerView list = page.findViewById(R.id.recyclerview);
        NewsItemAdapter items = (NewsItemAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertTrue("nothing listed", Host.await(() -> !items.getItems().isEmpty()));
        List<String> titles = new ArrayList<>();
        for (NewsItemBean item : items.getItems()) {
            titles.add(item.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("推荐新闻 第1条"));
    }

    /** A card of a channel with no news shows the page's empty state, and its list scrolls. */
    @Test
    public void emptyChannelListScrolls() {
        Host.start();
        NewsFlashActivity page = Robolectric.buildActivity(NewsFlashActivity.class, cardIntent(NewsFlashActivity.class, "999")).setup().get();
        EmptyLayout empty = page.findViewById(R.id.empty_view);
        assertTrue("no empty state", Host.await(() -> empty.getErrorType() == 9));
        LRecyclerView list = page.findViewById(R.id.recyclerview);
        // A list lower than its footer, so a drag scrolls it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10);
        list.scrollBy(0, 5);
    }

    /** The page opened by channel code, whose list cannot be fetched, ends its loading with the error layout. */
    @Test
    public void channelCodePageThatCannotLoadShowsTheErrorLayout() {
        Host.start();
        String server = System.getProperty(RetrofitManager.CONTENT_SERVER);
        System.setProperty(RetrofitManager.CONTENT_SERVER, "http://127.0.0.1:1/");
        try {
            NewsFlashActivity page = Robolectric.buildActivity(NewsFlashActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), NewsFlashActivity.class).putExtra("channelCode", "guiyangjiaxiu24h")).setup().get();
            EmptyLayout empty = page.findViewById(R.id.empty_view);
            assertTrue("still loading", Host.await(() -> empty.getErrorType() == 9));
        } finally {
            System.setProperty(RetrofitManager.CONTENT_SERVER, server);
        }
    }

    /** A new card sent to the open page lists the new card's channel from its first page. */
    @Test
    public void newCardListsItsChannelFromTheStart() {
        Host.start();
        ActivityController<NewsFlashActivity> controller = Robolectric.buildActivity(NewsFlashActivity.class, cardIntent(NewsFlashActivity.class, "101")).setup();
        LRecyclerView list = controller.get().findViewById(R.id.recyclerview);
        assertTrue("nothing listed", Host.await(() -> !items(list).isEmpty()));
        controller.newIntent(cardIntent(NewsFlashActivity.class, "102"));
        Host.await(() -> items(list).contains("本地新闻 第1条"));
        assertTrue(items(list).toString(), items(list).contains("本地新闻 第1条"));
    }

    /** The intent that opens that page with a style card of that channel, as the card's "more" does. */
    private static Intent cardIntent(Class<?> page, String channelId) {
        StyleCardBean card = new StyleCardBean();
        card.setChannelId(channelId);
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("styleCardBean", card);
    }

    private static List<String> items(LRecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (NewsItemBean item : ((NewsItemAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter()).getItems()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** The more page of a style card lists the card's channel. */
    @Test
    public void morePageListsTheCardsChannel() {
        Host.start();
        NewsFlashMoreActivity page = Robolectric.buildActivity(NewsFlashMoreActivity.class, cardIntent(NewsFlashMoreActivity.class, "101")).setup().get();
        assertTrue("nothing listed", Host.await(() -> page.getNewsAdapter().getItems().stream().anyMatch(item -> "推荐新闻 第1条".equals(item.getTitle()))));
    }

    /** The hot rank page (a hot card's title opens it with the card) lists the card's channel. */
    @Test
    public void hotRankPageListsTheCardsChannel() {
        Host.start();
        StyleCardBean card = new com.google.gson.Gson().fromJson("{\"channelId\":\"101\",\"channelCode\":\"tuijian\"}", StyleCardBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashHotRankActivity.class);
        intent.putExtra("styleCardBean", card);
        FlashHotRankActivity page = Robolectric.buildActivity(FlashHotRankActivity.class, intent).setup().get();
        assertTrue("nothing listed", Host.await(() -> shown(page.getWindow().getDecorView(), "推荐新闻 第1条")));
    }

    private static boolean shown(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shown(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
