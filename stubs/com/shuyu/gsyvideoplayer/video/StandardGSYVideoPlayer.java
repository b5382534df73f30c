package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the standard controls. Each state shows
 * or hides the top and bottom bars, the start button, the loading view, the cover and the bottom
 * progress line; a tap on the picture toggles the bars. Its layout is the app's
 * {@code video_layout_standard} unless a subclass gives its own.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    private boolean barsShown() {
        return mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
    }

    @Override
    public void onClickUiToggle(MotionEvent e) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (barsShown()) {
                changeUiToPrepareingClear();
            } else {
                changeUiToPreparingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (barsShown()) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (barsShown()) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (barsShown()) {
                changeUiToCompleteClear();
            } else {
                changeUiToCompleteShow();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (barsShown()) {
                changeUiToPlayingBufferingClear();
            } else {
                changeUiToPlayingBufferingShow();
            }
        }
    }

    @Override
    public void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    private void show(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        // Only sets visibility; GSYVideoPlayer also starts an ENDownloadView loading animation
        // when it shows it and resets it when it hides it.
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    public void changeUiToNormal() {
        show(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPrepareingClear() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPlayingClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, mShowPauseCover ? VISIBLE : INVISIBLE, INVISIBLE);
    }

    public void changeUiToPauseClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPlayingBufferingClear() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    public void changeUiToCompleteShow() {
        show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    public void changeUiToCompleteClear() {
        show(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    @Override
    public void changeUiToError() {
        show(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToClear() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    /** The start button shows pause while playing, retry after an error, else play. */
    public void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            String name;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                name = "video_click_pause_selector";
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                name = "video_click_error_selector";
            } else {
                name = "video_click_play_selector";
            }
            int res = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
            if (res != 0) {
                ((ImageView) mStartButton).setImageResource(res);
            }
        }
    }
}
