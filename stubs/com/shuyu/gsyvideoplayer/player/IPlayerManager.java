package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's IPlayerManager: one media player engine that the video manager
 * drives. Events go to the listener given to {@link #initVideoPlayer}.
 */
public interface IPlayerManager {

    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping, float speed,
            GSYMediaPlayerListener listener);

    void showDisplay(Surface surface);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getBufferedPercentage();

    void setSpeed(float speed);
}
