package com.dravator.basic.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.me.activity.AnswerActivity;
import com.dravator.basic.me.activity.LeaveMessageActivity;
import com.dravator.basic.me.activity.MyCollectActivity;
import com.dravator.basic.me.activity.ReceivedCommentActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.channel.RouteNavigator;
import app.state.UserManager;

/**
 * The signed-in user's messages to media accounts, and the replies to the user's comments on media
 * content, against the content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndRepliesTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void leftMessagesShowWithTheAccountsReply() {
        ARouter.getInstance().build("/me/LeaveMessageActivity").navigation(host);
        LeaveMessageActivity page = Robolectric.buildActivity(LeaveMessageActivity.class, Host.nextStarted(LeaveMessageActivity.class)).setup().resume().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(Host.await(() -> texts(list, R.id.tv_reply).contains("好的，感谢建议！")));
        assertTrue(texts(list, R.id.tv_media_name).contains("城市观察"));
    }

    /** My answers lists the user's questions with their account, marked answered once it has answered; a tap opens one. */
    @Test
    public void myQuestionsShowAsAnswered() {
        ARouter.getInstance().build("/me/AnswerActivity").navigation(host);
        AnswerActivity page = Robolectric.buildActivity(AnswerActivity.class, Host.nextStarted(AnswerActivity.class)).setup().resume().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertTrue(Host.await(() -> texts(list, R.id.qa_personal_content).contains("网购商品质量有问题该怎么投诉？")));
        assertTrue(texts(list, R.id.qa_status).contains(page.getString(R.string.has_replay)));
        // Each question names the account it was put to.
        assertTrue(texts(list, R.id.tv_media_name).contains("市场监管发布"));
        // The title sits above the list.
        int[] title = new int[2], at = new int[2];
        page.titleTv.getLocationInWindow(title);
        list.getLocationInWindow(at);
        assertTrue(title[1] < at[1]);
        // A tap opens the question with its answers.
        list.getChildAt(0).performClick();
        assertNotNull(Host.nextStarted(com.dravator.basic.subscribe.activity.QuestionDetailActivity.class));
    }

    @Test
    public void repliesToMediaCommentsList() {
        RouteNavigator.navigateIfLoggedIn("/me/MyCollectActivity");
        MyCollectActivity favourites = Robolectric.buildActivity(MyCollectActivity.class, Host.nextStarted(MyCollectActivity.class)).setup().get();
        // The second tab: the comments on media accounts' content.
        favourites.viewPager.setCurrentItem(1);
        favourites.findViewById(R.id.right_comment).performClick();
        ReceivedCommentActivity received = Robolectric.buildActivity(ReceivedCommentActivity.class, Host.nextStarted(ReceivedCommentActivity.class)).setup().get();
        assertTrue(Host.await(() -> texts(received.recyclerView, R.id.tv_user).contains("李青")));
    }

    /** The texts of the views with this id in the list's rows, the list laid out tall. */
    private static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(19200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 19200);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
