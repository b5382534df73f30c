package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoProgressListener: playback progress (percent, buffered
 * percent, position and duration in ms).
 */
public interface GSYVideoProgressListener {

    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
