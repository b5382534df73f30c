/*
 * Video player for advert playback that hides the top and bottom bars, the loading view and
 * progress updates, and blocks seek touches on the video surface. Among the views passed to
 * setViewShowState only the thumbnail layout may become visible. An outside VideoPlayerManager
 * passed to setVideoManager replaces the base manager returned by getGSYVideoManager.
 */
package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.dravator.basic.core.R;

import app.player.VideoPlayerManager;

public class AdvertVideoPlayer extends XYVideoPlayer {


    private VideoPlayerManager videoManager;
    private boolean ignoreAudioLoss;

    public AdvertVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // With no manager set, falls back to the base player's manager.
        return videoManager != null ? videoManager : super.getGSYVideoManager();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mTopContainer.setVisibility(GONE);
        mBottomContainer.setVisibility(GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_advert_video_cover;
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        if (view == null) {
            return;
        }
        if (view == mThumbImageViewLayout) {
            view.setVisibility(visibility);
        } else {
            // Every other view is forced hidden whatever visibility is requested.
            view.setVisibility(GONE);
        }
    }

    @Override
    public void onPrepared() {
        // The cast requires the returned manager to be a VideoPlayerManager, which holds for one
        // given through setVideoManager; the prepared flag is set before the base preparation
        // runs.
        VideoPlayerManager gsyVideoManager = (VideoPlayerManager) getGSYVideoManager();
        gsyVideoManager.setPrepared(true);
        super.onPrepared();
    }

    @Override
    public void onLossTransientAudio() {
        // When set, a transient loss of audio focus is ignored and playback is left alone.
        if (ignoreAudioLoss) {
            return;
        }
        super.onLossTransientAudio();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //推广视频屏蔽点击调整进度的操作
        if (v.getId() == com.dravator.basic.common.R.id.surface_container) {
            // Returning false keeps touches on the video surface away from the base handling, so
            // progress cannot be changed; other views still go through it.
            return false;
        }
        return super.onTouch(v, event);
    }

    @Override
    public void onClickUiToggle(MotionEvent e) {

    }

    public void setIgnoreAudioLoss(boolean ignoreAudioLoss) {
        this.ignoreAudioLoss = ignoreAudioLoss;
    }

    @Override
    public void changeUiToPreparingShow() {
        //不需要显示loading
    }

    @Override
    public void startProgressTimer() {
        //不需要进度显示
    }

    /**
     * 设置成由外部传入的VideoManager实例
     */
    public void setVideoManager(VideoPlayerManager videoManager) {
        this.videoManager = videoManager;
    }

}
