package com.dravator.basic.main.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dravator.basic.core.Walk.run;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.BasicFunctionsActivity;
import com.dravator.basic.main.guide.SplashActivity;
import com.dravator.basic.me.activity.SettingActivity;
import com.dravator.basic.me.fragment.MeFragment;
import com.dravator.basic.news.detail.NewsDetailActivity;
import com.dravator.basic.news.fragment.NewsDetailFragment;
import com.dravator.basic.news.live.LiveActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.state.AppConfigManager;
import app.state.UserManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ContentServer;

/**
 * The start up to the main tabs: SplashMainActivity on a fresh install, against the
 * content server's stand-in, with the user agreeing to or refusing the privacy terms, and the
 * bottom tabs switching the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashMainTest {

    /** The foot list of the app template the server stand-in serves. */
    private static List<String> footNames() throws Exception {
        JsonObject template;
        try (FileReader reader = new FileReader("stubs/server/data/apptpl.json")) {
            template = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<String> names = new ArrayList<>();
        for (JsonElement foot : template.getAsJsonArray("footList")) {
            names.add(foot.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Before
    public void setUp() {
        // SpCache keeps the preferences of the first application it saw; each test has a new one.
        // They are set at once, so that background work left from an earlier test cannot bind
        // SpCache to that test's application.
        SpCache.prefs = null;
        SpCache.init(RuntimeEnvironment.getApplication());
        Host.start();
    }

    @Test
    public void privacyAcceptedRunsLaunchTasksAndShowsTabsFromData() throws Exception {
        SplashMainActivity activity = Robolectric.buildActivity(SplashMainActivity.class, new Intent()).setup().get();
        PrivacyView privacy = find(activity.getWindow().getDecorView(), PrivacyView.class);
        assertNotNull("a fresh install shows the privacy terms", privacy);
        privacy.btnOk.performClick();

        assertTrue("the tabs come after the site info", waitFor(() -> activity.getMVuPagerAdapter() != null));
        assertNull("the privacy view is gone", find(activity.getWindow().getDecorView(), PrivacyView.class));
        List<String> names = footNames();
        assertEquals(names.size(), activity.getViewPagerMain().getAdapter().getCount());
        assertEquals(names, tabTitles(activity));

        // The server's ad data has a picture: the splash ad shows before the launch tasks.
        assertNotNull(activity.getSplashAdFragment());

        // The launch tasks run in turn (the storage check finds enough space and shows nothing) down
        // to NotificationPermissionTask, which asks for the notification permission.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        assertNull(ShadowDialog.getLatestDialog());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS),
                Arrays.asList(request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        assertNull("the splash ad has ended", activity.getSplashAdFragment());
        // The user refuses; the main screen stays.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        run(500);
        assertTrue(!activity.isFinishing());
        assertEquals(names, tabTitles(activity));
    }

    /**
     * The app as version 0.9.0, older than the served version file's 1.0.0: the launch tasks offer
     * the update; the user answers with the dialog's button, and the later tasks run (down to the
     * notification permission request). Returns the page asked to show the new app, if any.
     */
    private static Intent answerTheUpdateOffer(int button) {
        android.content.pm.PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionName = "0.9.0";
        SplashMainActivity activity = Robolectric.buildActivity(SplashMainActivity.class, new Intent()).setup().get();
        find(activity.getWindow().getDecorView(), PrivacyView.class).btnOk.performClick();
        assertTrue("no update offered", waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", offer.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("升级", offer.getButton(android.app.AlertDialog.BUTTON_POSITIVE).getText().toString());
        offer.getButton(button).performClick();
        assertTrue("the launch stopped at the update check", waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
        }
        return next;
    }

    @Test
    public void updateOfferCancelledLetsTheLaunchGoOn() {
        assertNull(answerTheUpdateOffer(android.app.AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void updateOfferAcceptedShowsTheNewAppAndLetsTheLaunchGoOn() {
        Intent shown = answerTheUpdateOffer(android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://www.news-site.example/app/news-1.0.0.apk", shown.getDataString());
    }

    /** The terms' pages are found where the privacy view checks them, so it offers their plain addresses. */
    @Test
    public void privacyTermsLinksAreFound() {
        SplashMainActivity activity = Robolectric.buildActivity(SplashMainActivity.class, new Intent()).setup().get();
        PrivacyView privacy = find(activity.getWindow().getDecorView(), PrivacyView.class);
        assertTrue(waitFor(() -> privacy.serviceUrl != null && privacy.privacyUrl != null));
        assertEquals("https://www.site.example/html/agreement.html", privacy.serviceUrl);
        assertEquals("https://www.site.example/html/privacyStatement.html", privacy.privacyUrl);
    }

    /** A touch on the splash ad's 跳过 skips the ad to the main tabs; it opens no landing page. */
    @Test
    public void touchOnSkipEndsTheAdWithoutItsLandingPage() {
        SplashMainActivity activity = Robolectric.buildActivity(SplashMainActivity.class, new Intent()).setup().get();
        find(activity.getWindow().getDecorView(), PrivacyView.class).btnOk.performClick();
        View[] skip = new View[1];
        assertTrue(waitFor(() -> activity.getSplashAdFragment() != null && activity.getSplashAdFragment().getView() != null
                && (skip[0] = activity.getSplashAdFragment().getView().findViewById(R.id.tv_skip)).isShown() && skip[0].getWidth() > 0));
        int[] at = new int[2];
        skip[0].getLocationInWindow(at);
        float x = at[0] + skip[0].getWidth() / 2f;
        float y = at[1] + skip[0].getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        run(300);

        assertNull("the splash ad has ended", activity.getSplashAdFragment());
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            assertTrue("a landing page opened: " + started, started.getComponent() == null);
        }
    }

    @Test
    public void privacyRefusedOpensBasicFunctions() {
        SplashMainActivity activity = Robolectric.buildActivity(SplashMainActivity.class, new Intent()).setup().get();
        PrivacyView privacy = find(activity.getWindow().getDecorView(), PrivacyView.class);
        privacy.tvCancel.performClick();
        run(500);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BasicFunctionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull("no tabs without consent", activity.getMVuPagerAdapter());

        // The basic functions mode opens with its exit bar.
        BasicFunctionsActivity basic = Robolectric.buildActivity(BasicFunctionsActivity.class, next).setup().get();
        assertTrue(basic.findViewById(R.id.tv_exit).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bottomTabsSwitchPages() {
        SplashMainActivity activity = Robolectric.buildActivity(SplashMainActivity.class, new Intent()).setup().get();
        find(activity.getWindow().getDecorView(), PrivacyView.class).btnOk.performClick();
        assertTrue(waitFor(() -> activity.getMVuPagerAdapter() != null));
        run(500);
        assertEquals(0, activity.getViewPagerMain().getCurrentItem());

        List<CommonPagerTitleView> tabs = tabViews(activity);
        // Each tab shows its icon; a tab's icon changes when it is selected.
        for (CommonPagerTitleView tab : tabs) {
            View icon = tab.findViewById(R.id.iv_foot_icon);
            assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0);
        }
        int unselected = iconPixel(tabs.get(1));
        tabs.get(1).performClick();
        run(200);
        assertNotEquals(unselected, iconPixel(tabs.get(1)));
        assertEquals(1, activity.getViewPagerMain().getCurrentItem());
        assertEquals(1, activity.getBottomNavAdapter().selectedIndex);
        assertEquals(1, activity.getFootTabHandler().getCurrentIndex());
        // Each page is the tab fragment the pager asks the router for, told its foot index.
        Fragment page = activity.getMVuPagerAdapter().getFragment(1);
        assertNotNull(page);
        assertEquals(1, page.getArguments().getInt("FOOT_INDEX"));
        assertTrue(page.isAdded());

        tabs.get(0).performClick();
        run(200);
        assertEquals(0, activity.getViewPagerMain().getCurrentItem());
        assertEquals(0, activity.getBottomNavAdapter().selectedIndex);
    }

    @Test
    public void servedAppConfigTakesEffect() {
        // No config in memory, as in a new process (the cache, in the preferences, is new too).
        AppConfigManager.getInstance().setConfig(null);
        SplashMainActivity activity = Host.openMainTab("我的");
        // The served json/AndroidAppConfig.json turns the privacy settings entry on (this site's
        // default is the plain privacy statement).
        assertTrue(Host.await(() -> AppConfigManager.getInstance().getConfig().has("isOpenPrivacySetting")));
        MeFragment me = Host.fragment(activity.getSupportFragmentManager().getFragments(), MeFragment.class);
        me.getView().findViewById(com.dravator.basic.me.R.id.tv_setting).performClick();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !SettingActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertNotNull(next);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(com.dravator.basic.me.R.id.rl_privacy_setting).getVisibility());
        assertEquals(View.GONE, settings.findViewById(com.dravator.basic.me.R.id.rl_privacy).getVisibility());
    }

    /** With the terms agreed, the start reports the signed-in user's login to the count platform. */
    @Test
    public void startReportsTheUsersLogin() {
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":\"u1001\",\"username\":\"张晓明\"}", UserInfoBean.class));
        int before = logins();
        Host.openMainTab("首页");
        assertTrue(Host.waitFor(() -> logins() > before));
    }

    /**
     * Links of the app's own scheme open their item from outside the app, through the launcher's
     * trampoline and the start: an article, a live; an article of an unknown id shows the page's
     * own message.
     */
    @Test
    public void linksOpenTheirItems() {
        NewsDetailActivity article = openLink("demoapp:///open?contentType=1&id=101001", NewsDetailActivity.class);
        assertTrue("no article", Host.await(() -> article.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewsDetailFragment)));
        assertEquals("101001", article.contentId);

        LiveActivity live = openLink("demoapp:///open?contentType=7&id=L2007", LiveActivity.class);
        assertTrue("no live", Host.await(() -> Host.views(live.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(text -> text.isShown() && "直播：江滨公园灯光秀".contentEquals(text.getText()))));

        NewsDetailActivity unknown = openLink("demoapp:///open?contentType=1&id=999999", NewsDetailActivity.class);
        EmptyLayout message = find(unknown.getWindow().getDecorView(), EmptyLayout.class);
        assertTrue("no message", Host.await(() -> message.isShown()));
    }

    /** Hands the link to the app as Android does, agreeing to the terms on the first start, and opens the page it starts. */
    private static <A extends Activity> A openLink(String link, Class<A> page) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        SplashMainActivity main = Robolectric.buildActivity(SplashMainActivity.class, Host.nextStarted(SplashMainActivity.class)).setup().get();
        PrivacyView privacy = find(main.getWindow().getDecorView(), PrivacyView.class);
        if (privacy != null) {
            privacy.btnOk.performClick();
        }
        Intent[] opened = new Intent[1];
        assertTrue("nothing opened for " + link, waitFor(() -> (opened[0] = Host.nextStarted(page)) != null));
        return Robolectric.buildActivity(page, opened[0]).setup().get();
    }

    /** The logins of u1001 that reached the count platform. */
    private static int logins() {
        Request request = new Request.Builder().url(System.getProperty(ContentServer.SETTING)
                + "sdk/log/getLogList?userId=u1001&event=user_login").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("list").size();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<CommonPagerTitleView> tabViews(SplashMainActivity activity) {
        List<CommonPagerTitleView> tabs = new ArrayList<>();
        collect(activity.getBinding().magicIndicatorMain, CommonPagerTitleView.class, tabs);
        return tabs;
    }

    private static int iconPixel(CommonPagerTitleView tab) {
        return ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.iv_foot_icon)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static List<String> tabTitles(SplashMainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (CommonPagerTitleView tab : tabViews(activity)) {
            List<TextView> texts = new ArrayList<>();
            collect(tab, TextView.class, texts);
            for (TextView text : texts) {
                if (text.isShown() && text.getText().length() > 0) {
                    titles.add(text.getText().toString());
                    break;
                }
            }
        }
        return titles;
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    private static <T> T find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Runs the main looper (clock included) until the condition holds, for at most about 20 s. */
    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(50);
        }
        return condition.getAsBoolean();
    }
}
