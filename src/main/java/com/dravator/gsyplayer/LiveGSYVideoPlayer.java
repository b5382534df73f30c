package com.dravator.gsyplayer;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The live-stream player's rules that other players share. {@link #shouldResumePlay} says whether
 * a stream paused by a loss of audio focus may start again when focus comes back: only while the
 * page that plays it is still alive.
 */
public class LiveGSYVideoPlayer {

    public static boolean shouldResumePlay(Context context) {
        return ActivityUtils.isActivityAlive(context);
    }
}
