package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one shared video manager, with the static
 * calls that act on it (release, pause, resume, leaving full screen).
 */
public class GSYVideoManager extends GSYVideoBaseManager {

    /** Id of the frame a full-screen player is put in, inside the activity's content. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Stops the video: the current view completes and the engine is released. */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().listener() != null) {
            instance().listener().onVideoResume();
        }
    }

    public static void onResume(boolean seek) {
        if (instance().listener() != null) {
            instance().listener().onVideoResume(seek);
        }
    }

    /**
     * Leaves full screen if a full-screen player is showing in that activity (the normal player,
     * the last listener, takes the video back); true if it did.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        View full = ((ViewGroup) activity.findViewById(android.R.id.content)).findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        if (instance().lastListener() != null) {
            instance().lastListener().onBackFullscreen();
        }
        return true;
    }

    public static boolean isFullState(Activity activity) {
        View full = ((ViewGroup) activity.findViewById(android.R.id.content)).findViewById(FULLSCREEN_ID);
        return full != null;
    }
}
