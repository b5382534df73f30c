/*
 * Drives the app's pages under Robolectric. A test navigates through an ARouter path or an app
 * helper, and startNext then turns the recorded start intent into a live activity. Each test first
 * calls Host.start() or Host.openMainTab. It then polls with Host.await until lists fill from the
 * server, finding RecyclerViews by walking the view tree. The test object subscribes to EventBus
 * only during the channel-choice test, where it collects ChannelSelectEvents in selected. The
 * elder edition test swaps in a copy of the app config and puts the original back in finally.
 */
package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.events.ChannelSelectEvent;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.activity.InstitutionsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.channel.RouteNavigator;
import app.launch.tasks.ElderGuildDialogTask;
import app.state.AppConfigManager;
import home.ui.ElderGuildDialog;

/**
 * The "/main" route group and the pages reached through it (search, services, e-paper,
 * channel choice, institutions, elder edition), against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainRoutesTest {

    /**
     * Filled by onChannelSelect only while this object is registered on the default bus. JUnit
     * makes a new instance for each test, so every test starts with this list empty.
     */
    private final List<ChannelSelectEvent> selected = new ArrayList<>();

    @Subscribe
    public void onChannelSelect(ChannelSelectEvent event) {
        selected.add(event);
    }

    /** Starts the page the last navigation asked for. */
    @SuppressWarnings("unchecked")
    private static Activity startNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity takes the intent off Robolectric's queue. Two calls in a row
        // therefore return two different starts, or null once none is left.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        // The page class is loaded by name from the intent's component so one helper can start any
        // page. The cast assumes the component is an Activity subclass.
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through its lifecycle up to visible, so its views exist for
        // the caller.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null if the tree
     * has none. When a page has several lists, the layout order decides which one is found.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int itemCount(Activity activity) {
        RecyclerView list = list(activity.getWindow().getDecorView());
        // Zero covers both "no list yet" and "no adapter yet", so await loops can poll before the
        // page has built its list.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The search page opened as the main page opens it; searching an empty key shows the code's message. */
    @Test
    public void searchWithEmptyKeyShowsMessage() throws Exception {
        Host.start();
        ARouter.getInstance().build("/main/searchActivity")
                .withString("toolType", "news")
                .withInt("type", 0)
                .withBoolean("is_home_news", true)
                .navigation(RuntimeEnvironment.getApplication());
        Activity activity = startNext();

        EditText key = activity.findViewById(R.id.searchkey);
        // Calling onEditorAction directly fires the search as the keyboard's search key would.
        // Nothing was typed, so the key is empty.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result of this wait is ignored. If no toast appears, toastText below fails on the
        // missing toast instead.
        Host.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("搜索内容不能为空", toastText());
    }

    /**
     * Searching a key lists the news the server finds for it (news only), and the key is kept in
     * the search history the page shows the next time it opens.
     */
    @Test
    public void searchListsTheMatchingNewsAndKeepsTheKey() throws Exception {
        Host.start();
        ARouter.getInstance().build("/main/searchActivity").withString("toolType", "news")
                .navigation(RuntimeEnvironment.getApplication());
        Activity activity = startNext();
        EditText key = activity.findViewById(R.id.searchkey);
        key.setText("湿地");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        for (Object item : searchResults(activity)) {
            assertTrue(((com.dravator.basic.dao.model.response.news.NewsItemBean) item).getTitle().contains("湿地"));
        }

        // Opening the page a second time reads the history saved by the first search. The key just
        // searched is expected at index 0.
        ARouter.getInstance().build("/main/searchActivity").withString("toolType", "news")
                .navigation(RuntimeEnvironment.getApplication());
        Activity again = startNext();
        RecyclerView history = again.findViewById(R.id.recyclerview);
        assertEquals("湿地", ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) history.getAdapter()).getData().get(0));
    }

    /** A title-only search (the type picker's 标题) lists only the news whose title has the key. */
    @Test
    public void titleSearchMatchesTitlesOnly() throws Exception {
        Host.start();
        ARouter.getInstance().build("/main/searchActivity").withString("toolType", "news")
                .navigation(RuntimeEnvironment.getApplication());
        Activity activity = startNext();
        // Tapping the type label opens a popup. The test reaches it through Robolectric's latest
        // popup window and checks the label before choosing it.
        activity.findViewById(R.id.tv_search_type).performClick();
        TextView title = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_title_search);
        assertEquals("标题", title.getText().toString());
        title.performClick();
        EditText key = activity.findViewById(R.id.searchkey);
        // Among the sample news, one title has the key and another's text alone has it.
        key.setText("市民");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // This loop would pass on an empty list, but searchResults already waits for at least one
        // item.
        for (Object item : searchResults(activity)) {
            assertTrue(((com.dravator.basic.dao.model.response.news.NewsItemBean) item).getTitle().contains("市民"));
        }
    }

    /** The search page's results, once listed. */
    private static List<?> searchResults(Activity activity) {
        // A one-slot array lets the lambda hand back the list it found, since a lambda can only
        // capture locals that are effectively final.
        RecyclerView[] results = new RecyclerView[1];
        assertTrue("no results", Host.await(() -> {
            // The list is looked up again on each poll, so one added under fl_body_search after
            // the search started is still found.
            results[0] = list(activity.findViewById(R.id.fl_body_search));
            return results[0] != null && results[0].getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                    && results[0].getAdapter().getItemCount() > 0;
        }));
        // getData is the adapter's list of items, not of views, so callers can cast each entry to
        // its item type.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) results[0].getAdapter()).getData();
    }

    /** The text of the last toast; the app's toasts carry it in their own view. */
    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        // When the toast's view is not itself a TextView, the text is looked up as
        // android.R.id.message inside it. ShadowToast.getLatestToast() is null if no toast was
        // shown, so callers wait for one first.
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** The services page (as a service card opens it) lists the server's service groups. */
    @Test
    public void servicePageListsServiceGroups() throws Exception {
        Host.start();
        ARouter.getInstance().build("/main/activity/ServiceActivity").navigation(RuntimeEnvironment.getApplication());
        Activity activity = startNext();

        // If the server returns no groups, the count stays at zero and the wait fails.
        assertTrue(Host.await(() -> itemCount(activity) > 0));
    }

    /** The e-paper list shows the server's papers; a paper opens the reader with its period. */
    @Test
    public void epaperListOpensReader() throws Exception {
        Host.start();
        // openEpaperPage leaves a start intent in the same queue as the ARouter calls above, so
        // startNext picks it up.
        RouteNavigator.openEpaperPage();
        Activity activity = startNext();
        RecyclerView papers = list(activity.getWindow().getDecorView());
        // The papers themselves, not the list's refresh header and footer rows.
        assertTrue(Host.await(() -> ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) papers.getAdapter())
                .getInnerAdapter().getItemCount() > 1));

        // The list is measured and laid out to 1080×1920 by hand so its rows exist as children
        // before one is tapped.
        papers.measure(0, 0);
        papers.layout(0, 0, 1080, 1920);
        papers.getChildAt(1).performClick();

        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dravator.basic.main.activity.ReadNewsActivity", reader.getComponent().getClassName());
        // The reader receives the chosen paper's period as a Parcelable extra. Its URL is compared
        // below with the URL the reader's web view has loaded.
        assertNotNull(reader.getParcelableExtra("lastPeriod"));

        // The reader shows that period's page.
        com.dravator.basic.main.activity.ReadNewsActivity page = Robolectric.buildActivity(
                com.dravator.basic.main.activity.ReadNewsActivity.class, reader).setup().get();
        // Idling the main looper runs posted work, so the reader's fragment has been added and has
        // had a chance to load its URL before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the reader closed itself", !page.isFinishing());
        com.dravator.basic.main.fragment.ReadNewsFragment paper = (com.dravator.basic.main.fragment.ReadNewsFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.fl_body_search);
        assertEquals(((com.dravator.basic.dao.model.response.paper.LastPeriodBean) reader.getParcelableExtra("lastPeriod")).getUrl(),
                paper.webView.getUrl());
    }

    /** Choosing a channel from the pulled-down list reports it and closes the page. */
    @Test
    public void selectChannelReportsChoice() throws Exception {
        Host.start();
        ArrayList<ChannelBean> channels = new ArrayList<>();
        // Each name doubles as the channel id, so the reported event can be checked by name alone.
        for (String name : new String[]{"要闻", "本地"}) {
            ChannelBean channel = new ChannelBean();
            channel.setId(name);
            channel.setName(name);
            channels.add(channel);
        }
        ARouter.getInstance().build("/main/selectChannelActivity")
                .withParcelableArrayList("channel", channels)
                .navigation(RuntimeEnvironment.getApplication());
        Activity activity = startNext();
        // Registered only after the page is open and unregistered in finally, so a failed
        // assertion leaves no subscriber on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            RecyclerView list = list(activity.getWindow().getDecorView());
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Tapping child 1 is expected to report 要闻, the first channel passed in, and exactly
            // one event.
            list.getChildAt(1).performClick();

            assertEquals(1, selected.size());
            assertEquals("要闻", selected.get(0).getChannelBean().getName());
            // After reporting the choice, the page is expected to finish itself.
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The institutions page lists the institutions and the organs of the first one. */
    @Test
    public void institutionsShowOrgansOfFirst() throws Exception {
        Host.start();
        ARouter.getInstance().build("/main/activity/InstitutionsActivity").navigation(RuntimeEnvironment.getApplication());
        InstitutionsActivity activity = (InstitutionsActivity) startNext();

        // The right list depends on the first institution, so it is the one awaited. The left list
        // is then checked without waiting.
        assertTrue(Host.await(() -> activity.rightAdapter.getItemCount() > 0));
        assertTrue(activity.leftAdapter.getItemCount() > 0);
    }

    /**
     * Where the settings turn the elder edition on, the start's guide to it runs (once); its picture
     * opens the elder edition, which shows its column grid.
     */
    @Test
    public void elderEditionShowsColumns() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        ElderGuildDialogTask task = new ElderGuildDialogTask();
        // With the stock settings the guide must not run. The flag is switched on below only in a
        // deep copy of the config.
        assertFalse("guide shown though the settings keep the elder edition off", task.shouldRun(app));
        // The original config object is kept so finally can restore it. Changing only the deep
        // copy leaves this original untouched for later tests.
        com.google.gson.JsonObject settings = AppConfigManager.getInstance().appConfig;
        AppConfigManager.getInstance().setConfig(AppConfigManager.getInstance().getConfig().deepCopy());
        AppConfigManager.getInstance().getConfig().addProperty("isNeedElderMode", true);
        try {
            assertTrue(task.shouldRun(app));

            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            List<Boolean> answers = new ArrayList<>();
            // answers::add collects every answer the guide reports. Tapping its picture is
            // expected to produce exactly one true.
            ElderGuildDialog guide = new ElderGuildDialog(host, answers::add);
            guide.show();
            // Showing the guide alone is expected to make shouldRun false, even before any tap,
            // which is what makes it run once.
            assertFalse("guide shown twice", task.shouldRun(app));
            guide.findViewById(R.id.iv_img).performClick();
            assertEquals(java.util.Collections.singletonList(true), answers);
            Activity activity = startNext();

            // The grid must hold exactly as many columns as there are names in
            // R.array.older_column_name_list.
            assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.older_column_name_list).length,
                    itemCount(activity));
            RecyclerView columns = list(activity.getWindow().getDecorView());
            // Waits until the first tile's cover has a drawable. As long as it stays null, the
            // wait keeps polling until it gives up.
            assertTrue("column covers not shown", Host.await(() -> columns.getChildCount() > 0
                    && ((android.widget.ImageView) columns.getChildAt(0).findViewById(R.id.iv_cover)).getDrawable() != null));
            // Each tile carries its column's name.
            assertEquals("看新闻", ((TextView) columns.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        } finally {
            AppConfigManager.getInstance().setConfig(settings);
        }
    }

    /** The Me tab's 长辈版 entry opens the elder edition, whose 看新闻 column opens its news channel. */
    @Test
    public void elderEditionFromTheMeTabOpensItsNews() {
        com.dravator.basic.main.launch.SplashMainActivity main = Host.openMainTab("我的");
        View[] entry = new View[1];
        // The 长辈版 entry is found by its text, and the click then goes to the label's parent view.
        assertTrue(Host.waitFor(() -> (entry[0] = Host.views(main.getWindow().getDecorView(), TextView.class).stream()
                .filter(text -> "长辈版".contentEquals(text.getText())).findFirst().orElse(null)) != null));
        ((View) entry[0].getParent()).performClick();
        com.dravator.basic.main.activity.ElderEditionMainActivity elder = Robolectric.buildActivity(
                com.dravator.basic.main.activity.ElderEditionMainActivity.class,
                Host.nextStarted(com.dravator.basic.main.activity.ElderEditionMainActivity.class)).setup().get();
        // The news column is located by its label string rather than a fixed position. onItemClick
        // is called directly, which skips layout and touch handling.
        int news = elder.adapter.getData().indexOf(elder.getString(R.string.watch_the_news));
        elder.onItemClick(elder.adapter, elder.recyclerView, news);

        Intent[] opened = new Intent[1];
        assertTrue(Host.await(() -> (opened[0] = Host.nextStarted(com.dravator.basic.main.activity.NewsActivity.class)) != null));
        Activity channel = Robolectric.buildActivity(com.dravator.basic.main.activity.NewsActivity.class, opened[0]).setup().get();
        // Passes once the opened channel shows a TextView with this item title.
        assertTrue(Host.await(() -> Host.views(channel.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(text -> "政情要闻 第1条".contentEquals(text.getText()))));
    }
}
