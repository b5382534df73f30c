package com.dravator.basic.news.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.ui.VideoLiveListFragment;

/** A live list (/main/VideoLiveListFragment): it lists the lives the content server has. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Test
    public void liveListShowsTheLives() {
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoLiveListFragment list = new VideoLiveListFragment();
        Bundle args = new Bundle();
        args.putString("columnId", "101");
        list.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView recycler = findRecycler(list.getView());
        assertTrue(Host.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= 6));
    }

    /** A live channel of this site (source type "live") shows the live list page with the server's lives. */
    @Test
    public void liveChannelShowsTheLives() {
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dravator.basic.dao.model.response.ChannelBean channel = new com.dravator.basic.dao.model.response.ChannelBean();
        channel.setId("105");
        channel.setName("直播");
        channel.setSourceType("live");
        androidx.fragment.app.Fragment page = app.channel.ChannelFragmentFactory.createFragment(activity, channel);
        assertTrue("not the live list: " + page, page instanceof app.news.fragment.LiveAppointFragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The head of the list shows the lives on air and the previews (states 2 and 1 of the server's lives).
        assertTrue("no live on air", Host.await(() -> shows(page.getView(), "直播：江滨公园灯光秀")));
        assertTrue("no preview", shows(page.getView(), "城市夜景慢直播"));
    }

    /** The preview count ("共N场") of the live channel's head opens the coming lives, which can be booked. */
    @Test
    public void previewCountOpensTheComingLives() {
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dravator.basic.dao.model.response.ChannelBean channel = new com.dravator.basic.dao.model.response.ChannelBean();
        channel.setId("105");
        channel.setSourceType("live");
        app.news.fragment.LiveAppointFragment page = (app.news.fragment.LiveAppointFragment) app.channel.ChannelFragmentFactory.createFragment(activity, channel);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue("no preview", Host.await(() -> shows(page.getView(), "城市夜景慢直播")));
        page.getView().findViewById(com.dravator.basic.news.R.id.tv_live_preview_count).performClick();

        android.content.Intent opened = Host.nextStarted(com.dravator.basic.news.activity.LivePreviewActivity.class);
        com.dravator.basic.news.activity.LivePreviewActivity previews = Robolectric.buildActivity(
                com.dravator.basic.news.activity.LivePreviewActivity.class, opened).setup().get();
        RecyclerView list = findRecycler(previews.getWindow().getDecorView());
        assertTrue("previews not listed", Host.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return shows(list, "城市夜景慢直播") && shows(list, "市民服务中心新址启用仪式");
        }));
        assertFalse("a live on air among the previews", shows(list, "直播：江滨公园灯光秀"));
        assertTrue("no booking button", list.getChildAt(0).findViewById(com.dravator.basic.me.R.id.iv_operate).isShown());
    }

    /** The preview count of the 现场 channel's head (newer live header) opens the coming lives, which can be booked. */
    @Test
    public void newLivePreviewCountOpensTheComingLives() {
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dravator.basic.dao.model.response.ChannelBean channel = new com.dravator.basic.dao.model.response.ChannelBean();
        channel.setId("107");
        channel.setSourceType("newlive");
        androidx.fragment.app.Fragment page = app.channel.ChannelFragmentFactory.createFragment(activity, channel);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue("no preview", Host.await(() -> shows(page.getView(), "城市夜景慢直播")));
        page.getView().findViewById(com.dravator.basic.news.R.id.tv_live_preview_count).performClick();

        android.content.Intent opened = Host.nextStarted(com.dravator.basic.news.activity.LiveNewPreviewActivity.class);
        RecyclerView list = findRecycler(Robolectric.buildActivity(com.dravator.basic.news.activity.LiveNewPreviewActivity.class, opened)
                .setup().get().getWindow().getDecorView());
        assertTrue("previews not listed", Host.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return shows(list, "城市夜景慢直播") && shows(list, "市民服务中心新址启用仪式");
        }));
        assertFalse("a live on air among the previews", shows(list, "直播：江滨公园灯光秀"));
        assertTrue("no booking button", list.getChildAt(0).findViewById(com.dravator.basic.me.R.id.iv_operate).isShown());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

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
