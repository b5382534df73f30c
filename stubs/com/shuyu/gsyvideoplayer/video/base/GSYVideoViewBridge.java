package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoViewBridge: the video manager as a player view sees it.
 */
public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    String getPlayTag();

    void setPlayTag(String playTag);

    int getPlayPosition();

    void setPlayPosition(int playPosition);

    /**
     * The library's prepare also takes the cache flag and cache path, and no Context, so here
     * cache settings never reach the engine.
     */
    void prepare(Context context, String url, Map<String, String> mapHeadData, boolean loop, float speed);

    IPlayerManager getPlayer();

    void releaseMediaPlayer();

    void setDisplay(Surface holder);

    void start();

    void stop();

    void pause();

    void seekTo(long time);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    /** Whether the video plays from a cached file; the players here never cache. */
    default boolean isCacheFile() {
        return false;
    }

    int getCurrentVideoWidth();

    int getCurrentVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    void setSpeed(float speed);
}
