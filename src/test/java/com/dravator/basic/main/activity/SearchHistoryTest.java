/*
 * Seeds two earlier search terms into the stored "news" history in SpCache, opens the search page
 * through RouteNavigator, and then reads the history area. It checks the visible texts in order,
 * then checks that the first two tags lie on one row and are each narrower than half the list. The
 * seeding comes first so that the stored list is in place when the activity is built.
 */
package com.dravator.basic.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.channel.RouteNavigator;

/** The search page shows the earlier searches under their heading, as tags side by side. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void earlierSearchesShowAsTagsUnderTheirHeading() {
        Host.start();
        // SpCache keeps the preferences of the first application it saw; this test has a new one.
        SpCache.prefs = null;
        SpCache.putList(RuntimeEnvironment.getApplication(), "HISTOTY_news", new ArrayList<>(List.of("公交线路", "天气")));
        FootListBean home = new FootListBean();
        // The key seeded above ends in this same tool type, "news", and the page is expected to
        // show the history kept under it.
        home.setToolType("news");
        // Robolectric records the started intent instead of running it; the next line takes that
        // intent back to build the activity.
        RouteNavigator.openSearchPage(home, 0, false, null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        // Runs the work posted to the main looper, so adapter updates and layout are done before
        // any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        for (TextView text : Host.views(search.findViewById(R.id.rl_serarch_history), TextView.class)) {
            // Only shown texts count, so hidden views inside the history area stay out of the
            // expected list; the order is the one Host.views returns.
            if (text.isShown()) {
                shown.add(text.getText().toString());
            }
        }
        assertEquals(List.of("历史搜索", "公交线路", "天气"), shown);
        RecyclerView tags = search.findViewById(R.id.recyclerview);
        // Equal tops for children 0 and 1 mean the tags sit side by side rather than stacked.
        assertEquals("the tags share a row", tags.getChildAt(0).getTop(), tags.getChildAt(1).getTop());
        // The width check rules out a single tag stretched across the whole row.
        assertTrue(tags.getChildAt(0).getWidth() < tags.getWidth() / 2);
    }
}
