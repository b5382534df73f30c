/*
 * Reads the home channel list in setUp, then hosts a FirstNewsFragment or NewsFragment for one of
 * those channels in a bare FragmentActivity and checks the adapter's data: the first load, next
 * pages, refresh, a failed load, carousels, the style card row, the media list style and praise
 * toggling. Other tests drive the main screen's top bar, ChannelFragmentFactory, RouteNavigator
 * and the pop-up advert dialog, then check the intents they record. Most checks wait on a
 * condition through Host.await or Host.waitFor rather than reading right after setup.
 */
package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.logic.news.RequestStyleCardContentsLogic;
import com.dravator.basic.dao.model.events.PopEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.main.activity.NewsActivity;
import com.dravator.basic.main.guide.UrlActivity;
import com.dravator.basic.main.launch.SplashMainActivity;
import com.dravator.basic.news.activity.ChannelEditActivity;
import com.dravator.basic.news.fragment.PartyFragment;
import com.dravator.basic.news.live.LiveActivity;
import com.dravator.client.ui.activity.ScanActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.adapter.NewsAdapter;
import app.channel.ChannelFragmentFactory;
import app.channel.RouteNavigator;
import app.dialog.PopAdvertDialog;
import app.news.fragment.FirstNewsFragment;
import app.news.fragment.NewsFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ContentServer;

