package com.dravator.basic.me;

import static org.junit.Assert.assertEquals;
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
import com.dravator.basic.me.activity.HistoryActivity;
import com.dravator.basic.me.activity.LiveAppointmentActivity;
import com.dravator.basic.me.activity.MyCollectActivity;
import com.dravator.basic.me.activity.ReceivedCommentActivity;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.model.response.news.CommentBean;
import app.state.UserManager;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.ViewGroup;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.channel.RouteNavigator;

/**
 * More of the account's pages (issue 11): reading history and live reservations.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        Host.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The next started activity of that class (others started before it are skipped), or null. */
    private static Intent nextStarted(Class<?> activity) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** An article opened from a list shows first in the history; clearing empties the list. */
    @Test
    public void historyListsTheOpenedArticleAndClears() {
        ReadRecordCache.getInstance().clearAll();
        NewsItemBean read = new Gson().fromJson(
                "{\"id\":\"101001\",\"title\":\"推荐新闻 第1条\",\"contentType\":1,\"readTime\":\"2026-12-15 10:00:00\"}", NewsItemBean.class);
        RouteNavigator.openNewsItem(host, read);
        RouteNavigator.openHistoryPage(host);
        Intent next = nextStarted(HistoryActivity.class);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        RecyclerView list = history.recyclerView;
        layOut(list);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            row = list.getChildAt(i).findViewById(R.id.tv_news_title);
        }
        assertEquals("推荐新闻 第1条", ((TextView) row).getText().toString());

        history.rightButton.performClick();
        assertEquals(0, history.newsItemAdapter.getItemCount());
        assertTrue(ReadRecordCache.getInstance().getHistoryList().isEmpty());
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
