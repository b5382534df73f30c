package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's GSYStateUiListener: told each new player state.
 */
public interface GSYStateUiListener {

    void onStateChanged(int state);
}
