package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.Host;
import com.dravator.basic.main.R;
import com.dravator.basic.main.launch.SplashMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 服务 tab, under its title bar, lists the server's service groups, each under its heading, with its entries' icons. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    @Test
    public void eachGroupShowsItsHeadingAboveItsEntries() {
        SplashMainActivity activity = Host.openMainTab("服务");
        TextView[] heading = new TextView[1];
        assertTrue(Host.waitFor(() -> {
            ServiceListFragment page = Host.fragment(activity.getSupportFragmentManager().getFragments(), ServiceListFragment.class);
            heading[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.tv_item_name);
            return heading[0] != null && heading[0].isShown() && heading[0].getText().length() > 0 && heading[0].getHeight() > 0;
        }));
        // The tab's title bar spans the page, so its name shows.
        View page = Host.fragment(activity.getSupportFragmentManager().getFragments(), ServiceListFragment.class).getView();
        assertEquals(page.getWidth(), page.findViewById(R.id.nav_title_bar).getWidth());
        View entries = ((View) heading[0].getParent().getParent()).findViewById(R.id.recyclerview_comment);
        View icon = entries.findViewById(R.id.iv_img);
        assertTrue("the heading is not above its entries", top(heading[0]) + heading[0].getHeight() <= top(entries));
        float density = icon.getResources().getDisplayMetrics().density;
        assertTrue("the entry icon is " + icon.getWidth() + " px wide", icon.getWidth() >= 32 * density && icon.getHeight() >= 32 * density);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
