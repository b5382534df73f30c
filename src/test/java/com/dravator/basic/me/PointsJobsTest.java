package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.manager.BurstManager;
import com.dravator.basic.dao.model.params.burst.MyBurstParams;
import com.dravator.basic.dao.model.params.burst.UploadBurstInfoParams;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.luck.picture.lib.config.PictureConfig;
import com.dravator.basic.me.activity.BurstDetailActivity;
import com.dravator.basic.me.activity.BurstListActivity;
import com.dravator.basic.me.activity.BurstSubmitActivity;
import com.dravator.basic.me.activity.ExaminationActivity;
import com.dravator.basic.me.activity.ExaminationListActivity;
import com.dravator.basic.me.fragment.BurstDetailFragment;
import com.dravator.basic.me.fragment.ExaminationListFragment;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.state.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The points jobs (news tips and the exam lists) run through their screens against the content server
 * stand-in: u1003 sends a tip, u1001 (whose tips and scores the server holds) lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1003\",\"phone\":\"13800000003\",\"username\":\"王小林\"}", UserInfoBean.class));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        settle();
    }

    /**
     * Lets the replies to what starting up or signing in asks arrive first: the request layer
     * delivers one reply at a time and drops one that comes while another is being delivered.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000L;
        Host.await(() -> System.currentTimeMillis() > end);
    }

    /**
     * Waits for condition; asks again (a pull to refresh) when the answer does not come in 3 s: the
     * given request layer drops a reply that arrives while another reply is being delivered.
     */
    private static boolean arrives(java.util.function.BooleanSupplier condition, Runnable askAgain) {
        long end = System.currentTimeMillis() + 3000L;
        if (Host.await(() -> condition.getAsBoolean() || System.currentTimeMillis() > end) && condition.getAsBoolean()) {
            return true;
        }
        askAgain.run();
        return Host.await(condition);
    }

    private static ExaminationListFragment listOf(ExaminationListActivity page) {
        return (ExaminationListFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The texts of the rows' views with that id, top to bottom (the list's header and footer rows have none). */
    private static List<String> texts(RecyclerView rows, int id) {
        // Lays the list out here: a frame of the paused main looper may not have come yet.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The tips list's action opens the submit page; a tip without a title shows the page's own message; a full tip is sent and closes the page. */
    @Test
    public void newsTipSubmitIsCheckedThenSent() {
        ARouter.getInstance().build("/me/burstActivity").navigation(host);
        BurstListActivity list = Robolectric.buildActivity(BurstListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(list.getString(R.string.burst_submit), list.rightTitleView.getText().toString());
        list.rightTitleView.performClick();
        BurstSubmitActivity submit = Robolectric.buildActivity(BurstSubmitActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View send = submit.findViewById(R.id.right_tv);

        send.performClick();
        assertEquals(submit.getString(R.string.string_input_title), Host.latestToast());
        assertFalse(submit.isFinishing());

        ((EditText) submit.findViewById(R.id.et_title)).setText("路面塌陷");
        ((EditText) submit.findViewById(R.id.et_content)).setText("建设路口路面塌陷一处，请尽快处理。");
        send.performClick();
        assertTrue(arrives(submit::isFinishing, send::performClick));
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        assertEquals("报料已成功提交", Host.latestToast());
    }

    /** A picked video that is not an mp4 is refused with the page's message, and the page stays open. */
    @Test
    public void newsTipRefusesAPickedVideoThatIsNotMp4() {
        ARouter.getInstance().build("/me/burstActivity").navigation(host);
        BurstListActivity list = Robolectric.buildActivity(BurstListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        list.rightTitleView.performClick();
        BurstSubmitActivity submit = Robolectric.buildActivity(BurstSubmitActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        submit.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/sdcard/DCIM/clip.mov"))));
        assertEquals("只支持MP4、MOV 格式视频，请重新选择!", Host.latestToast());
        assertFalse(submit.isFinishing());
    }

    /** The list shows the user's own tips, newest first with their state; a tip opens with the editors' answer. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void newsTipListOpensItsDetail() {
        // A signed-in user carries a session key (us): without one, UserManager keeps the stored user.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"s1001\"}", UserInfoBean.class));
        settle();
        ARouter.getInstance().build("/me/burstActivity").navigation(host);
        BurstListActivity list = Robolectric.buildActivity(BurstListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue("tips listed: " + texts(rows, R.id.tv_title) + ", last toast: " + Host.latestToast(),
                arrives(() -> texts(rows, R.id.tv_title).size() == 2, () -> list.burstFragment.onRefresh(null)));
        assertEquals("井盖松动", texts(rows, R.id.tv_title).get(0));
        assertEquals("处理中", texts(rows, R.id.tv_state).get(0));

        rows.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(BurstDetailActivity.class.getName(), open.getComponent().getClassName());
        BurstDetailActivity detail = Robolectric.buildActivity(BurstDetailActivity.class, open).setup().get();
        TextView reply = detail.findViewById(R.id.tv_reply);
        BurstDetailFragment shown = (BurstDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue("reply shown: " + reply.getText() + ", last toast: " + Host.latestToast(),
                arrives(() -> reply.getText().toString().contains("已转交市政部门处理"), () -> shown.presenter.getBurstDetail("b1")));
        assertEquals("路灯不亮", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A tip sent with a picture shows the picture on its page. */
    @Test
    public void newsTipShowsItsPicture() throws Exception {
        java.io.File picture = new java.io.File(host.getCacheDir(), "tip-1.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        UploadBurstInfoParams tip = new UploadBurstInfoParams();
        tip.setUserId("u1003");
        tip.setTitle("路口积水");
        tip.setFiles(java.util.Collections.singletonList(picture.getPath()));
        BurstManager manager = new BurstManager(host);
        manager.uploadBurstInfo(tip, null);
        MyBurstParams mine = new MyBurstParams();
        mine.setUserId("u1003");
        String id = manager.getMyBurst(mine).getList().stream().filter(b -> "路口积水".equals(b.getTitle())).findFirst().get().getId();

        BurstDetailActivity detail = Robolectric.buildActivity(BurstDetailActivity.class, new Intent(host, BurstDetailActivity.class).putExtra("BURST_ID", id)).setup().get();
        BurstDetailFragment shown = (BurstDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(arrives(() -> shown.picsView.getChildCount() == 1, () -> shown.presenter.getBurstDetail(id)));
    }

    /** A tile of the exams page lists its kind of quizzes; the score tile lists the user's scores. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void examTilesListTheirQuizzes() {
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"s1001\"}", UserInfoBean.class));
        settle();
        ExaminationActivity exams = Robolectric.buildActivity(ExaminationActivity.class).setup().get();
        // The page's own figures first, so that the list's request does not answer at the same time.
        assertTrue(Host.await(() -> "45".equals(exams.scoreCountText.getText().toString())));
        List<String> labels = new ArrayList<>();
        for (TextView text : Host.views(exams.getWindow().getDecorView(), TextView.class)) {
            labels.add(text.getText().toString());
        }
        assertTrue(labels.toString(), labels.containsAll(List.of("答题积分", "答题次数")));

        exams.findViewById(R.id.iv_second).performClick();
        ExaminationListActivity fixed = Robolectric.buildActivity(ExaminationListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("固定答题", fixed.titleView.getText().toString());
        RecyclerView quizzes = fixed.findViewById(R.id.recyclerview);
        assertTrue(arrives(() -> texts(quizzes, R.id.tv_title).size() == 2, () -> listOf(fixed).onRefresh()));
        assertEquals("消防安全固定答题", texts(quizzes, R.id.tv_title).get(0));
        // The list starts at the top of the page.
        for (int i = 0; i < quizzes.getChildCount(); i++) {
            if (quizzes.getChildAt(i).findViewById(R.id.tv_title) != null) {
                assertEquals(0, quizzes.getChildAt(i).getTop());
                break;
            }
        }

        exams.findViewById(R.id.tv_score).performClick();
        ExaminationListActivity scores = Robolectric.buildActivity(ExaminationListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView answered = scores.findViewById(R.id.recyclerview);
        assertTrue(arrives(() -> texts(answered, R.id.tv_score).size() == 2, () -> listOf(scores).onRefresh()));
        assertEquals("80", texts(answered, R.id.tv_score).get(0));
        TextView scoreDesc = scores.findViewById(R.id.tv_score_desc);
        assertTrue(scoreDesc.isShown() && scoreDesc.getText().length() > 0);
    }
}
