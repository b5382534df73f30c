package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.activity.IntegralDetailActivity;
import com.dravator.basic.me.activity.IntegralRuleActivity;
import com.dravator.basic.me.activity.ExaminationActivity;
import com.dravator.basic.me.activity.MyEntryActivity;
import com.dravator.basic.me.activity.InviteCodeActivity;
import com.dravator.basic.me.activity.PromotionActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.state.UserManager;

/**
 * Points, sign-in, invitations, exams, news tips and photo posts against the content server
 * stand-in, as user u1003. Only this test earns the daily login; only it binds an invite code.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1003\",\"phone\":\"13800000003\",\"username\":\"王小林\"}", UserInfoBean.class));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Lets background replies arrive for about a second. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000L;
        Host.await(() -> System.currentTimeMillis() > end);
    }

    private static int points() {
        return UserManager.getInstance().getUserInfo().getIntegral();
    }

    /** The daily login earns its points once: a second start the same day asks nothing more. */
    @Test
    public void dailyLoginEarnsPointsOnceADay() {
        String day = java.time.LocalDate.now().toString();
        int before = points();
        AppStatisticUtils.getInstance().initSdk(RuntimeEnvironment.getApplication());
        assertTrue(Host.await(() -> points() == before + 5));
        AppStatisticUtils.getInstance().initSdk(RuntimeEnvironment.getApplication());
        settle();
        // Past midnight the second start is another day's login.
        if (day.equals(java.time.LocalDate.now().toString())) {
            assertEquals(before + 5, points());
        }
    }

    @Test
    public void pointsRulesShowTheServersText() {
        ARouter.getInstance().build("/me/activity/IntegralRuleActivity").navigation(host);
        IntegralRuleActivity rules = Robolectric.buildActivity(IntegralRuleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> rules.contentText.getText().toString().startsWith("积分规则")));
    }

    /** The points page shows the grade the user's points reach. */
    @Test
    public void pointsPageShowsTheGradeReached() {
        ARouter.getInstance().build("/me/activity/IntegralDetailActivity").navigation(host);
        IntegralDetailActivity page = Robolectric.buildActivity(IntegralDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> page.tvLevel.getText().toString().matches(".*\\d+  段位：\\S+")));
    }

    /** A one-letter code cannot be sent; an unknown code is refused; another user's code is bound. */
    @Test
    public void inviteCodeIsCheckedThenBound() {
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        invite.inviteCodeEdit.setText("Z");
        assertFalse(invite.btnCommit.isEnabled());

        invite.inviteCodeEdit.setText("NOPE99");
        invite.btnCommit.performClick();
        assertTrue(Host.await(() -> "邀请码不存在".equals(Host.latestToast())));
        assertFalse(invite.isFinishing());

        invite.inviteCodeEdit.setText("ZXM001");
        invite.btnCommit.performClick();
        assertTrue(Host.await(invite::isFinishing));
        assertEquals("ZXM001", UserManager.getInstance().getUserInfo().getInviteCode());
    }

    /** The invite page shows the user's code, its QR code and how many joined with it. */
    @Test
    public void invitePageShowsCodeQrAndInvitedCount() {
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"myInviteCode\":\"ZXM001\",\"us\":\"t1\"}", UserInfoBean.class));
        ARouter.getInstance().build("/me/PromotionActivity").navigation(host);
        PromotionActivity invite = Robolectric.buildActivity(PromotionActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> invite.qrCodeImage.getDrawable() != null));
        assertEquals("ZXM001", invite.inviteCodeView.getText().toString());
        assertTrue(Host.await(() -> invite.inviteNumView.getText().toString().matches("\\D*\\d+\\D+\\d+\\D*")));
        String[] figures = invite.inviteNumView.getText().toString().replaceAll("\\D+", " ").trim().split(" ");
        int joined = Integer.parseInt(figures[0]);
        assertTrue(joined >= 1);
        assertEquals(joined * 20, Integer.parseInt(figures[1]));
    }

    /** The exams page shows the user's points from exams and how many they took. */
    @Test
    public void examsPageShowsTheUsersFigures() {
        ARouter.getInstance().build("/me/activity/ExaminationActivity").navigation(host);
        ExaminationActivity exams = Robolectric.buildActivity(ExaminationActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> "30".equals(exams.scoreCountText.getText().toString())));
        assertEquals("2", exams.answerTimesText.getText().toString());
    }

    /** After signing up for an event (on its web page), "my sign-ups" lists it. */
    @Test
    public void mySignUpsListTheEventSignedUpFor() throws Exception {
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("userId", "u1003").add("entryId", "e4001").build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.ContentServer.start() + "entryapi/api/entry/submitEntry").post(form).build()).execute().close();
        ARouter.getInstance().build("/me/MyEntryActivity").navigation(host);
        MyEntryActivity entries = Robolectric.buildActivity(MyEntryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> entries.adapter.getItemCount() == 1));
        assertEquals("https://www.news-site.example/html/entry/e4001.html",
                entries.adapter.getItems().get(0).getUrl());
    }
}
