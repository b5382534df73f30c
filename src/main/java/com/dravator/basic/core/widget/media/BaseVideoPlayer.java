package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import app.player.VideoPlayerManager;

/**
 * The app's base video player on top of the standard GSY player. It carries the play state that a
 * fullscreen copy takes over from the inline player and gives back (live or not, the play mode,
 * the shared option and extra, the state to restore).
 */
public class BaseVideoPlayer extends StandardGSYVideoPlayer {
    protected boolean isLive;
    protected int playMode;
    protected Object sharedOption;
    protected Object sharedExtra;
    protected int restoredState;
    /** Set when the player sits on a detail page rather than in a list. */
    protected boolean detailed;
    /** The video address the page's activity (campaign) matches this video by. */
    protected String activityMatchUrl;
    /** The content (its id and title) whose video this player shows. */
    protected String contentId;
    protected String contentTitle;

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The shared manager, made as the app's {@link VideoPlayerManager} so that there is one. */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return VideoPlayerManager.getInstance();
    }

    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }

    public void setActivityMatchUrl(String activityMatchUrl) {
        this.activityMatchUrl = activityMatchUrl;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    /** Leaves the player's page by its back control; a player that has one overrides this. */
    public void backToMost() {
    }

    /** The share control was used; a player that offers sharing passes it on to its page. */
    public void shareClick() {
    }

    /** Sets the duration shown on the cover; subclasses show it in their own view. */
    public void setCoverDurationTxt(String coverDuration) {
    }
}
