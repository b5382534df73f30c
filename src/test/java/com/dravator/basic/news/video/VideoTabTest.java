/*
 * Checks the video tab in two ways. The first attaches VideoListFragment alone to a bare activity
 * and reads its adapter and first video row. The second opens the main screen's video bottom tab
 * and finds the list of its NewsFragment through videoTabList. Both wait for data from the content
 * server, then require the first item to have content type 4, the type the page tests pass for
 * video news.
 */
package com.dravator.basic.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.fragment.MainFragment;
import com.dravator.basic.main.launch.SplashMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowLooper;

import app.adapter.NewsAdapter;
import app.news.fragment.NewsFragment;
import app.player.VideoPlayerManager;

/**
 * The video tab (/news/videoFragment): its list shows the video news the content server has, each
 * as a row with an inline player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @After
    public void tearDown() {
        // Releases shared player state, so the rows' inline players do not carry over into the
        // next test.
        VideoPlayerManager.releaseAllVideos();
    }

    @Test
    public void videoTabListsTheVideoNews() {
        Host.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoListFragment tab = new VideoListFragment();
        // commitNow attaches synchronously, so the fragment's view exists before the wait starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(Host.await(() -> tab.adapter != null && tab.adapter.getItemCount() > 0));
        NewsItemBean first = (NewsItemBean) tab.adapter.getItem(0);
        assertEquals(4, first.getContentType());
        assertEquals("视频新闻 第1条", first.getArticleBean().getTitle());
        // The row is a video row: its inline player carries the video's short title.
        ShadowLooper.idleMainLooper();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        XYVideoPlayer player = null;
        // Walks the laid-out rows until one holds an inline player; findViewById gives null in
        // non-video rows, so the loop ends at the first match or after the last child.
        for (int i = 0; i < list.getChildCount() && player == null; i++) {
            player = list.getChildAt(i).findViewById(R.id.video_view);
        }
        assertNotNull(player);
        // Compared with the first item's short title, so the first video row found must be bound
        // to that item.
        assertEquals(first.getArticleBean().getShorttitle(), player.getTitleTextView().getText().toString());
    }

    /** From the start: the 视频 bottom tab (channel 103, whose tab names no jsonPath) lists the channel's videos. */
    @Test
    public void videoBottomTabListsItsChannelsVideos() {
        SplashMainActivity activity = Host.openMainTab("视频");
        // A one-element array lets the lambda store the list it found, since a captured local must
        // be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        // Retried until the tab's list exists and its adapter has data; videoTabList returns null
        // while the tab is still being built.
        assertTrue("no videos", Host.waitFor(() -> (list[0] = videoTabList(activity)) != null
                && !((NewsAdapter) list[0].getAdapter()).getData().isEmpty()));
        NewsItemBean first = ((NewsAdapter) list[0].getAdapter()).getData().get(0);
        assertEquals(4, first.getContentType());
    }

    /** The list of the main tab whose channel is 103. */
    private static RecyclerView videoTabList(SplashMainActivity activity) {
        // Picks the main tab whose bottom-bar entry has channel id 103; tabs without a footBean
        // are passed over.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment && ((MainFragment) fragment).footBean != null && "103".equals(((MainFragment) fragment).footBean.getChannelId())) {
                NewsFragment tab = Host.fragment(fragment.getChildFragmentManager().getFragments(), NewsFragment.class);
                // Gives null while the inner NewsFragment is missing or has no view yet, which the
                // caller treats as not ready.
                return tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
