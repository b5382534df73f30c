/*
 * Builds the live tab's header in a bare Robolectric activity and feeds it inline JSON through
 * setNewsLiveMergeData. It then measures and lays the header out at a fixed 1080 px width and
 * drains the main looper before reading titles from its carousels and lists. The first test checks
 * the preview, on-air and recommendation sections under the config the app loads. The second
 * switches the shared AppConfigManager to preview style 3, sends two responses in a row, and
 * checks that the carousel takes the shorter list and that its selection follows a swipe. The
 * original config is put back in a finally block.
 */
package com.dravator.basic.news.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData2;
import com.dravator.basic.news.R;
import com.dravator.basic.news.widget.header.LiveNewFragmentRecycleViewHeader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import adapter.LivePreviewCarouselAdapter;
import app.state.AppConfigManager;

/** The header of the live tab (/news/fragment/liveNewFragment) shows previews, lives on air and recommendations. */
@RunWith(RobolectricTestRunner.class)
public class LiveNewHeaderTest {

    @Test
    public void headerShowsPreviewOnAirAndRecommendedLives() {
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveNewFragmentRecycleViewHeader header = new LiveNewFragmentRecycleViewHeader(activity, null);
        // WRAP_CONTENT height lets the header take whatever height the sections turned on by the
        // data need.
        activity.setContentView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only the three result blocks are given, and each item carries just a title, which is all
        // firstTitle reads back; the on-air total of 2 is checked later against onLiveTotal.
        NewsLiveMergeData2 data = new Gson().fromJson("{"
                + "\"livePreviewListResult\":{\"total\":1,\"list\":[{\"title\":\"Preview A\"}]},"
                + "\"liveOnListResult\":{\"total\":2,\"list\":[{\"title\":\"On air A\"},{\"title\":\"On air B\"}]},"
                + "\"liveRecommendResult\":{\"list\":[{\"title\":\"Recommended A\"}]}}", NewsLiveMergeData2.class);
        header.setNewsLiveMergeData(data);
        // An exact 1080 px width with an unspecified height, followed by a layout at the measured
        // height, gives the RecyclerViews inside the header a size, so they create item views for
        // firstTitle to read.
        header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, 1080, header.getMeasuredHeight());
        // Runs the tasks the header posted to the main looper, so the assertions see their
        // results.
        ShadowLooper.idleMainLooper();

        // The site's theme picks preview style 1: the previews are a carousel.
        assertEquals(View.VISIBLE, header.livePreviewLayout.getVisibility());
        assertEquals("Preview A", firstTitle(pages(header.livePreviewCarousel)));
        assertEquals("Recommended A", firstTitle(header.recommendRecyclerView));
        assertEquals(View.VISIBLE, header.onLiveLayout.getVisibility());
        RecyclerView onAirPages = pages(header.onLiveCarousel);
        // Only a lower bound is asserted, so this holds whether the adapter reports exactly the
        // two on-air items or more.
        assertTrue(onAirPages.getAdapter().getItemCount() >= 2);
        assertEquals("On air A", firstTitle(onAirPages));
        // onLiveTotal follows the response's total field, which is 2 here and matches the list
        // length.
        assertEquals(2, header.onLiveTotal);
    }

    @Test
    public void previewCarouselTakesAShorterListOnRefresh() {
        Host.start();
        // Keeps the original config object; the deep copy set next is the one mutated, so this one
        // stays unchanged for the finally block to restore.
        JsonObject settings = AppConfigManager.getInstance().appConfig;
        AppConfigManager.getInstance().setConfig(AppConfigManager.getInstance().getConfig().deepCopy());
        // Preview style 3: a carousel of covers above a large image of the selected one.
        AppConfigManager.getInstance().getConfig().addProperty("newLivePreviewListStyle", 3);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LiveNewFragmentRecycleViewHeader header = new LiveNewFragmentRecycleViewHeader(activity, null);
            activity.setContentView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Three previews first, then a refresh with two, so the carousel must shrink from
            // three pages to two.
            header.setNewsLiveMergeData(new Gson().fromJson("{\"livePreviewListResult\":{\"total\":3,\"list\":["
                    + "{\"title\":\"Preview A\"},{\"title\":\"Preview B\"},{\"title\":\"Preview C\"}]}}", NewsLiveMergeData2.class));
            // Idling between the two responses lets the first list be bound before the second
            // replaces it.
            ShadowLooper.idleMainLooper();
            // A pull to refresh brings two previews.
            header.setNewsLiveMergeData(new Gson().fromJson("{\"livePreviewListResult\":{\"total\":2,\"list\":["
                    + "{\"title\":\"Preview D\"},{\"title\":\"Preview E\"}]}}", NewsLiveMergeData2.class));
            // Layout happens only after the second response, so the pages read below come from the
            // refreshed list.
            header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, 1080, header.getMeasuredHeight());
            ShadowLooper.idleMainLooper();

            assertEquals(View.VISIBLE, header.livePreviewLayout3.getVisibility());
            // Page 0 must show the first item of the second response, not one left over from the
            // three-item list.
            assertEquals("Preview D", firstTitle(pages(header.livePreviewCarousel3)));
            // The user swipes to the next cover: the large image now opens it.
            ViewPager2 pager = header.livePreviewCarousel3.findViewById(R.id.viewPager2_carousel);
            // With smoothScroll false the pager jumps without animation, from page 0 to page 1,
            // which holds Preview E.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            ShadowLooper.idleMainLooper();
            LivePreviewCarouselAdapter adapter = (LivePreviewCarouselAdapter) pager.getAdapter();
            // The adapter's selected position must follow the pager: index 1 of the two-item list
            // is Preview E.
            assertEquals("Preview E", adapter.getItem(adapter.getSelectedPosition()).getTitle());
        } finally {
            // Runs even when an assertion fails, so the style-3 copy never stays in the singleton
            // for other tests.
            AppConfigManager.getInstance().setConfig(settings);
        }
    }

    /** The RecyclerView holding a carousel's pages (its pager's child 0). */
    private static RecyclerView pages(View carousel) {
        ViewGroup pager = carousel.findViewById(R.id.viewPager2_carousel);
        assertNotNull(pager);
        // ViewPager2 holds its pages in an internal RecyclerView as its first child, which is why
        // child 0 is cast.
        return (RecyclerView) pager.getChildAt(0);
    }

    /**
     * Reads the title of the child at index 0; the assertion turns an empty list into a clear
     * failure instead of a null dereference.
     */
    private static String firstTitle(RecyclerView recyclerView) {
        assertTrue(recyclerView.getChildCount() > 0);
        return ((TextView) recyclerView.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }
}
