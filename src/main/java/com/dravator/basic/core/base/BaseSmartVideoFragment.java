/*
 * Adds video playback handling to the refresh fragment, using the shared VideoPlayerManager and a
 * tag that marks which fragment owns the current playback. A scroll listener releases this
 * fragment's video once its item leaves the visible range, unless the video is in a floating
 * window. onPause records whether a video was playing and pauses it if it is this fragment's.
 * onResume resumes it only in that case. onDestroy and onRefresh release this fragment's video, so
 * playback never outlives its list.
 */
package com.dravator.basic.core.base;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.presenter.BasePresenter;

import app.player.VideoPlayerManager;

/**
 * <pre>
 *     desc  : 点视频播放的fragment 基类,支持现在video 播放baseSmartRefreshFragment 页面切换效果
 * </pre>
 */
public abstract class BaseSmartVideoFragment<P extends BasePresenter> extends BaseSmartRefreshFragment<P> {

    /**
     * 是否在Pause前播放着视频
     */
    public boolean wasPlayingBeforePause = false;

    @Override
    public void initWidgets() {
        super.initWidgets();
        // The scroll listener is added once, after the base class has installed the adapter and
        // layout manager.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisibleItem;
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only linear layout managers report a visible range here; with other layouts,
                // scrolling never stops playback.
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (VideoPlayerManager.getInstance().getPlayPosition() >= 0) {
                    // The player stores a data position, and adding the adapter's header count
                    // turns it into an adapter position. For example, play position 3 with 1
                    // header gives 4, and with items 5 to 9 visible, 4 is off screen.
                    int position = VideoPlayerManager.getInstance().getPlayPosition() + adapter.getHeaderLayoutCount();
                    // Playback started under another tag belongs to a different screen and is left
                    // alone.
                    if (!TextUtils.equals(VideoPlayerManager.getInstance().getPlayTag(), getVideoPlayerTag())) {
                        return;
                    }
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        //如果划出大于或者小于自己的才停止播放
                        if (!VideoPlayerManager.isInFloatWindow((Activity) context)) {
                            VideoPlayerManager.release();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        if (VideoPlayerManager.handleBackPressed(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager instance = VideoPlayerManager.getInstance();
        // Recorded before pausing, because after the pause isPlaying no longer tells onResume
        // whether to restart.
        wasPlayingBeforePause = instance.isPlaying();
        if (!wasPlayingBeforePause) {
            return;
        }
        // Pauses only this fragment's video; playback owned by another tag keeps going.
        if (instance.getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a video that was playing when this fragment paused and that is still tagged
        // as this fragment's.
        if (wasPlayingBeforePause && VideoPlayerManager.getInstance().getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (VideoPlayerManager.getInstance().getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.release();
        }
    }

    /**
     * 播放视频的tag,可以使用不用的tag区分播放的视频
     *
     * @return fragment class simple name or other
     */
    public String getVideoPlayerTag() {
        // The default tag is the class's simple name, so two instances of the same fragment class
        // share one tag. Override to tell them apart.
        return getClass().getSimpleName();
    }

    @Override
    public void onRefresh() {
        // The base call resets paging. A video this fragment is playing is then released, since
        // its list items are about to be replaced.
        super.onRefresh();
        VideoPlayerManager instance = VideoPlayerManager.getInstance();
        if (instance.isPlaying()) {
            if (instance.getPlayTag().equals(getVideoPlayerTag())) {
                VideoPlayerManager.release();
            }
        }
    }

}
