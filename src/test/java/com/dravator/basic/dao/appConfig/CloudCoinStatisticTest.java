/*
 * Each test opens a NewsDetailActivity for a signed-in user and then queries the content server's
 * log list for that user's visit events of the article. setUp installs a copy of the app config
 * carrying the cloud count key and id, and the After method puts the original object back, so the
 * additions do not reach other tests. The first test reaches an article by tapping the first
 * content-type-1 item in the home list. The second opens two articles directly with a read delay
 * of 2, closes one at once and keeps the other open.
 */
package com.dravator.basic.dao.appConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.launch.SplashMainActivity;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.basic.news.fragment.NewsDetailFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import app.adapter.NewsAdapter;
import app.channel.RouteNavigator;
import app.news.fragment.FirstNewsFragment;
import app.player.VideoPlayerManager;
import app.state.AppConfigManager;
import app.state.UserManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ContentServer;

/**
 * The cloud-coin statistics: with the site's cloud count settings, reading an article
 * sends a "visit" of it, for the signed-in user, to the count platform (the content server stand-in
 * here); with a read delay, only an article still open when the delay ends counts. The user
 * (u1002, no phone, so no points are asked for) and the articles are used by no other test.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCoinStatisticTest {

    /**
     * One client is shared by every log query.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Holds the original config object so restoreSettings can put it back.
     */
    private JsonObject settings;

    @Before
    public void setUp() {
        // A new process: no video player has left its play tag (the article page compares it when it closes).
        VideoPlayerManager.getInstance().setPlayTag("");
        // The original is saved before setConfig replaces it with a copy.
        settings = AppConfigManager.getInstance().appConfig;
        // The site's served config carries these keys; a test that skips the splash sets them itself.
        AppConfigManager.getInstance().setConfig(AppConfigManager.getInstance().getConfig().deepCopy());
        // The properties go only into the copy, which leaves the saved object untouched.
        AppConfigManager.getInstance().getConfig().addProperty("fetchCloudCountAppKey", "coin-key");
        AppConfigManager.getInstance().getConfig().addProperty("fetchCloudCountAppId", "coin-app");
    }

    @After
    public void restoreSettings() {
        AppConfigManager.getInstance().setConfig(settings);
    }

    private static void signIn() {
        // Signs in with a user that has only an id and a name.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":\"u1002\",\"username\":\"李小华\"}", UserInfoBean.class));
    }

    /** The user's visits of the article that reached the count platform. */
    private static JsonArray visits(String articleId) {
        // The server filters visits by user, event and content id. The article ids used here are
        // plain digits, so they need no URL encoding.
        Request request = new Request.Builder().url(System.getProperty(ContentServer.SETTING)
                + "sdk/log/getLogList?userId=u1002&event=visit&contentId=" + articleId).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("list");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void readingAnArticleFromTheHomeListReportsAVisit() {
        SplashMainActivity activity = Host.openMainTab("首页");
        signIn();
        FirstNewsFragment[] home = new FirstNewsFragment[1];
        // Waits until the home list's adapter has data, because the tap needs a real article id.
        assertTrue(Host.waitFor(() -> (home[0] = Host.fragment(activity.getSupportFragmentManager().getFragments(), FirstNewsFragment.class)) != null
                && home[0].getView() != null && !((NewsAdapter) ((RecyclerView) home[0].getView().findViewById(R.id.recyclerView)).getAdapter()).getData().isEmpty()));
        RecyclerView list = home[0].getView().findViewById(R.id.recyclerView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        List<?> items = adapter.getData();
        int article = 0;
        // Content type 1 is the type open() also sets for an article, so the first such item in
        // the list is the one tapped.
        while (((NewsItemBean) items.get(article)).getContentType() != 1) {
            article++;
        }
        String id = ((NewsItemBean) items.get(article)).getId();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }
        // These raw sizes carry no mode bits, so they act as UNSPECIFIED specs. The layout then
        // fixes the 1080 by 1920 bounds in which rows get holders.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Header rows come before the data, so the header count turns the data index into an
        // adapter position.
        list.findViewHolderForAdapterPosition(article + adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent opened = app.getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric only records the start, so the detail page is built and set up from the
        // recorded intent.
        Robolectric.buildActivity(NewsDetailActivity.class, opened).setup();

        // The visit is reported after the page opens, so the test polls the server until one
        // arrives.
        assertTrue("no visit of " + id, Host.await(() -> visits(id).size() > 0));
        JsonObject visit = visits(id).get(0).getAsJsonObject();
        // The configured key and app id arrive in the logged record as accessKeyId and bucketName.
        assertEquals("coin-key", visit.get("accessKeyId").getAsString());
        assertEquals("coin-app", visit.get("bucketName").getAsString());
    }

    private static ActivityController<NewsDetailActivity> open(String articleId) {
        NewsItemBean item = new NewsItemBean();
        item.setId(articleId);
        item.setContentType(1);
        // Starts the detail page for a bare item carrying only an id and content type 1. The next
        // line builds the page from the intent this records.
        RouteNavigator.dispatchNewsDetail(null, RuntimeEnvironment.getApplication(), null, item, null, "102", "要闻", false);
        ActivityController<NewsDetailActivity> page = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Waits until a NewsDetailFragment is attached, so the caller gets a page that has loaded
        // its article.
        assertTrue("no article " + articleId, Host.await(() -> page.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewsDetailFragment)));
        return page;
    }

    @Test
    public void withAReadDelayOnlyAnArticleStillOpenCounts() {
        Host.start();
        signIn();
        AppConfigManager.getInstance().getConfig().addProperty("statisticNewsReadDelayTime", 2);

        // The first article is paused, stopped and destroyed right after it opens, before the read
        // delay can end.
        open("102001").pause().stop().destroy();
        open("102002");
        // The second article stays open, and its visit arriving shows that the delay has passed.
        assertTrue(Host.await(() -> visits("102002").size() > 0));
        long end = System.currentTimeMillis() + 500L;
        // Host.await is used only as a 500 ms wait here, with its result ignored, so a late visit
        // for the closed article would have time to show up.
        Host.await(() -> System.currentTimeMillis() > end);
        assertEquals(0, visits("102001").size());
    }
}
