/*
 * Checks account pages reached the way the app reaches them: a route or RouteNavigator call is
 * made from a plain FragmentActivity host, Host.nextStarted returns the intent for the expected
 * page class, and Robolectric builds that page from the intent. Views are measured and laid out by
 * hand so rows exist, and content that comes later is polled with Host.await before the
 * assertions. Several tests first sign in u1001 through UserManager, and one books a live directly
 * on the content server with OkHttp. Helpers lay out a view at phone size, read the latest toast
 * and find the first RecyclerView in a view tree.
 */
package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.ReadRecordCache;
import com.dravator.basic.main.activity.NewsActivity;
import com.dravator.basic.main.launch.SplashMainActivity;
import com.dravator.certification.activity.AuthInfoActivity;
import com.dravator.basic.me.activity.AboutUsActivity;
import com.dravator.basic.me.activity.BurstListActivity;
import com.dravator.basic.me.activity.HistoryActivity;
import com.dravator.basic.me.fragment.MeFragment;
import com.dravator.basic.me.activity.LiveAppointmentActivity;
import com.dravator.basic.me.activity.MyCollectActivity;
import com.dravator.basic.me.activity.ReceivedCommentActivity;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import app.state.UserManager;
import com.alibaba.android.arouter.launcher.ARouter;
import android.view.ViewGroup;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.channel.RouteNavigator;

