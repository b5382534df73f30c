package com.dravator.basic.news.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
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

    @Test
    public void liveRoomListsTheReportsAndTheChatTakesAComment() {
        Host.start();
        UserManager.getInstance().updateUserInfo(new Gson().fromJson(
                "{\"id\":\"u1001\",\"phone\":\"13800000001\",\"username\":\"张晓明\",\"us\":\"t1\"}", UserInfoBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("contentId", "101104");
        LiveActivity page = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> page.getLiveBean() != null));

        // The two tabs as the page makes them: the room for the live, the chat through its route's extras.
        LiveChatFragment room = LiveChatFragment.newInstance(page.getLiveBean());
        Bundle chatArgs = new Bundle();
        chatArgs.putString("liveId", "101104");
        LiveChatFragment chat = new LiveChatFragment();
        chat.setArguments(chatArgs);
        page.getSupportFragmentManager().beginTransaction()
                .add(R.id.contentFrame, room).add(R.id.contentFrame, chat).commitNow();
        RecyclerView reports = (RecyclerView) room.getView();
        RecyclerView comments = (RecyclerView) chat.getView();
        assertTrue(Host.await(() -> reports.getAdapter().getItemCount() == 4 && comments.getAdapter().getItemCount() > 0));
        int before = comments.getAdapter().getItemCount();

        page.sendComment("直播很精彩");
        assertTrue(Host.await(() -> comments.getAdapter().getItemCount() == before + 1));
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 4000);
        // The server lists the newest comment first.
        TextView newest = comments.getChildAt(0).findViewById(R.id.tv_content_left);
        assertEquals("直播很精彩", newest.getText().toString());
    }
}
