/*
 * Fetches a channel's carousel JSON from the content server, whose base URL comes from a system
 * property, and parses it with Gson into NewsItemBean items. The items feed a
 * CarouselNormalAdapter shown by a CarouselView3 in a bare activity. shownTitle reads the title of
 * the page the ViewPager2 currently shows. The test checks the first page, advances time past one
 * auto-play period to check the second, and then taps the visible page.
 */
package com.dravator.basic.core.widget.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.carousel.CarouselView3;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.carousel.CarouselNormalAdapter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ContentServer;

/**
 * A channel's carousel as the content server's data gives it: one page per carousel item of the
 * channel, in order, looping, turned by auto play, and a tap tells the tapped item.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCarouselTest {

    /**
     * Filled anew before each test from the server's response.
     */
    private List<NewsItemBean> carousel;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Request request = new Request.Builder()
                .url(System.getProperty(ContentServer.SETTING) + "json/carousel/tuijian.carouseljson").build();
        // try-with-resources closes the response body once it is parsed.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            carousel = new Gson().fromJson(response.body().string(), NewsContentResult.class).getList();
        }
    }

    private static String shownTitle(CarouselView3 view) {
        ViewPager2 pager = view.findViewById(R.id.viewPager2_carousel);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, so the
        // current item's holder is looked up there.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return ((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void carouselShowsTheChannelsItemsLoopsAndAutoPlays() {
        // At least two items are needed, so that auto play has a second page to move to.
        assertTrue(carousel.size() > 1);
        for (NewsItemBean item : carousel) {
            assertEquals("101", item.getChannelId());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarouselView3 view = new CarouselView3(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        CarouselNormalAdapter<NewsItemBean> adapter = new CarouselNormalAdapter<>(carousel);
        List<NewsItemBean> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((item, position) -> tapped.add(item));
        view.setInfinite(true);
        view.setPages(adapter);
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 400);
        // Idling runs the work the pager posted during layout before the first page is read.
        shadowOf(Looper.getMainLooper()).idle();

        // In infinite mode the adapter reports more items than the data holds, which is what lets
        // the pages loop.
        assertTrue(adapter.getItemCount() > carousel.size());
        assertEquals(carousel.get(0).getCarouselTitle(), shownTitle(view));

        view.setPlayDuration(1000);
        view.startAutoPlay();
        // With a 1000 ms period, idling 1100 ms passes exactly one tick. Laying out again makes
        // the inner list bind the new current page before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.layout(0, 0, 720, 400);
        assertEquals(carousel.get(1).getCarouselTitle(), shownTitle(view));

        ViewPager2 pager = view.findViewById(R.id.viewPager2_carousel);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        assertEquals(1, tapped.size());
        // Ids are compared rather than whole beans, so the check shows the listener got the second
        // item.
        assertEquals(carousel.get(1).getId(), tapped.get(0).getId());
    }
}
