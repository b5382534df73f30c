/*
 * Sets up an activity base for lists with inline video, linking the shared VideoPlayerManager to
 * this screen through a tag that defaults to the simple class name. Pausing the screen pauses the
 * player only when it holds this screen's tag. Resuming restores playback only if it was playing
 * at pause. Destroying releases all videos while the tag is still this screen's. Scrolling
 * releases the video once its play position leaves the visible rows, unless the player is full
 * screen.
 */
package com.dravator.basic.core.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.player.VideoPlayerManager;
import androidx.viewbinding.ViewBinding;

public abstract class BaseListVideoActivity<VB extends ViewBinding> extends BaseRecyclerViewActivity<VB> {

    /**
     * Recorded at every pause regardless of tag; onResume also checks the tag before resuming.
     */
    public boolean wasPlaying = false;//暂停时是否正在播放


    /**
     * Compared with the player's play tag in every lifecycle and scroll check of this class.
     */
    public String getVideoTag() {
        return this.getClass().getSimpleName();
    }


    @Override
    public void onPause() {
        super.onPause();

        VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
        wasPlaying = playerManager.isPlaying();
        // Pauses only this screen's video, so a video owned by another tag keeps playing.
        if (wasPlaying && playerManager.getPlayTag().equals(getVideoTag())) {
            VideoPlayerManager.pauseVideo();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves window full screen; only when there is none does normal back handling
        // run.
        if (VideoPlayerManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Released only when the player still holds this screen's tag, so a video started
        // elsewhere is left alone.
        if (VideoPlayerManager.getInstance().getPlayTag().equals(getVideoTag())) {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying && VideoPlayerManager.getInstance().getPlayTag().equals(getVideoTag())) {
            VideoPlayerManager.resumeVideo();
        }
    }


    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);

        //列表视频
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisible;
            public int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scroll tracking applies only to linear layout managers; any other manager makes
                // this a no-op.
                LinearLayoutManager linearLayoutManager = null;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                } else {
                    return;
                }

                BaseQuickAdapter adapter = null;
                // Stays 0 unless the adapter is a BaseQuickAdapter, whose header rows are then
                // excluded from the visible range.
                int headerCount = 0;
                RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
                if (recyclerAdapter instanceof BaseQuickAdapter) {
                    adapter = (BaseQuickAdapter) recyclerAdapter;
                    headerCount = adapter.getHeaderLayoutCount();
                }

                // Both bounds have the header count subtracted. For example, 2 headers and
                // u2() = 5 give firstVisible 3, and lastVisible is x2() minus 2.
                firstVisible = linearLayoutManager.findFirstVisibleItemPosition() - headerCount;
                lastVisible = linearLayoutManager.findLastVisibleItemPosition() - headerCount;

                // A negative play position means nothing is playing, so nothing is checked.
                if (VideoPlayerManager.getInstance().getPlayPosition() >= 0) {
                    //大于0说明有播放
                    int playPosition = VideoPlayerManager.getInstance().getPlayPosition();
                    // Example: with visible rows 3 to 8 after header removal, a play position of
                    // 10 lies outside the range, so the video is released unless the player is
                    // full screen; positions 3 through 8 keep it playing.
                    if (TextUtils.equals(VideoPlayerManager.getInstance().getPlayTag(), getVideoTag())) {
                        //当前播放的位置
                        if ((playPosition < firstVisible || playPosition > lastVisible)) {
                            //不在显示范围内

                            if (!VideoPlayerManager.isFullState(BaseListVideoActivity.this)) {
                                VideoPlayerManager.releaseAllVideos();
                            }
                        }

                    }

                }
            }
        });

    }
}
