/*
 * Robolectric checks for how the service-group pages lay out and refresh. The first test opens the
 * 服务 tab, polls until the list fragment has drawn a non-empty heading, and then compares where the
 * heading, the entry list and an entry icon sit in the window. The second test fetches the groups
 * through ApiService and routes them in a Bundle to ServiceManageActivity. It then builds that
 * activity from the intent Host returns and inspects its adapter's header. The third test attaches
 * GovernmentServiceFragment to a ServiceActivity, waits for its list to fill, and then refreshes
 * it with the first group alone.
 */
package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ServiceGroupListAdapter;
import app.channel.RouteNavigator;
import app.main.ui.GovernmentServiceFragment;
import app.network.ApiService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.main.activity.ServiceActivity;
import com.dravator.basic.main.activity.ServiceManageActivity;
import com.dravator.basic.main.R;
import com.dravator.basic.main.launch.SplashMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 服务 tab, under its title bar, lists the server's service groups, each under its heading, with its entries' icons. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListTest {

    @Test
    public void eachGroupShowsItsHeadingAboveItsEntries() {
        SplashMainActivity activity = Host.openMainTab("服务");
        // The one-slot array lets the polling lambda hand back the heading it found, because a
        // captured local must be effectively final.
        TextView[] heading = new TextView[1];
        assertTrue(Host.waitFor(() -> {
            ServiceListFragment page = Host.fragment(activity.getSupportFragmentManager().getFragments(), ServiceListFragment.class);
            // The fragment or its view can still be null while the tab is being built, so each
            // poll checks both and otherwise yields null.
            heading[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.tv_item_name);
            // Requiring a positive height means layout has run; without it the position checks
            // below could compare zeros.
            return heading[0] != null && heading[0].isShown() && heading[0].getText().length() > 0 && heading[0].getHeight() > 0;
        }));
        // The tab's title bar spans the page, so its name shows.
        View page = Host.fragment(activity.getSupportFragmentManager().getFragments(), ServiceListFragment.class).getView();
        assertEquals(page.getWidth(), page.findViewById(R.id.nav_title_bar).getWidth());
        // Climbing two parents from the heading reaches the group's item view, so the entry list
        // found there belongs to that same group.
        View entries = ((View) heading[0].getParent().getParent()).findViewById(R.id.recyclerview_comment);
        View icon = entries.findViewById(R.id.iv_img);
        // Window coordinates are compared because the heading and the list sit in different
        // parents. A heading at y 100 that is 40 px high needs the list to start at y 140 or
        // lower.
        assertTrue("the heading is not above its entries", top(heading[0]) + heading[0].getHeight() <= top(entries));
        float density = icon.getResources().getDisplayMetrics().density;
        // The 32 dp minimum is converted to pixels: at density 2.0 the icon must be at least 64 px
        // on each side.
        assertTrue("the entry icon is " + icon.getWidth() + " px wide", icon.getWidth() >= 32 * density && icon.getHeight() >= 32 * density);
    }

    /**
     * 服务管理, opened with the server's groups and one chosen service as the service pages open it,
     * heads the grid of chosen services with its heading, and badges each other service to add.
     */
    @Test
    public void serviceManageHeadsItsGridAndBadgesTheServicesToAdd() {
        Host.start();
        List<ServiceGroupBean> groups = RetrofitManager.getInstance().create(ApiService.class)
                .getServiceList(new ServiceParams().getMapNotNull()).blockingFirst().getList();
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("serviceGroupList", new ArrayList<>(groups));
        // putParcelableArrayList takes an ArrayList, so the subList view is copied. This line also
        // requires the first group to hold at least one service.
        extras.putParcelableArrayList("homeService", new ArrayList<>(groups.get(0).getServiceList().subList(0, 1)));
        RouteNavigator.navigateWithBundle("/main/ServiceManageActivity", extras);
        // The intent Host returns is reused, so the activity is built with the extras routed
        // above; setup takes it through create, start and resume.
        ServiceManageActivity page = Robolectric.buildActivity(ServiceManageActivity.class, Host.nextStarted(ServiceManageActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View header = page.adapter.getHeaderLayout();
        TextView heading = header.findViewById(R.id.tv_service_group);
        View grid = header.findViewById(R.id.recyclerview_comment);
        assertEquals(page.getString(R.string.commonServices), heading.getText().toString());
        // The positive height keeps a zero-size heading from passing the order check.
        assertTrue("the heading is not above its grid", heading.getHeight() > 0 && top(heading) + heading.getHeight() <= top(grid));
        // A badge outside the chosen grid (whose badges are delete badges) is an add badge.
        ImageView badge = Host.views(page.recyclerView, ImageView.class).stream()
                .filter(view -> view.getId() == R.id.iv_add_img && view.isShown() && !grid.equals(view.getParent().getParent().getParent())).findFirst().get();
        assertTrue("the add badge shows nothing", badge.getDrawable() != null && badge.getWidth() > 0);
    }

    /** The government services page, refreshed to its first group alone, lists none of the groups it showed before. */
    @Test
    public void governmentServicesRefreshedToOneGroupListsNoOldGroups() {
        Host.start();
        // The services page hosts it on government sites.
        FragmentActivity host = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        GovernmentServiceFragment page = (GovernmentServiceFragment) ARouter.getInstance()
                .build("/main/GovernmentServiceFragment").withBoolean("isDetaild", true).navigation();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page can hold several RecyclerViews; get() throws if none of them has a
        // ServiceGroupListAdapter.
        RecyclerView list = Host.views(page.getView(), RecyclerView.class).stream()
                .filter(view -> view.getAdapter() instanceof ServiceGroupListAdapter).findFirst().get();
        // Waiting for the first load means the refresh below replaces groups already shown rather
        // than an empty list.
        assertTrue(Host.await(() -> list.getAdapter().getItemCount() > 0));
        List<ServiceGroupBean> groups = RetrofitManager.getInstance().create(ApiService.class)
                .getAppServiceList(new ServiceParams().getMapNotNull()).blockingFirst().getList();
        page.showServiceGroups(groups.subList(0, 1));
        assertEquals(0, ((ServiceGroupListAdapter) list.getAdapter()).getData().size());
    }

    /**
     * Returns the view's y position in the window, which can be compared across parents, unlike
     * getTop.
     */
    private static int top(View view) {
        // getLocationInWindow fills [x, y] into this two-slot array.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