/**
 * More of the account's pages: reading history, live reservations, comments received, and
 * the Me tab's menu reaching its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /**
     * Bare activity, rebuilt before each test, that routes and navigators start pages from.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        Host.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Uses EXACTLY specs, so the view is exactly 1080x1920 whatever its layout params ask for,
     * then lays it out in that box; a RecyclerView only creates the child rows the tests read
     * during such a pass.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** An article opened from a list shows first in the history, read just now; clearing empties the list. */
    @Test
    public void historyListsTheOpenedArticleAndClears() {
        // The read-record cache is a singleton that outlives a test, so it is emptied first;
        // otherwise a record left by an earlier test could be the first title row found.
        ReadRecordCache.getInstance().clearAll();
        NewsItemBean read = new Gson().fromJson(
                "{\"id\":\"101001\",\"title\":\"推荐新闻 第1条\",\"contentType\":1}", NewsItemBean.class);
        // The item is opened through the navigator, the same path a list uses, and that opening
        // puts it in the history; the history page is then opened the same way.
        RouteNavigator.openNewsItem(host, read);
        RouteNavigator.openHistoryPage(host);
        Intent next = Host.nextStarted(HistoryActivity.class);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        // Back, title and clear share the title row; back and clear show their icons.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The looper has been idled so the title bar is laid out: equal tops put back and clear on
        // one row, and the left/right comparisons require the order back, title, clear from left
        // to right.
        assertEquals(history.leftButton.getTop(), history.rightButton.getTop());
        assertTrue(history.rightButton.getLeft() > history.titleText.getRight() && history.titleText.getLeft() > history.leftButton.getRight());
        assertTrue(history.leftButton.getDrawable() != null && history.rightButton.getDrawable() != null);
        RecyclerView list = history.recyclerView;
        layOut(list);
        // Walks the laid-out children and keeps the first one that has a title view; the loop
        // condition stops as soon as row is set.
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            row = list.getChildAt(i).findViewById(R.id.tv_news_title);
        }
        assertEquals("推荐新闻 第1条", ((TextView) row).getText().toString());
        // The time view is looked up in the title's parent, so title and time must share a parent
        // in the row layout; 刚刚 is the relative time for a record made moments ago.
        assertEquals("刚刚", ((TextView) ((View) row.getParent()).findViewById(R.id.tv_news_time)).getText().toString());

        // Clear is the right title button; both the adapter and the cache must be empty
        // afterwards, so emptying only the shown list would not pass.
        history.rightButton.performClick();
        assertEquals(0, history.newsItemAdapter.getItemCount());
        assertTrue(ReadRecordCache.getInstance().getHistoryList().isEmpty());
    }

    /** 关于我们 shows the app's logo (its icon) and names the app's version. */
    @Test
    public void aboutUsShowsTheLogoAndAppVersion() {
        // The about page is reached by its ARouter path and built from the intent Host.nextStarted
        // returns for AboutUsActivity.
        ARouter.getInstance().build("/me/AboutUsActivity").navigation(host);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, Host.nextStarted(AboutUsActivity.class)).setup().get();
        // Layout is redone on each poll so the logo's size reflects whatever has been set on it
        // since the last try; the poll ends once the logo has both a width and a height above
        // zero.
        assertTrue(Host.await(() -> {
            layOut(about.findViewById(android.R.id.content));
            return about.logoIv.getWidth() > 0 && about.logoIv.getHeight() > 0;
        }));
        assertEquals("版本号：1.0.0", about.tvVersion.getText().toString());
    }

    /** My live reservations: under its tabs, the lives the user booked, with their start time; a row's bell cancels the booking. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveReservationsListTheBookedLive() throws Exception {
        // u1001 is signed in first so the reservation page asks for that user's bookings.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        // The user has booked 城市夜景慢直播 (L2006).
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("userId", "u1001").add("liveId", "L2006").build();
        // The booking is posted straight to the content server, whose base URL the
        // ContentServer.SETTING system property holds, as a form with userId and liveId; the
        // response is closed unread because only its effect on the server matters.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty(server.ContentServer.SETTING) + "sceneapi/api/scene/live/doAdvance").post(form).build()).execute().close();
        ARouter.getInstance().build("/me/activity/LiveAppointmentActivity").navigation(host);
        Intent next = Host.nextStarted(LiveAppointmentActivity.class);
        LiveAppointmentActivity page = Robolectric.buildActivity(LiveAppointmentActivity.class, next).setup().get();
        View content = page.findViewById(android.R.id.content);
        // One-slot array so the lambda can hand the found list out; a lambda can only capture
        // effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The whole content view is laid out on each poll because the list sits inside the view
        // pager's page and may appear only after data arrives; the poll ends once some
        // RecyclerView exists and has a row.
        assertTrue(Host.await(() -> {
            layOut(content);
            list[0] = findRecycler(content);
            return list[0] != null && list[0].getChildCount() > 0;
        }));
        // The 未开始/已开始 tabs head the page; the booked live alone, which reads its start time (the sample data's begintime, in this zone).
        assertTrue(page.findViewById(R.id.tab_layout).getBottom() <= page.findViewById(R.id.viewPager).getTop());
        // Exactly one row means only the live booked above is listed for this user.
        assertEquals(1, list[0].getChildCount());
        assertEquals("城市夜景慢直播", ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The expected text is built from the same DateUtils calls, formatting the begin time in
        // millis as yyyy-MM-dd HH:mm in the default zone and then making it relative, so the check
        // holds in any zone and on any date.
        assertEquals(app.channel.DateUtils.formatRelativeMinute(app.channel.DateUtils.formatMillis(1797346800000L, "yyyy-MM-dd HH:mm")),
                ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        // The row's bell cancels the booking; the result comes back after the server answers, so
        // the toast is polled rather than read at once.
        list[0].getChildAt(0).findViewById(R.id.iv_operate).performClick();
        assertTrue(Host.await(() -> "已取消预约".equals(latestToast())));
    }

    /** A booked live on the same day next year shows its date, not today. */
    @Test
    public void liveReservationAYearAheadShowsItsDate() {
        // Same calendar date and time one year on, formatted like the begin times the page uses.
        java.util.Calendar nextYear = java.util.Calendar.getInstance();
        nextYear.add(java.util.Calendar.YEAR, 1);
        String begin = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(nextYear.getTime());
        // formatRelativeMinute must hand this string back unchanged rather than a same-day
        // relative form.
        assertEquals(begin, app.channel.DateUtils.formatRelativeMinute(begin));
    }

    /** Comments received: from the favourites page, the replies others wrote to the user's comments. */
    @Test
    public void receivedCommentsListTheRepliesToTheUsersComments() {
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        // navigateIfLoggedIn starts the favourites page because u1001 was signed in just before.
        RouteNavigator.navigateIfLoggedIn("/me/MyCollectActivity");
        MyCollectActivity favourites = Robolectric.buildActivity(MyCollectActivity.class, Host.nextStarted(MyCollectActivity.class)).setup().get();
        // The right-hand comment entry on the favourites page starts ReceivedCommentActivity,
        // built next from that intent.
        favourites.findViewById(R.id.right_comment).performClick();
        ReceivedCommentActivity received = Robolectric.buildActivity(ReceivedCommentActivity.class, Host.nextStarted(ReceivedCommentActivity.class)).setup().get();
        RecyclerView list = received.recyclerView;
        java.util.List<String> users = new java.util.ArrayList<>();
        assertTrue(Host.await(() -> {
            // Tall enough for a whole page of rows: replies other tests posted to the user's comments come first.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(19200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 19200);
            // The list is rebuilt on every poll, so names from an earlier layout pass are not
            // counted twice.
            users.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView user = list.getChildAt(i).findViewById(R.id.tv_user);
                if (user != null) {
                    users.add(user.getText().toString());
                }
            }
            // Two named rows end the poll; the assertion after it only needs the expected replier
            // somewhere among them, with the list printed if not.
            return users.size() >= 2;
        }));
        assertTrue(users.toString(), users.contains("李青"));
    }

    /**
     * The Me tab, reached from the start, shows the signed-in user's sign-in card and a menu whose
     * entries open their pages: an account page, a personal-tab channel and a page needing no account.
     */
    @Test
    public void meTabMenuOpensItsPagesAndShowsTheSignInCard() {
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        // The main screen is opened on the 我的 tab; its MeFragment is then looked up among the
        // fragment manager's fragments.
        SplashMainActivity main = Host.openMainTab("我的");
        MeFragment[] me = new MeFragment[1];
        // The assignment inside the condition keeps the fragment for the rest of the test; the
        // poll also requires the sign-in card to be shown before its text is read.
        assertTrue(Host.waitFor(() -> (me[0] = Host.fragment(main.getSupportFragmentManager().getFragments(), MeFragment.class)) != null
                && me[0].signInView.isShown()));
        assertTrue(((TextView) me[0].signInView.findViewById(R.id.tv_sign_in_situation)).getText().toString().contains("4"));

        // The fragment's view is laid out once so the menu rows exist when Host.views collects its
        // TextViews.
        layOut(me[0].getView());
        // Each pair is a menu label and the page class its row must start: an account page, a
        // personal-tab channel page, a certification page and a page needing no account.
        Object[][] entries = {{"我的爆料", BurstListActivity.class}, {"随手拍", NewsActivity.class},
                {"媒体认证", AuthInfoActivity.class}, {"关于我们", AboutUsActivity.class}};
        for (Object[] entry : entries) {
            View row = null;
            // The clicked view is the label's parent, taken as the row; if a label appears twice
            // the last match wins, and a missing label leaves row null.
            for (TextView text : Host.views(me[0].getView(), TextView.class)) {
                if (((String) entry[0]).contentEquals(text.getText())) {
                    row = (View) text.getParent();
                }
            }
            row.performClick();
            // The label is the failure message, so a row that starts the wrong page or none names
            // itself.
            assertNotNull((String) entry[0], Host.nextStarted((Class<?>) entry[1]));
        }
    }

    /**
     * A toast may carry only text or a custom view: with no view the text comes from ShadowToast,
     * otherwise from the view itself if it is a TextView or from its android.R.id.message child.
     * Returns null when no toast has been shown.
     */
    private static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /**
     * Depth-first search, the view itself first and then children in index order, returning the
     * first RecyclerView found or null when the tree has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
