package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;

/**
 * The player of a radio/TV channel's live stream: an XYVideoPlayer told that it plays live
 * (pausing restarts the stream) and which channel; in the live style it shows no progress or
 * times, since a live stream has no length.
 */
public class XYTVPlayer extends XYVideoPlayer {

    public RTFLiveBean liveBean;
    public boolean speedViewVisible = true;

    public XYTVPlayer(Context context) {
        super(context);
    }

    public XYTVPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLiveBean(RTFLiveBean liveBean) {
        this.liveBean = liveBean;
    }

    public RTFLiveBean getLiveBean() {
        return liveBean;
    }

    /** Whether a playback-speed control may show; this player has none, so it is only kept. */
    public void setSpeedViewVisible(boolean speedViewVisible) {
        this.speedViewVisible = speedViewVisible;
    }

    /** The live style: no seek bar, no current or total time, no bottom progress. */
    public void initLiveStyle() {
        setHideBottomProgress(true);
        setViewShowState(mProgressBar, GONE);
        setViewShowState(mCurrentTimeTextView, GONE);
        setViewShowState(mTotalTimeTextView, GONE);
    }

    /** Lays the controls out again for the current settings: idle state, then the live style when live. */
    public void resetLayout() {
        changeUiToNormal();
        if (isLive) {
            initLiveStyle();
        }
    }

    public void initLiveView() {
        initLiveStyle();
    }

    /** Called once the stream is set up: the loading indicator is hidden until playback starts. */
    public void onCoverHidden() {
        setViewShowState(mLoadingProgressBar, GONE);
    }
}
