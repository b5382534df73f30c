/*
 * Video list base that ties the shared GSYVideoManager player to this page's lifecycle. Every
 * check compares the manager's play tag with getVideoPlayerTag, so only players that carry this
 * page's tag are paused, resumed or released. A scroll listener is added one second after
 * initWidget and removed in landscape. Outside fullscreen, it releases playback once the playing
 * row leaves the visible range. onPause remembers whether video was playing so onResume can
 * continue it, and refresh and destroy release this page's playback.
 */
package com.dravator.basic.core.base;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 视频类列表，处理播放返回、横竖屏切换及页面生命周期中的播放状态
 */

public abstract class BaseVideoListFragment<VB extends ViewBinding> extends BaseRecyclerFragment<VB> {

    /**
     * Captured in onPause and read in onResume; it records whether the manager was playing when
     * the page paused.
     */
    private boolean isPlaying = false;

    private RecyclerView.OnScrollListener onScrollVideoPlayListener;
    private Runnable addScrollRunnable;

    /**
     * 添加 RecyclerView 的滚动监听，播放项滑出可见区域时释放播放器
     */
    private void addScrollVideoPlayListener() {
        // The listener and the runnable are created once and reused until
        // removeScrollVideoPlayListener clears them.
        if (onScrollVideoPlayListener == null) {
            onScrollVideoPlayListener = new RecyclerView.OnScrollListener() {
                public int firstVisiblePosition;
                public int lastVisiblePosition;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        return;
                    }
                    int headerViewCount = 0;
                    if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                        headerViewCount = ((BaseQuickAdapter) recyclerView.getAdapter()).getHeaderLayoutCount();
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Header rows are subtracted from the first and last visible positions before
                    // they are compared with the play position.
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition() - headerViewCount;
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition() - headerViewCount;
                    // Example: with one header, visible adapter rows 3 to 7 become list positions
                    // 2 to 6, and a play position of 8 falls outside, so playback is released. A
                    // negative play position is never released here.
                    final GSYVideoManager videoPlayerManager = GSYVideoManager.instance();
                    int playPosition = videoPlayerManager.getPlayPosition();
                    if (playPosition >= 0 && TextUtils.equals(videoPlayerManager.getPlayTag(), getVideoPlayerTag()) && (playPosition < firstVisiblePosition || playPosition > lastVisiblePosition)) {
                        // 播放项不在可见范围内时释放播放器
                        if (!GSYVideoManager.isFullState((Activity) context)) {
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
            };
        }
        if (addScrollRunnable == null) {
            addScrollRunnable = () -> recyclerView.addOnScrollListener(onScrollVideoPlayListener);
        }
        // Registration is posted one second later rather than added at once;
        // removeScrollVideoPlayListener cancels it if it is still pending.
        recyclerView.postDelayed(addScrollRunnable, 1000);
    }

    private void removeScrollVideoPlayListener() {
        if (addScrollRunnable != null) {
            // Both references are nulled so the next add builds a fresh listener and runnable.
            recyclerView.removeCallbacks(addScrollRunnable);
            addScrollRunnable = null;
        }
        if (onScrollVideoPlayListener != null) {
            recyclerView.removeOnScrollListener(onScrollVideoPlayListener);
            onScrollVideoPlayListener = null;
        }
    }

    /**
     * Players in this list must carry this tag, since each pause, resume and release check
     * compares it with the manager's current play tag.
     */
    public String getVideoPlayerTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        addScrollVideoPlayListener();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the listener is removed, so scrolling cannot release playback. Back in
        // portrait it is added again after the one-second delay, and other orientations change
        // nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                addScrollVideoPlayListener();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                removeScrollVideoPlayListener();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // When GSYVideoManager.backFromWindowFull(context) returns true, the back press is consumed here.
        if (GSYVideoManager.backFromWindowFull(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出当前页面释放资源
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 退到后台暂停播放
        GSYVideoManager videoPlayerManager = GSYVideoManager.instance();
        // Recorded before pausing, so a page that was not playing will not resume a video in
        // onResume.
        isPlaying = videoPlayerManager.isPlaying();
        if (isPlaying && videoPlayerManager.getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The parent resets the paging state first, then this page's playing video is released.
        super.onRefresh(refreshLayout);
        // 刷新释放
        GSYVideoManager videoPlayerManager = GSYVideoManager.instance();
        if (videoPlayerManager.isPlaying() && videoPlayerManager.getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.onResume();
        }
    }
}
