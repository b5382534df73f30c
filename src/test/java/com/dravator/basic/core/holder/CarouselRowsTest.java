/*
 * Each banner test gets its home-list row by item id through row(). row() opens the home tab,
 * waits until the FirstNewsFragment's adapter data holds that id, and forces a large layout so the
 * row's view holder exists. texts() and currentPage() then read what the row and its carousel's
 * visible page show. The navigation tests first drain the application's started-activity queue, so
 * the next recorded intent is the one their click produced. The leak test builds a horizontal list
 * apart from the home screen, passes it to CarouselHelper, detaches it and polls the garbage
 * collector.
 */
package com.dravator.basic.core.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.carousel.CarouselView4;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.main.launch.SplashMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;
import app.channel.CarouselHelper;
import app.news.fragment.FirstNewsFragment;

/**
 * The home list's carousel rows, as a user sees them from the start (splash, privacy agreed, home
 * tab): a topic with a carousel list shows its items as banner pages, a news-collection style card
 * (card type 5) shows its news as banner pages and its title opens the card's more page, and a
 * style card with activities shows them as pages that open the activity's page. A rolling row's
 * list is let go once it leaves the window.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselRowsTest {

    /** The home list's row of the item with that id, laid out. */
    private static View row(String id) {
        SplashMainActivity activity = Host.openMainTab("首页");
        // The arrays let the waitFor lambda keep the fragment and index it found. Each poll looks
        // both up again, because neither may exist yet.
        FirstNewsFragment[] home = new FirstNewsFragment[1];
        int[] index = {-1};
        assertTrue(Host.waitFor(() -> (home[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), FirstNewsFragment.class)) != null
                && home[0].getView() != null && (index[0] = indexOf(home[0], id)) >= 0));
        RecyclerView list = home[0].getView().findViewById(R.id.recyclerView);
        // Adapter positions count header rows first, so the data index is shifted. For example,
        // index 3 with one header becomes position 4.
        int position = index[0] + ((NewsAdapter) list.getAdapter()).getHeaderCount();
        // A tall list lays out every row of the first page.
        list.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs. The explicit 1080 by 8000 layout then gives the
        // layout manager the bounds it fills with rows.
        list.layout(0, 0, 1080, 8000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, which
        // would make this line throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOf(FirstNewsFragment home, String id) {
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        // A missing list or adapter counts as empty data, so waitFor keeps polling instead of
        // failing.
        List<?> data = list == null || list.getAdapter() == null ? new ArrayList<>() : ((NewsAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(((NewsItemBean) data.get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : Host.views(view, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The page view of the carousel's current page. */
    private static View currentPage(CarouselView4 carousel) {
        // The carousel's first nested RecyclerView holds its pages, and the carousel's current
        // item is used as that list's adapter position.
        RecyclerView pages = Host.views(carousel, RecyclerView.class).get(0);
        return pages.findViewHolderForAdapterPosition(carousel.getCurrentItem()).itemView;
    }

    @Test
    public void rollingListIsLetGoOnceItLeavesTheWindow() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(new NewsTypeAdapter(activity));
        activity.setContentView(list);
        // Two blank items are enough to give the list content through the helper.
        CarouselHelper.INSTANCE.loadNewsItems(list, Arrays.asList(new NewsItemBean(), new NewsItemBean()));
        WeakReference<RecyclerView> left = new WeakReference<>(list);
        // Replacing the content view detaches the list from the window.
        activity.setContentView(new View(activity));
        // Clearing the local leaves the weak reference as the only path the test holds to the
        // list.
        list = null;
        // System.gc is only a request, so it is retried up to 50 times with 100 ms pauses, about
        // five seconds, until the list is collected.
        for (int i = 0; i < 50 && left.get() != null; i++) {
            System.gc();
            Thread.sleep(100);
        }
        assertNull(left.get());
    }

    @Test
    public void topicBannerShowsTheTopicsCarouselItems() {
        View row = row("101120");
        assertTrue(texts(row).contains("新年文化惠民季"));
        CarouselView4 carousel = Host.views(row, CarouselView4.class).get(0);
        assertTrue(texts(currentPage(carousel)).contains("推荐新闻 第2条"));
    }

    @Test
    public void collectionCardShowsItsNewsAndItsTitleOpensTheMorePage() {
        View row = row("s103");
        CarouselView4 carousel = Host.views(row, CarouselView4.class).get(0);
        assertTrue(texts(currentPage(carousel)).contains("推荐新闻 第11条"));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Empties the intents queued while the home tab opened, so the header click's intent is
        // the next one read.
        while (app.getNextStartedActivity() != null) {
        }
        row.findViewById(R.id.ll_header).performClick();
        Intent opened = app.getNextStartedActivity();
        assertNotNull(opened);
        // The more page receives the whole card as a parcelable under "styleCardBean", and its id
        // must match the tapped row.
        assertEquals("s103", ((StyleCardBean) opened.getParcelableExtra("styleCardBean")).getId());
    }

    @Test
    public void activityCardShowsItsActivitiesAndOpensOne() {
        View row = row("s104");
        CarouselView4 carousel = Host.views(row, CarouselView4.class).get(0);
        View page = currentPage(carousel);
        assertTrue(texts(page).contains("投票"));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The same drain as above, so the page tap's intent is the next one read.
        while (app.getNextStartedActivity() != null) {
        }
        page.performClick();
        Intent opened = app.getNextStartedActivity();
        assertNotNull(opened);
        // The activity page is opened with a WebBean under "web_bean", whose URL must be the
        // activity's address.
        assertEquals("https://www.news-site.example/html/activity/act1.html", ((WebBean) opened.getParcelableExtra("web_bean")).getUrl());
    }
}
