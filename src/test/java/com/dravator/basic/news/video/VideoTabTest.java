package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowLooper;

import app.player.VideoPlayerManager;

/**
 * The video tab (/news/videoFragment): its list shows the video news the content server has, each
 * as a row with an inline player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @After
    public void tearDown() {
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void videoTabListsTheVideoNews() {
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoListFragment tab = new VideoListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(Host.await(() -> tab.adapter != null && tab.adapter.getItemCount() > 0));
        NewsItemBean first = (NewsItemBean) tab.adapter.getItem(0);
        assertEquals(4, first.getContentType());
        assertEquals("视频新闻 第1条", first.getArticleBean().getTitle());
        // The row is a video row: its inline player carries the video's short title.
        ShadowLooper.idleMainLooper();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        XYVideoPlayer player = null;
        for (int i = 0; i < list.getChildCount() && player == null; i++) {
            player = list.getChildAt(i).findViewById(R.id.video_view);
        }
        assertNotNull(player);
        assertEquals(first.getArticleBean().getShorttitle(), player.getTitleTextView().getText().toString());
    }
}
