/*
 * Audio player view on GSYVideoPlayer's standard player, using its own layout and the shared
 * VideoPlayerManager as the playback bridge. Progress callbacks store the total duration in
 * lastPosition. When playback auto-completes, setStateAndUi writes that total into the time label.
 * The show/hide overrides are empty, so the base class's control toggling leaves these widgets as
 * they are laid out.
 */
package com.dravator.basic.rft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.rft.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.player.VideoPlayerManager;

public class AudioMsgPlayer extends StandardGSYVideoPlayer {

    public AudioMsgPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioMsgPlayer(Context context) {
        super(context);
    }

    public TextView getCurrentTimeTextView() {
        return mCurrentTimeTextView;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // init runs on every lookup before the singleton is returned.
        VideoPlayerManager.getInstance().init(getContext().getApplicationContext());
        return VideoPlayerManager.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_rtf_audio_msg;
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Playing shows ic_play and every other state shows ic_pause. The error state also
            // shows a toast asking the user to retry.
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_play);
            } else if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_pause);
                ToastUtils2.showInfo("播放出错，请重试");
            } else {
                imageView.setImageResource(R.drawable.ic_pause);
            }
        }
    }

    /**
     * Formats milliseconds as minutes and zero-padded seconds in UTC, so no local offset is added.
     * For example, 65000 gives "1:05". The hour is dropped, so 3600000 gives "0:00".
     */
    public final String formatTime(long s) {
        SimpleDateFormat sdf = new SimpleDateFormat("m:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(s);
    }

    // Total time from the last progress update, shown once playback completes
    public long lastPosition;

    @Override
    public void setViewShowState(View view, int visibility) {

    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (state == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(formatTime(lastPosition));
            }
        }
    }

    @Override
    public void resetProgressAndTime() {
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mCurrentTimeTextView.setText(formatTime(0));
    }

    @Override
    public void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        lastPosition = totalTime;
        if (mProgressBar != null) {
            mProgressBar.setProgress((int) progress);
        }
        // A zero current time is skipped, so the label keeps its earlier text. Only
        // resetProgressAndTime writes "0:00".
        if (currentTime > 0) {
            mCurrentTimeTextView.setText(formatTime(currentTime));
        }

    }

    @Override
    public void hideAllWidget() {

    }
}