/**
 * The channel news lists of the main screen against the content server stand-in: channel 0's list
 * with its carousel and its style card, pull-to-refresh and load-more (page 2 appended, then the
 * end), and another channel's list. The fragments are hosted directly in an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    /**
     * Filled by setUp; JUnit builds a new test instance for each test, so changing these beans
     * (such as clearing an alias) does not carry into other tests.
     */
    private final List<ChannelBean> channels = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Same base-address property and home channel JSON as the other tests use, so every test
        // here works on the server's own channels.
        Request request = new Request.Builder()
                .url(System.getProperty(ContentServer.SETTING) + "json/channel/shouye.channeljson").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject home = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The server's order is kept: index 0 is the channel for FirstNewsFragment, and index
            // 1 is used for the plain NewsFragment tests.
            for (ChannelBean channel : new Gson().fromJson(home.get("list"), ChannelBean[].class)) {
                channels.add(channel);
            }
        }
    }

    /**
     * Puts the channel into the fragment's existing arguments, hosts the fragment in a new
     * activity inside a FrameLayout with id lay_content, and commits synchronously so its view is
     * ready on return. The type bound lets callers get back the exact fragment subtype they passed
     * in.
     */
    private static <F extends NewsFragment> F show(F fragment, ChannelBean channel) {
        fragment.getArguments().putParcelable("channel", channel);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.lay_content);
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }

    /**
     * Reads the adapter's data rather than the views, so it counts every loaded item, including
     * ones not laid out; each item is cast to NewsItemBean.
     */
    private static List<String> ids(NewsFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        List<String> ids = new ArrayList<>();
        for (Object item : ((NewsAdapter) list.getAdapter()).getData()) {
            ids.add(((NewsItemBean) item).getId());
        }
        return ids;
    }

    /** The ids of every news item of the channel, as the server holds them. */
    private static List<String> serverIds(ChannelBean channel) throws Exception {
        // pageSize=1000 asks for the whole channel in one page, which serves as the full set the
        // load-more loop must reach.
        Request request = new Request.Builder().url(System.getProperty(ContentServer.SETTING)
                + "contentapi/api/content/getContentList?pageNum=1&pageSize=1000&channelId=" + channel.getId()).build();
        List<String> ids = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject page = JsonParser.parseString(response.body().string()).getAsJsonObject();
            for (NewsItemBean item : new Gson().fromJson(page.get("list"), NewsItemBean[].class)) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    private static RefreshLayout refreshLayout(NewsFragment fragment) {
        return fragment.getView().findViewById(R.id.refreshLayout);
    }

    @Test
    public void firstChannelShowsItsNewsAndCarousel() {
        ChannelBean first = channels.get(0);
        FirstNewsFragment fragment = show(new FirstNewsFragment(), first);
        assertTrue(Host.await(() -> !ids(fragment).isEmpty()));
        // The ids of channel 0's items begin with the channel's id, which ties the shown list to
        // the channel passed in.
        assertTrue(ids(fragment).get(0).startsWith(first.getId()));
        // The carousel list is a public field filled along with the news, so it is read directly
        // once the list is non-empty.
        assertTrue(fragment.bannerNewsList != null && !fragment.bannerNewsList.isEmpty());
    }

    /** The first channel's list (the published list.json, shown 20 at a time) loads its next page when scrolled to its end. */
    @Test
    public void firstChannelLoadsItsNextPage() {
        FirstNewsFragment fragment = show(new FirstNewsFragment(), channels.get(0));
        assertTrue(Host.await(() -> !ids(fragment).isEmpty()));
        int firstPage = ids(fragment).size();
        View page = fragment.getView();
        // Exact 1080×1920 specs give the list a real height, so canScrollVertically below has
        // something to measure.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // A user's swipes, down to the end of the list.
        while (list.canScrollVertically(1)) {
            // Scrolls one screen height at a time until nothing is left below.
            list.scrollBy(0, 1920);
        }
        // firstPage is an effectively final int, so the lambda can compare against it.
        assertTrue(Host.await(() -> ids(fragment).size() > firstPage));
    }

    /** The home tab's top bar shows the site's top navigation; its add-channel button opens the channel editor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeTopBarShowsTheSitesNavigation() {
        SplashMainActivity activity = Host.openMainTab("首页");
        MainFragment[] main = new MainFragment[1];
        // Waits until the MainFragment exists and its channelListResult is set, which is when the
        // top bar has its navigation.
        assertTrue(Host.waitFor(() -> (main[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), MainFragment.class)) != null
                && main[0].channelListResult != null));
        List<String> shown = new ArrayList<>();
        for (RelativeLayout slot : Host.views(main[0].titleBar, RelativeLayout.class)) {
            // Counts only shown slots tagged with a NavListBean, in view order, which must match
            // the five tool types expected below.
            if (slot.isShown() && slot.getTag() instanceof NavListBean) {
                shown.add(((NavListBean) slot.getTag()).getToolType());
            }
        }
        assertEquals(Arrays.asList("logo", "epaper", "search", "scan", "burst"), shown);
        // The search hint shows on its box, drawn over the white bar.
        Bitmap box = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(box);
        canvas.drawColor(Color.WHITE);
        Drawable background = main[0].titleBar.middleContainer.getBackground();
        background.setBounds(0, 0, 16, 16);
        background.draw(canvas);
        float hint = Color.luminance(main[0].titleBar.searchTextView.getCurrentTextColor());
        // The same 0.3 luminance gap as elsewhere: hint and box must differ by more than 0.3 on
        // the 0-to-1 scale.
        assertTrue("the search hint does not show", Math.abs(hint - Color.luminance(box.getPixel(8, 8))) > 0.3f);
        main[0].titleBar.addChannelImage.performClick();
        assertNotNull("no channel editor", Host.nextStarted(ChannelEditActivity.class));
    }

    /** The top bar's scan opens the scan screen; the text it returns opens in the main screen, which hosts the scan. */
    @Test
    public void homeTopBarScanOpensTheScannedLink() {
        // The scan path is exercised with the camera permission already granted to the
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SplashMainActivity activity = Host.openMainTab("首页");
        MainFragment[] main = new MainFragment[1];
        assertTrue(Host.waitFor(() -> (main[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), MainFragment.class)) != null
                && main[0].channelListResult != null));
        for (RelativeLayout slot : Host.views(main[0].titleBar, RelativeLayout.class)) {
            // Clicks every slot whose NavListBean tool type is "scan".
            if (slot.getTag() instanceof NavListBean && "scan".equals(((NavListBean) slot.getTag()).getToolType())) {
                slot.performClick();
            }
        }
        Intent[] scan = new Intent[1];
        // scan is a one-element array so the lambda can keep the ScanActivity intent it finds.
        assertTrue("no scan screen", Host.await(() -> (scan[0] = Host.nextStarted(ScanActivity.class)) != null));
        String link = "https://www.news-site.example/html/service/s02.html";
        // Delivers a result to the main screen as if ScanActivity returned it, with the link under
        // the KEY_RESULT extra.
        shadowOf(activity).receiveResult(scan[0], Activity.RESULT_OK, new Intent().putExtra("KEY_RESULT", link));
        Intent[] opened = new Intent[1];
        assertTrue("no web page", Host.await(() -> (opened[0] = Host.nextStarted(UrlActivity.class)) != null));
        // The opened URL is the scanned link with hideTopView=1 and isFullScreen=1 appended after
        // a question mark.
        assertEquals(link + "?hideTopView=1&isFullScreen=1", ((WebBean) opened[0].getParcelableExtra("web_bean")).getUrl());
    }

    @Test
    public void refreshAndLoadMoreAppendPagesToTheEnd() throws Exception {
        // Channel 1 gets a plain NewsFragment, separate from the first channel's
        // FirstNewsFragment.
        NewsFragment fragment = show(new NewsFragment(), channels.get(1));
        assertTrue(Host.await(() -> !ids(fragment).isEmpty()));
        List<String> firstPage = ids(fragment);

        // onLoadMore is called directly with the fragment's own refresh layout instead of by
        // scrolling.
        fragment.onLoadMore(refreshLayout(fragment));
        assertTrue(Host.await(() -> ids(fragment).size() > firstPage.size()));
        // The first page stays at the front unchanged, so the next page is appended rather than
        // swapped in.
        assertEquals(firstPage, ids(fragment).subList(0, firstPage.size()));

        // End of list: loading stops adding rows once every news item of the channel is shown,
        // each once.
        int size;
        // Each round asks for one more page and waits for the list to grow; the wait's result is
        // ignored, so a round that adds nothing ends the loop.
        do {
            size = ids(fragment).size();
            fragment.onLoadMore(refreshLayout(fragment));
            // before copies size into an effectively final local for the lambda, because size is
            // reassigned every round.
            int before = size;
            Host.await(() -> ids(fragment).size() > before);
        } while (ids(fragment).size() > size);
        // A HashSet of the same size as the list means no id appears twice.
        assertEquals(new HashSet<>(ids(fragment)).size(), ids(fragment).size());
        // Compared against the whole channel fetched as one page of 1000.
        assertTrue(ids(fragment).containsAll(serverIds(channels.get(1))));

        // Refresh must bring back exactly the first page, dropping every appended page.
        fragment.onRefresh(refreshLayout(fragment));
        assertTrue(Host.await(() -> ids(fragment).equals(firstPage)));
    }

    /** A list request that fails before anything is shown ends the loading and offers a retry. */
    @Test
    public void failedFirstLoadShowsTheErrorView() {
        NewsFragment fragment = show(new NewsFragment(), channels.get(1));
        // Reports a timeout for the style-card request, named by its logic class, straight to the
        // fragment's error handler before any data is shown.
        fragment.handleError(false, RequestStyleCardContentsLogic.class.getName(), 0, "timeout");
        EmptyLayout empty = fragment.getView().findViewById(R.id.empty_view);
        // NETWORK_ERROR on the empty view is the state that offers the retry.
        assertEquals(EmptyLayout.NETWORK_ERROR, empty.getErrorState());
    }

    /** A channel that has no alias shows its news and its carousel. */
    @Test
    public void channelWithoutAliasShowsItsCarousel() {
        ChannelBean channel = channels.get(1);
        // Clears the alias on this test's own copy of channel 1.
        channel.setAlias(null);
        NewsFragment fragment = show(new NewsFragment(), channel);
        assertTrue(Host.await(() -> !ids(fragment).isEmpty()));
        assertTrue(fragment.bannerNewsList != null && !fragment.bannerNewsList.isEmpty());
    }

    @Test
    public void styleCardRowShowsTheCardsNews() {
        FirstNewsFragment fragment = show(new FirstNewsFragment(), channels.get(0));
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        // The style card is an item of content type 20 in the adapter's data, found by
        // styleCardIndex.
        assertTrue(Host.await(() -> styleCardIndex(adapter) >= 0));
        int index = styleCardIndex(adapter);
        StyleCardBean card = adapter.getData().get(index).getStyleCardBean();
        assertFalse(card.getContentList().isEmpty());

        // The adapter position is the data index plus the header rows, the same offset used for
        // the leader card.
        list.scrollToPosition(index + adapter.getHeaderCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(index + adapter.getHeaderCount());
        ViewFlipper flipper = row.itemView.findViewById(R.id.homepage_notice_vf);
        // The flipper holds one child per news item of the card.
        assertEquals(card.getContentList().size(), flipper.getChildCount());
    }

    /** A channel of source type "party" opens its news list through the /new route group. */
    /** A media account's news list (list style 111) shows the praise count of its rows. */
    @Test
    public void mediaNewsListShowsThePraiseCount() {
        NewsFragment fragment = show(new NewsFragment(), channels.get(1));
        assertTrue(Host.await(() -> !ids(fragment).isEmpty()));
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        // List style 111 is set on the adapter directly, and setList replaces the loaded data with
        // one hand-made item whose praise count is "12".
        adapter.setLayoutStyle(111);
        adapter.setList(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "{\"id\":\"m5001\",\"contentType\":1,\"title\":\"媒体号新闻\",\"mediaDetailPraiseCount\":\"12\"}", NewsItemBean.class))));
        list.measure(0, 0);
        // The 8000-high layout binds the single row, so its view holder exists below.
        list.layout(0, 0, 1080, 8000);
        // Position getHeaderCount() is the first data row, that is, the hand-made item.
        android.widget.TextView count = list.findViewHolderForAdapterPosition(adapter.getHeaderCount()).itemView.findViewById(R.id.tv_praise_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("12", count.getText().toString());
    }

    /** A second tap on an article's praise, after the first was accepted, withdraws the praise. */
    @Test
    public void secondPraiseTapWithdrawsThePraise() {
        NewsFragment fragment = show(new NewsFragment(), channels.get(1));
        assertTrue(Host.await(() -> !ids(fragment).isEmpty()));
        NewsAdapter adapter = (NewsAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter();
        NewsItemBean item = adapter.getData().get(0);
        // The count before any tap; the first tap must raise it by one and the second must bring
        // it back.
        int count = adapter.getProperties(item).getPraiseCount();
        fragment.onClickPraiseBtn(0, item);
        assertTrue(Host.await(() -> adapter.getProperties(item).getPraiseCount() == count + 1));
        // The click time is reset between the two taps, so the second is not measured against the
        // first.
        FastClickUtils.resetLastClickTime();
        fragment.onClickPraiseBtn(0, item);
        // Waiting for the count to leave count + 1 and then checking that it equals count shows
        // the second tap withdrew the praise rather than adding another.
        assertTrue(Host.await(() -> adapter.getProperties(item).getPraiseCount() != count + 1));
        assertEquals(count, adapter.getProperties(item).getPraiseCount());
    }

    @Test
    public void partyChannelOpensItsNewsList() {
        // Built with the two-argument constructor from channel 1's id and name only, then given
        // source type "party".
        ChannelBean party = new ChannelBean(channels.get(1).getId(), channels.get(1).getName());
        party.setSourceType("party");
        Fragment page = ChannelFragmentFactory.createFragment(RuntimeEnvironment.getApplication(), party);
        assertTrue(page instanceof PartyFragment);
        // The party page's "channel" argument keeps the id, so the page gets the channel it was
        // made for.
        assertEquals(party.getId(), ((ChannelBean) page.getArguments().getParcelable("channel")).getId());
    }

    /** A news channel that comes without an alias opens its news list. */
    @Test
    public void channelWithoutAliasOpensItsNewsList() {
        ChannelBean channel = channels.get(1);
        channel.setAlias(null);
        // With no alias, the factory must fall back to a NewsFragment.
        Fragment page = ChannelFragmentFactory.createFragment(RuntimeEnvironment.getApplication(), channel);
        assertTrue(page instanceof NewsFragment);
    }

    /** The local-district channel opens its channel page, which shows the channel's fragment in its content area. */
    @Test
    public void localChannelPageShowsItsChannel() {
        ChannelBean local = new ChannelBean("195", "区县");
        local.setAlias("local");
        // openChannel records a NewsActivity intent, which the next lines build the activity from.
        RouteNavigator.openChannel(RuntimeEnvironment.getApplication(), local);
        Intent started = Host.nextStarted(NewsActivity.class);
        NewsActivity page = Robolectric.buildActivity(NewsActivity.class, started).setup().get();
        // The channel fragment is added to fl_content after setup, so the test waits for it there.
        assertTrue(Host.await(() -> page.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null));
        View shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        // The fragment's view must be a direct child of fl_content, not nested elsewhere.
        assertEquals(page.findViewById(R.id.fl_content), shown.getParent());
        assertTrue(shown.isShown());
    }

    /** A pop-up for a live known only by its id (source type 1, content type 7) opens that live's page. */
    @Test
    public void liveIdPopUpOpensTheLivePage() {
        // A pop-up with source type 1, content type 7 and contentId "7001", parsed from JSON as
        // the server would send it.
        PopDataBean pop = new Gson().fromJson("{\"sourceType\":1,\"contentType\":7,\"contentId\":\"7001\",\"title\":\"直播\"}", PopDataBean.class);
        RouteNavigator.openPopData(RuntimeEnvironment.getApplication(), pop);
        Intent started = Host.nextStarted(LiveActivity.class);
        assertNotNull("no live page", started);
        // The live id travels as the contentId string extra.
        assertEquals("7001", started.getStringExtra("contentId"));
    }

    /** The home list's pop-up advert, rebuilt after a rotation from its saved arguments, still opens its target when its picture is tapped. */
    @Test
    public void popUpRebuiltAfterRotationOpensItsTarget() {
        FirstNewsFragment fragment = show(new FirstNewsFragment(), channels.get(0));
        // handlePopAdvert leaves the dialog in floatAdvertDialog; only its arguments are reused
        // below.
        fragment.handlePopAdvert(new PopEvent(new Gson().fromJson("{\"sourceType\":1,\"contentType\":7,\"contentId\":\"7001\"}", PopDataBean.class)));
        // As the framework rebuilds it in the new activity: no-argument constructor, the saved arguments.
        PopAdvertDialog rebuilt = new PopAdvertDialog();
        rebuilt.setArguments(fragment.floatAdvertDialog.getArguments());
        // showNow in a new activity shows the dialog at once under the tag "pop", as after a
        // rotation.
        rebuilt.showNow(Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager(), "pop");
        ((ViewGroup) rebuilt.getDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The tap on the content's first child, the picture, must open the live page from the
        // saved arguments alone.
        Intent started = Host.nextStarted(LiveActivity.class);
        assertNotNull("no live page", started);
        assertEquals("7001", started.getStringExtra("contentId"));
    }

    /**
     * Returns the data index of the first item with content type 20, or -1 when there is none;
     * callers add the header count to get the adapter position.
     */
    private static int styleCardIndex(NewsAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getContentType() == 20) {
                return i;
            }
        }
        return -1;
    }
}
