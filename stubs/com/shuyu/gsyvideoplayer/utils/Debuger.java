package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's Debuger: debug logging under the tag GSYVideoPlayer.
 */
public final class Debuger {

    private static final String LOG_TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    public static void printfLog(String log) {
        if (log != null) {
            Log.d(LOG_TAG, log);
        }
    }

    public static void printfWarning(String log) {
        if (log != null) {
            Log.w(LOG_TAG, log);
        }
    }
}
