package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoPlayer: a player that uses the shared
 * {@link GSYVideoManager}.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }
}
