/*
 * Builds channel pages through ChannelFragmentFactory from hand-made ChannelBeans whose alias
 * chooses the page, hosts them in a bare FragmentActivity, and waits for server data to fill them.
 * The local-channel test goes on through the area picker and back. The sub-sites test taps a row
 * and builds the detail activity from the recorded intent. The leaders test compares colour
 * luminance to check that text stands out from its background. The last test opens the main
 * screen's home tab and checks the class of each channel page.
 */
package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.SelectLocationActivity;
import com.dravator.basic.main.activity.SubstationDetailActivity;

import com.dravator.basic.core.widget.TestFragment;
import com.dravator.basic.main.launch.SplashMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.channel.ChannelFragmentFactory;
import app.main.ui.SubstationFragment;
import app.news.fragment.LocalFragment;

/**
 * Channels whose alias picks a page of its own (ChannelFragmentFactory), with the server's
 * channels under them: a local channel ("local") with its districts and area picker, and a
 * sub-sites channel ("quanmeifenzhan…") whose sub-sites open their news page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAliasPagesTest {

    /** The page the channel's alias picks, shown. */
    private static Fragment show(String id, String name, String alias) {
        // Every test that goes through show gets Host.start from here.
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelBean channel = new ChannelBean();
        channel.setId(id);
        channel.setName(name);
        channel.setAlias(alias);
        // The activity serves as the factory's context; the fragment it returns is attached only
        // on the next line.
        Fragment page = ChannelFragmentFactory.createFragment(activity, channel);
        // commitNow attaches the page synchronously, so its view exists when show returns and
        // callers can read getView right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void districtIsChosenInTheAreaPicker() {
        Fragment page = show("195", "区县", "local");
        assertTrue("not the local page: " + page, page instanceof LocalFragment);
        LocalFragment local = (LocalFragment) page;
        // Waits until the public channelList holds exactly two districts and a current one is set;
        // both fields are read straight from the fragment.
        assertTrue("no districts", Host.await(() -> local.channelList != null && local.channelList.size() == 2 && local.currentChannel != null));
        // Before any pick the current district is 五华区; the pick below moves to 盘龙区, the picker's
        // second row.
        assertEquals("五华区", local.currentChannel.getName());
        assertTrue("no district news", Host.waitFor(() -> texts(page).contains("五华区：老街区改造完工")));

        // Calling the opener with a null view records a started intent, which is then used to
        // build the picker activity.
        local.openLocationSelector(null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no area picker", started);
        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class, started).setup().get();
        // The picker loads its own district list, so the row tap waits until both rows are in its
        // adapter.
        assertTrue("no districts listed", Host.await(() -> picker.channelAdapter.getItemCount() == 2));
        // The picker's row tap (its adapter's item click) on the second district.
        picker.onChannelItemClick(picker.channelAdapter, null, 1);
        // A finished picker alone is not enough; the next wait proves the pick reached the local
        // page.
        assertTrue(picker.isFinishing());
        assertTrue("district not shown", Host.await(() -> "盘龙区".equals(local.currentChannel.getName())));
    }

    @Test
    public void subSitesChannelListsAndOpensTheSubSites() {
        Fragment page = show("190", "分站", "quanmeifenzhan");
        assertTrue("not the sub-sites page: " + page, page instanceof SubstationFragment);
        SubstationFragment sites = (SubstationFragment) page;
        // Waits for the sub-site adapter to hold both sub-sites before their names or rows are
        // read.
        assertTrue("no sub-sites", Host.await(() -> sites.adapter.getItemCount() == 2));
        assertEquals("城东分站", sites.adapter.getItem(0).getName());

        RecyclerView list = page.getView().findViewById(R.id.rv_substation);
        // Exact 1080×1920 measure and layout specs create the row views, without which
        // getChildAt(1) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The second row is clicked, so the started intent must carry the second sub-site, 城西分站,
        // not the first.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no sub-site page", started);
        // The component is compared by class-name string against the detail activity.
        assertEquals("com.dravator.basic.main.activity.SubstationDetailActivity", started.getComponent().getClassName());
        assertEquals("城西分站", ((ChannelBean) started.getParcelableExtra("channel")).getName());
        // The sub-site's page shows the sub-site's news at the top, under its title.
        View site = Robolectric.buildActivity(SubstationDetailActivity.class, started).setup().get().getWindow().getDecorView();
        // The matching text must be shown, laid out with a width above zero, and sit in the top
        // quarter of the window; for a window 1920 high, its top must be under 480.
        assertTrue("no sub-site news", Host.waitFor(() -> Host.views(site, TextView.class).stream()
                .anyMatch(t -> "城西分站：口袋公园建成".contentEquals(t.getText()) && t.isShown() && t.getWidth() > 0 && top(t) < site.getHeight() / 4)));
    }

    /** The leaders channel shows its leader channels and, under the first, that channel's leaders. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leadersChannelShowsItsLeaderChannelsAndLeaders() {
        Fragment page = show("111", "领导", "mmpoliticalleader");
        // The failure message lists every text shown, so a miss shows what the page held instead.
        assertTrue(texts(page).toString(), Host.waitFor(() -> texts(page).containsAll(List.of("市领导", "市委", "陈建国"))));
        // A leader's name shows on the page's background, the unselected sub-tab on its own.
        int pageColour = ((ColorDrawable) page.getView().findViewById(R.id.container).getBackground()).getColor();
        for (TextView text : Host.views(page.getView(), TextView.class)) {
            if (text.getText().toString().equals("陈建国")) {
                assertTrue("the name does not show", contrasts(text.getCurrentTextColor(), pageColour));
            } else if (text.getText().toString().equals("市政府")) {
                // The chip colour is sampled from the top-left pixel of the sub-tab's bitmap
                // background; the NATIVE graphics mode set on this test gives that bitmap real
                // pixels.
                int chip = ((BitmapDrawable) text.getBackground()).getBitmap().getPixel(0, 0);
                assertTrue("the sub-tab does not show", contrasts(text.getCurrentTextColor(), chip));
            }
        }
    }

    private static boolean contrasts(int text, int background) {
        // Luminance runs from 0 to 1, and text counts as readable when it differs from its
        // background by more than 0.3; black text on white, for example, differs by 1.
        return Math.abs(Color.luminance(text) - Color.luminance(background)) > 0.3f;
    }

    /** Where the view's top is in its window. */
    private static int top(View view) {
        // getLocationInWindow fills x then y, so index 1 holds the top edge.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /** The texts the page's views show. */
    private static List<String> texts(Fragment page) {
        List<String> texts = new ArrayList<>();
        // Collects every text view whatever its visibility, in the order Host.views returns them.
        for (TextView text : Host.views(page.getView(), TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The home tab's channels (the server's) each open their own page, none a placeholder. */
    @Test
    public void homeChannelsOpenTheirPages() {
        SplashMainActivity activity = Host.openMainTab("首页");
        MainFragment[] main = new MainFragment[1];
        // main is a one-element array so the lambda can store the MainFragment it finds; the wait
        // ends only once more than four channel pages exist.
        assertTrue(Host.waitFor(() -> (main[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), MainFragment.class)) != null
                && main[0].fragments.size() > 4));
        List<String> pages = new ArrayList<>();
        for (Fragment page : main[0].fragments) {
            // Fails, naming the page, if any channel page is a TestFragment.
            assertTrue("a placeholder page: " + page, !(page instanceof TestFragment));
            // Simple class names are collected, so the check below compares names and needs no
            // import of each page class.
            pages.add(page.getClass().getSimpleName());
        }
        // containsAll allows extra pages; only these nine must be present.
        assertTrue(pages.toString(), pages.containsAll(List.of("LiveAppointFragment", "LiveNewFragment", "MediaFragment", "VideoListFragment",
                "PaiFragment", "LeaderParentFragment2", "DgActivityFragment", "SubstationFragment", "LocalFragment")));
        // The site info opens pai: its page offers the entrance for posting.
        Fragment pai = main[0].fragments.get(pages.indexOf("PaiFragment"));
        // The null check on getView keeps the wait from failing before the pai page has a view.
        assertTrue("no pai entrance", Host.waitFor(() -> pai.getView() != null && pai.getView().findViewById(R.id.iv_pai_entrance).isShown()));
    }
}
