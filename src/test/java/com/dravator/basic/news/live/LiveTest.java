package com.dravator.basic.news.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.main.fragment.MainFragment;
import com.dravator.basic.main.launch.SplashMainActivity;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.news.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.player.VideoPlayerManager;
import app.state.UserManager;

/** Live broadcasts: a live's page (/news/liveDetail) with its reservation, praise, report room and chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @After
    public void tearDown() {
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void noticeOfALiveTakesPraiseAndAReservation() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("contentId", "101104");
        LiveActivity page = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tvVideoTitle);
        TextView appointment = page.findViewById(R.id.tv_appointment);
        assertTrue(Host.await(() -> "市民服务中心新址启用仪式".contentEquals(title.getText())));
        assertEquals("预约", appointment.getText().toString());

        appointment.performClick();
        assertTrue(Host.await(() -> "已预约".contentEquals(appointment.getText())));

        // A tap on the heart sends a praise (the server answers it) and lets a heart float up.
        page.findViewById(R.id.iv_heart).performClick();
        assertTrue(((android.view.ViewGroup) page.findViewById(R.id.heart_layout)).getChildCount() > 0);
        assertTrue(Host.await(() -> page.isPraised()));
    }

    /**
     * A live on air, from the start: home, the 直播 channel tab, a tap on the live; its page shows the
     * report room and the chat pane with the live's comments, and the chat takes a comment.
     */
    @Test
    public void liveOnAirOpensFromTheLiveChannelWithItsRoomAndChat() {
        SplashMainActivity home = Host.openMainTab("首页");
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        MainFragment[] main = new MainFragment[1];
        assertTrue(Host.waitFor(() -> (main[0] = Host.fragment(home.getSupportFragmentManager().getFragments(), MainFragment.class)) != null
                && main[0].fragments.size() > 4));
        tap(main[0].magicIndicator, "直播");
        assertTrue("the live not on air in the channel", Host.waitFor(() -> find(home.getWindow().getDecorView(), "直播：江滨公园灯光秀") != null));
        tap(home.getWindow().getDecorView(), "直播：江滨公园灯光秀");
        Intent next = Host.nextStarted(LiveActivity.class);
        LiveActivity page = Robolectric.buildActivity(LiveActivity.class, next).setup().get();

        assertTrue(Host.await(() -> page.getFragments().size() == 2 && page.getFragments().get(1).getView() != null));
        assertEquals(View.VISIBLE, page.viewPager.getVisibility());
        assertEquals(java.util.Arrays.asList("直播间", "聊天室"), page.getTabTitles());
        RecyclerView reports = (RecyclerView) page.getFragments().get(0).getView();
        RecyclerView comments = (RecyclerView) page.getFragments().get(1).getView();
        assertTrue(Host.await(() -> reports.getAdapter().getItemCount() == 1 && comments.getAdapter().getItemCount() == 2));

        page.viewPager.setCurrentItem(1);
        // The chat pane is the pager's page.
        assertEquals(page.viewPager, comments.getParent());
        page.sendComment("直播很精彩");
        assertTrue(Host.await(() -> comments.getAdapter().getItemCount() == 3));
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 4000);
        // The server lists the newest comment first.
        TextView newest = comments.getChildAt(0).findViewById(R.id.tv_content_left);
        assertEquals("直播很精彩", newest.getText().toString());
    }

    /** The TextView showing this text in the view's tree, or null. */
    private static TextView find(View root, String text) {
        for (TextView view : Host.views(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Taps the text as a user does: on the nearest view around it that takes clicks. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("not shown: " + text, view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
