/*
 * Finds the control views by resource name and wires the start button, the seek bar and taps on
 * the picture. Every state change goes through setStateAndUi, which starts or stops a one-second
 * progress refresh and a delayed hiding of the controls. It then calls the changeUiTo... method
 * that a subclass supplies.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoControlView: the player's controls. It finds the control
 * views of the layout by their GSY resource names (start, title, back, fullscreen, layout_top,
 * layout_bottom, progress, current, total, thumb, loading, bottom_progressbar, lock_screen),
 * wires the start button, the seek bar and taps on the picture, updates the progress every
 * second while playing and hides the controls after a while. Each state change goes to one of the
 * changeUiTo... methods, which a subclass implements.
 */
public abstract class GSYVideoControlView extends GSYVideoView implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTotalTimeTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;

    protected int mDismissControlTime = 2500;
    protected boolean mTouchingProgressBar;
    protected boolean mHadSeekTouch;
    protected boolean mIsTouchWiget = true;
    protected boolean mThumbPlay;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mPostProgress;
    protected boolean mPostDismiss;
    /** Whether the player shows the time it is dragged to while the seek bar is dragged. */
    protected boolean isShowDragProgressTextOnSeekBar;
    protected GestureDetector gestureDetector;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0);
            }
            if (mPostProgress) {
                postDelayed(this, 1000);
            }
        }
    };

    private final Runnable dismissControlTask = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget();
            setViewShowState(mLockScreen, GONE);
        }
    };

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mStartButton = findViewById(gsyId("start"));
        mTitleTextView = findViewById(gsyId("title"));
        mBackButton = findViewById(gsyId("back"));
        mFullscreenButton = findViewById(gsyId("fullscreen"));
        mProgressBar = findViewById(gsyId("progress"));
        mCurrentTimeTextView = findViewById(gsyId("current"));
        mTotalTimeTextView = findViewById(gsyId("total"));
        mBottomContainer = findViewById(gsyId("layout_bottom"));
        mTopContainer = findViewById(gsyId("layout_top"));
        mThumbImageViewLayout = findViewById(gsyId("thumb"));
        // The lock icon gets no click listener here, so no tap ever sets mLockCurScreen, unlike
        // the library, where tapping the icon locks the controls in full screen.
        mLockScreen = findViewById(gsyId("lock_screen"));
        mLoadingProgressBar = findViewById(gsyId("loading"));
        mBottomProgressBar = findViewById(gsyId("bottom_progressbar"));
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(GONE);
            mThumbImageViewLayout.setOnClickListener(this);
        }
        gestureDetector = new GestureDetector(getContext().getApplicationContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp(e);
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        onClickUiToggle(e);
                        return true;
                    }
                });
        if (mTextureViewGroup != null) {
            mTextureViewGroup.setOnTouchListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == gsyId("start")) {
            clickStartIcon();
        } else if (i == gsyId("thumb")) {
            if (!mThumbPlay) {
                return;
            }
            if (TextUtils.isEmpty(mUrl)) {
                return;
            }
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
                }
                prepareVideo();
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle(null);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            onClickUiToggle(event);
            startDismissControlViewTimer();
            return true;
        }
        // Only single and double taps reach the gesture detector here, unlike the library, where
        // swiping on the picture seeks or changes volume or brightness; such swipes do nothing in
        // this stub.
        if (mIsTouchWiget || mIfCurrentIsFullscreen) {
            gestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startDismissControlViewTimer();
            }
            return true;
        }
        return false;
    }

    /** A double tap on the picture pauses or resumes once the video has played. */
    public void touchDoubleUp(MotionEvent e) {
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    /** Start, pause or resume, following the state. */
    public void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            }
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            if (!mHadPlay && !mStartAfterPrepared) {
                startAfterPrepared();
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    public void startButtonLogic() {
        if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        } else if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    /** True when the video would stream over a mobile network and the wifi tip is on. */
    public boolean isShowNetConfirm() {
        return mOriginUrl != null && !mOriginUrl.startsWith("file") && !mOriginUrl.startsWith("android.resource")
                && !CommonUtil.isWifiConnected(getContext()) && mNeedShowWifiTip;
    }

    /** Asks whether to play over the mobile network; yes starts playing. */
    public void showWifiDialog() {
        new AlertDialog.Builder(mContext)
                .setMessage("当前为非WIFI环境，是否继续播放？")
                .setPositiveButton("继续播放", (dialog, which) -> {
                    dialog.dismiss();
                    startButtonLogic();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /** Starts playing from the cover: prepares the video and shows the controls for a while. */
    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
        startDismissControlViewTimer();
    }

    @Override
    public void setStateAndUi(int state) {
        mCurrentState = state;
        if ((state == CURRENT_STATE_NORMAL && isCurrentMediaListener()) || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR) {
            mHadPrepared = false;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                if (isCurrentMediaListener()) {
                    cancelProgressTimer();
                    getGSYVideoManager().releaseMediaPlayer();
                    mBackUpPlayingBufferState = -1;
                }
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                if (isCurrentMediaListener()) {
                    startProgressTimer();
                }
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().releaseMediaPlayer();
                }
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
                if (mBottomProgressBar != null) {
                    mBottomProgressBar.setProgress(100);
                }
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            default:
                break;
        }
        if (mGSYStateUiListener != null) {
            mGSYStateUiListener.onStateChanged(state);
        }
    }

    public abstract void changeUiToNormal();

    public abstract void changeUiToPreparingShow();

    public abstract void changeUiToPlayingShow();

    public abstract void changeUiToPauseShow();

    public abstract void changeUiToError();

    public abstract void changeUiToCompleteShow();

    public abstract void changeUiToPlayingBufferingShow();

    public abstract void onClickUiToggle(MotionEvent e);

    public abstract void hideAllWidget();

    public void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE
                && mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING) {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        post(() -> {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING
                    && percent != 0 && !mTouchingProgressBar) {
                setTextAndProgress(percent);
            }
        });
    }

    // ---- progress ----

    public void startProgressTimer() {
        cancelProgressTimer();
        mPostProgress = true;
        postDelayed(progressTask, 300);
    }

    public void cancelProgressTimer() {
        mPostProgress = false;
        removeCallbacks(progressTask);
    }

    public void setTextAndProgress(int secProgress) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        long progress = position * 100 / (duration == 0 ? 1 : duration);
        setProgressAndTime(progress, secProgress, position, duration, false);
    }

    public void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime,
            boolean forceChange) {
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null || mHadSeekTouch) {
            return;
        }
        if (!mTouchingProgressBar && (progress != 0 || forceChange)) {
            mProgressBar.setProgress((int) progress);
        }
        long buffered = getGSYVideoManager().getBufferedPercentage();
        if (buffered > 0) {
            secProgress = buffered;
        }
        if (secProgress > 94) {
            secProgress = 100;
        }
        setSecondaryProgress(secProgress);
        mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        if (currentTime > 0) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
        if (mBottomProgressBar != null && (progress != 0 || forceChange)) {
            mBottomProgressBar.setProgress((int) progress);
        }
    }

    public void setSecondaryProgress(long secProgress) {
        if (mProgressBar != null && secProgress != 0) {
            mProgressBar.setSecondaryProgress((int) secProgress);
        }
        if (mBottomProgressBar != null && secProgress != 0) {
            mBottomProgressBar.setSecondaryProgress((int) secProgress);
        }
    }

    public void resetProgressAndTime() {
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
            return;
        }
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
    }

    public void loopSetProgressAndTime() {
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
            return;
        }
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showDragProgressTextOnSeekBar(fromUser, progress);
    }

    /** While the user drags the seek bar, the current time shows the dragged-to time. */
    public void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
        // The dragged-to time shows on every user drag whether or not
        // isShowDragProgressTextOnSeekBar is set, unlike the library, which shows it only when
        // that flag is on.
        if (fromUser && mCurrentTimeTextView != null) {
            long duration = getDuration();
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * duration / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (mHadPlay) {
            long time = seekBar.getProgress() * getDuration() / 100;
            getGSYVideoManager().seekTo(time);
        }
        mHadSeekTouch = false;
    }

    // ---- hiding the controls ----

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mPostDismiss = true;
        postDelayed(dismissControlTask, mDismissControlTime);
    }

    public void cancelDismissControlViewTimer() {
        mPostDismiss = false;
        removeCallbacks(dismissControlTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    // ---- views and settings ----

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }
}
