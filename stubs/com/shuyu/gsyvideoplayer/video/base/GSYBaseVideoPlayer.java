/*
 * Lets a player switch between its normal place, a full-screen copy and a small-window copy. Each
 * switch builds a new player of the same class through its (Context) constructor and copies the
 * state into it with cloneParams. It hangs the copy in a frame with the full-screen id over the
 * activity content and makes the copy the manager's listener. clearFullscreenLayout copies the
 * state back and gives the listener back to the normal player.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: full-screen and small-window playing. For
 * full screen a new player of the same class is made, given this one's settings and state, put in
 * a black frame over the activity content (id {@link GSYVideoManager#FULLSCREEN_ID}) and made the
 * manager's listener, this one becoming the "last" listener; going back reverses that.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected int mSystemUiVisibility;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public int getEnlargeImageRes() {
        return getResources().getIdentifier("video_enlarge", "drawable", getContext().getPackageName());
    }

    public int getShrinkImageRes() {
        return getResources().getIdentifier("video_shrink", "drawable", getContext().getPackageName());
    }

    private GSYBaseVideoPlayer newPlayer(Context context) {
        try {
            return getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A player needs a (Context) constructor for full screen", e);
        }
    }

    /** Copies the video, its settings and the play state from one player to another. */
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mThumbPlay = from.mThumbPlay;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mCurrentState = from.mCurrentState;
        if (to.mTitleTextView != null && from.mTitle != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = getViewGroup();
        if (activity == null || vp == null) {
            return null;
        }
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        CommonUtil.hideNavKey(context);
        mActionBar = actionBar;
        mStatusBar = statusBar;
        View old = vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) {
            vp.removeView(old);
        }
        if (mTextureViewGroup != null) {
            mTextureViewGroup.removeAllViews();
        }
        GSYBaseVideoPlayer gsyVideoPlayer = newPlayer(context);
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        cloneParams(this, gsyVideoPlayer);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setId(GSYVideoManager.FULLSCREEN_ID);
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.addView(gsyVideoPlayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vp.addView(frameLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
        if (gsyVideoPlayer.getFullscreenButton() != null) {
            if (getShrinkImageRes() != 0) {
                gsyVideoPlayer.getFullscreenButton().setImageResource(getShrinkImageRes());
            }
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(v -> clearFullscreenLayout());
        }
        if (gsyVideoPlayer.getBackButton() != null) {
            gsyVideoPlayer.getBackButton().setVisibility(VISIBLE);
            gsyVideoPlayer.getBackButton().setOnClickListener(v -> clearFullscreenLayout());
        }
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(gsyVideoPlayer);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, gsyVideoPlayer);
        }
        return gsyVideoPlayer;
    }

    /** Turns the activity to landscape (unless the video is portrait and auto size is on) and shows the state. */
    public void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        Activity activity = CommonUtil.scanForActivity(context);
        boolean portraitVideo = getCurrentVideoHeight() > getCurrentVideoWidth();
        if (activity != null && !(mAutoFullWithSize && portraitVideo)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        gsyVideoPlayer.setStateAndUi(gsyVideoPlayer.mCurrentState);
        gsyVideoPlayer.addTextureView();
    }

    /** Leaves full screen (or the small window): the normal player takes the video back. */
    public void clearFullscreenLayout() {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return;
        }
        View oldF = vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        GSYVideoPlayer gsyVideoPlayer = null;
        if (oldF instanceof ViewGroup && ((ViewGroup) oldF).getChildCount() > 0
                && ((ViewGroup) oldF).getChildAt(0) instanceof GSYVideoPlayer) {
            gsyVideoPlayer = (GSYVideoPlayer) ((ViewGroup) oldF).getChildAt(0);
        }
        resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null) {
            ((ViewGroup) oldF.getParent()).removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
        mIfCurrentIsFullscreen = false;
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        addTextureView();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            CommonUtil.showSupportActionBar(activity, mActionBar, mStatusBar);
            CommonUtil.showNavKey(activity, mSystemUiVisibility);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Back from full screen; on the full-screen copy this goes to the normal player. */
    @Override
    public void onBackFullscreen() {
        Object last = getGSYVideoManager().lastListener();
        if (mIfCurrentIsFullscreen && last instanceof GSYBaseVideoPlayer && last != this) {
            ((GSYBaseVideoPlayer) last).clearFullscreenLayout();
        } else {
            clearFullscreenLayout();
        }
    }

    /** Plays in a small window of the given size at the bottom end of the activity. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return null;
        }
        View old = vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) {
            vp.removeView(old);
        }
        if (mTextureViewGroup != null) {
            mTextureViewGroup.removeAllViews();
        }
        GSYBaseVideoPlayer gsyVideoPlayer = newPlayer(getContext());
        cloneParams(this, gsyVideoPlayer);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(GSYVideoManager.FULLSCREEN_ID);
        frameLayout.addView(gsyVideoPlayer, new FrameLayout.LayoutParams(size.x, size.y));
        // The small window here reuses the full-screen frame id, so it replaces any full-screen
        // frame and getFullWindowPlayer returns it, unlike the library, which keeps the small
        // window under its own id.
        vp.addView(frameLayout, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        gsyVideoPlayer.setStateAndUi(gsyVideoPlayer.mCurrentState);
        gsyVideoPlayer.addTextureView();
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(gsyVideoPlayer);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, gsyVideoPlayer);
        }
        return gsyVideoPlayer;
    }

    /** The full-screen copy showing now, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getViewGroup();
        View full = vp == null ? null : vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (full instanceof ViewGroup && ((ViewGroup) full).getChildCount() > 0
                && ((ViewGroup) full).getChildAt(0) instanceof GSYVideoPlayer) {
            return (GSYVideoPlayer) ((ViewGroup) full).getChildAt(0);
        }
        return null;
    }

    /** The full-screen copy if one shows, else this player. */
    public GSYVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : (GSYVideoPlayer) this;
    }

    /** In full screen, nothing to resize: the picture follows the activity's orientation. */
    public void checkAutoFullSizeWhenFull() {
    }

    /**
     * The flag is only stored and copied; this stub enters and leaves full screen with no
     * animation, unlike the library, which animates the switch when the flag is on.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }
}
