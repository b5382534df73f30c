package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.integral.IntegralDetailResponse;
import com.dravator.basic.dao.model.response.integral.IntegralTaskBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.model.response.integral.BeansDetailBean;
import com.dravator.basic.me.activity.BeansDetailActivity;
import com.dravator.basic.me.activity.IntegralDetailActivity;
import com.dravator.basic.me.widget.ActivitySignInView;
import com.dravator.basic.dao.model.response.user.ActivityDetail;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import android.content.Intent;
import com.dravator.basic.dao.utils.SignInActivityHelper;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.me.activity.PunchTheClockActivity;
import com.dravator.basic.me.fragment.IntegralDaysTaskFragment;
import com.dravator.basic.me.fragment.IntegralFragment;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.fragment.app.Fragment;

import app.state.UserManager;
import punch.PunchTaskFragment;

/**
 * The points pages (points detail with its tabs, beans, daily sign-in, check-in
 * tasks) against the content server stand-in, each opened through the program's own route.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsPagesTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        Host.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void signIn(String json) {
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(json, UserInfoBean.class));
    }

    private IntegralDetailActivity openPointsPage() {
        ARouter.getInstance().build("/me/activity/IntegralDetailActivity").navigation(host);
        return Robolectric.buildActivity(IntegralDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * The header shows the user's points total; the daily tasks tab lists the rules; the points
     * detail tab lists the user's own records.
     */
    @Test
    public void pointsPageShowsDailyTasksAndTheUsersRecords() {
        signIn("{\"id\":\"u1001\",\"us\":\"us-u1001\",\"phone\":\"13800000001\",\"username\":\"张明\"}");
        IntegralDetailActivity page = openPointsPage();
        assertEquals(View.VISIBLE, page.rlTop.getVisibility());
        // u1001's records in the sample data add up to 13 (other tests may earn more).
        assertTrue(Host.await(() -> page.tvIntegral.getText().toString().matches("\\d+")
                && Integer.parseInt(page.tvIntegral.getText().toString()) >= 13));
        IntegralDaysTaskFragment tasks = (IntegralDaysTaskFragment) page.pagerAdapter.getItem(0);
        assertTrue(Host.await(() -> tasks.adapter != null && tasks.adapter.getItemCount() == 8));
        assertEquals("每日登录", ((IntegralTaskBean) tasks.adapter.getItems().get(0)).getTaskName());

        page.viewPager.setCurrentItem(1);
        IntegralFragment records = (IntegralFragment) page.pagerAdapter.getItem(1);
        assertTrue(Host.await(() -> records.adapter != null && records.adapter.getItemCount() >= 4));
        List<String> names = new ArrayList<>();
        for (Object item : records.adapter.getItems()) {
            names.add(((IntegralDetailResponse) item).getName());
        }
        assertTrue(names.contains("阅读文章"));
    }

    /** Without a bound phone the page asks for one and shows no points. */
    @Test
    public void pointsPageAsksToBindAPhoneFirst() {
        signIn("{\"id\":\"u1002\",\"us\":\"us-u1002\",\"username\":\"李华\"}");
        IntegralDetailActivity page = openPointsPage();
        assertEquals(View.VISIBLE, page.rlBindPhone.getVisibility());
        assertEquals(View.GONE, page.rlTop.getVisibility());
    }

    /**
     * The beans page shows the balance it is given and the month's records; picking "spending"
     * leaves only what was spent, and a month without records shows none.
     */
    @Test
    public void beansPageListsTheMonthsRecordsByType() {
        signIn("{\"id\":\"u1001\",\"us\":\"us-u1001\",\"phone\":\"13800000001\",\"username\":\"张明\"}");
        ARouter.getInstance().build("/me/activity/BeansDetailActivity").withString("KEY_BEAN", "120").navigation(host);
        BeansDetailActivity page = Robolectric.buildActivity(BeansDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("120", page.tvBalance.getText().toString());
        assertEquals(new SimpleDateFormat("yyyyMM").format(new java.util.Date()), page.selectedMonth);
        Calendar december = Calendar.getInstance();
        december.set(2026, Calendar.DECEMBER, 1);
        page.updateMonth(december.getTime());
        assertTrue(Host.await(() -> page.detailFragment.adapter.getItemCount() == 2));

        page.onTypeSelected(2, 0, 0, null);
        assertTrue(Host.await(() -> page.detailFragment.adapter.getItemCount() == 1));
        assertEquals("-30", ((BeansDetailBean) page.detailFragment.adapter.getItems().get(0)).getBeans());

        Calendar empty = Calendar.getInstance();
        empty.set(2020, Calendar.JANUARY, 1);
        page.updateMonth(empty.getTime());
        assertTrue(Host.await(() -> page.detailFragment.adapter.getItemCount() == 0));
    }

    private static PunchTaskFragment page(PunchTheClockActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PunchTaskFragment && ((PunchTaskFragment) fragment).position == position) {
                return (PunchTaskFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The check-in list counts the tasks to do and done; checking in one moves it: one task less to
     * do, in the tab title too, and the server lists it as done.
     */
    @Test
    public void checkInTaskMovesToDone() {
        signIn("{\"id\":\"u1003\",\"us\":\"us-u1003\",\"phone\":\"13800000003\",\"username\":\"王小林\"}");
        ARouter.getInstance().build("/me/activity/PunchTheClockActivity")
                .withString("START_TIME", "12-01").withString("END_TIME", "12-31").navigation(host);
        PunchTheClockActivity punch = Robolectric.buildActivity(PunchTheClockActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> punch.getInCompleteTaskNum() == 3 && page(punch, 1) != null && page(punch, 1).emptyLayout.getErrorType() == 9));
        assertTrue(punch.binding.tabLayout.getTabAt(0).getText().toString().contains("3件"));

        PunchTaskFragment toDo = page(punch, 0);
        toDo.itemClick(0, toDo.adapter.getItems().get(0), null);
        assertTrue(Host.await(() -> punch.getInCompleteTaskNum() == 2 && toDo.adapter.getItemCount() == 2));
        assertTrue(punch.binding.tabLayout.getTabAt(0).getText().toString().contains("2件"));
        com.dravator.basic.me.databinding.ActivityPunchTheClockBinding tabs = punch.binding;
        assertTrue(tabs.tabLayout.getTabAt(1).getText().toString().contains("1件"));
        // A tap on the 已完成 tab shows its page.
        ((android.view.ViewGroup) tabs.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(Host.await(() -> tabs.viewPager.getCurrentItem() == 1));
        PunchTaskFragment done = page(punch, 1);
        done.onRefresh();
        assertTrue(Host.await(() -> punch.getCompletedTaskNum() == 1));
    }

    /**
     * The daily sign-in card counts the days signed in a row, lists the week, and its button opens
     * the activity's sign-in page (type 1) while the user has not signed in today.
     */
    @Test
    public void signInCardOpensTheSignInPage() {
        ActivitySignInView card = new ActivitySignInView(host);
        card.bindData(new Gson().fromJson("{\"id\":\"act9\",\"continuityDays\":\"3\",\"currentSign\":0}", ActivityDetail.class),
                new Gson().fromJson("{\"ruleInfo\":{\"continueSignAward\":0,\"continueSignType\":1}}", ActivitySignInRuleBean.class));
        assertEquals("连续签到3天", card.binding.tvSignInSituation.getText().toString());
        assertEquals(7, card.activitySignInAdapter.getItemCount());

        card.binding.tvSignIn.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        String url = null;
        for (String key : opened.getExtras().keySet()) {
            if (opened.getExtras().get(key) instanceof WebBean) {
                url = ((WebBean) opened.getExtras().get(key)).getUrl();
            }
        }
        assertTrue(url, url.contains("activityId=act9") && url.contains("&type=1"));
    }

    /**
     * Daily sign-in: the published rules are matched by scene and the activity's state is asked
     * for; a scene no rule lists gets nothing.
     */
    @Test
    public void signInRuleIsMatchedBySceneThenItsStateLoaded() {
        Object[] result = new Object[3];
        // The sign-in helper needs a page with a lifecycle, as the app's pages are.
        ARouter.getInstance().build("/me/activity/IntegralRuleActivity").navigation(host);
        android.app.Activity page = Robolectric.buildActivity(com.dravator.basic.me.activity.IntegralRuleActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        SignInActivityHelper.loadSignInRule(page, "m1", "homePage", (info, rule) -> {
            result[0] = info;
            result[1] = rule;
        });
        assertTrue(Host.await(() -> result[0] != null));
        assertEquals("act1", ((ActivitySignInRuleBean) result[1]).getId());
        assertEquals("4", ((SignInActivityResponse) result[0]).getObj().getCumulativeDays());

        SignInActivityHelper.loadSignInRule(page, "m1", "noSuchScene", (info, rule) -> result[2] = "answered:" + info + rule);
        assertTrue(Host.await(() -> "answered:nullnull".equals(result[2])));
    }
}
