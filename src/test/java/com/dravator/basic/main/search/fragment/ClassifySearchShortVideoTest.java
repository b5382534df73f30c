/*
 * Checks under Robolectric that the short-video search fragment, added to a bare activity with a
 * search word, first fills its adapter with exactly ten items and grows past ten after one
 * load-more call.
 */
package com.dravator.basic.main.search.fragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.core.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The short videos found by a search page on as the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class ClassifySearchShortVideoTest {

    @Test
    public void loadMoreAddsTheNextPage() {
        Host.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassifySearchShortVideoFragment found = ClassifySearchShortVideoFragment.newInstance("视频");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, found).commitNow();
        // The first wait pins the first page to ten items, so the later wait only has to see the
        // count rise above ten and needs no second page size.
        assertTrue(Host.await(() -> found.adapter.getItemCount() == 10));
        found.onLoadMore();
        assertTrue(Host.await(() -> found.adapter.getItemCount() > 10));
    }
}
