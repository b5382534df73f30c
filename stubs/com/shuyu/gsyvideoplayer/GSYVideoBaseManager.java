package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoBaseManager: a video manager. The player view that starts
 * a video becomes its listener; it makes the engine from {@link PlayerFactory} and passes the
 * events of the engine it holds on to the listener on the main thread.
 */
public class GSYVideoBaseManager implements GSYVideoViewBridge {

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected IPlayerManager playerManager;
    protected GSYMediaPlayerListener listener;
    protected GSYMediaPlayerListener lastListener;
    protected String playTag = "";
    protected int playPosition = -22;
    protected Context context;

    /** Keeps the application context for later playback calls. */
    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public void prepare(Context context, String url, Map<String, String> mapHeadData, boolean loop, float speed) {
        releaseMediaPlayer();
        playerManager = PlayerFactory.getPlayManager();
        // A released engine's events reach no view (a released player sends none), though already posted.
        IPlayerManager engine = playerManager;
        playerManager.initVideoPlayer(context.getApplicationContext(), url, mapHeadData, loop, speed,
                new GSYMediaPlayerListener() {
                    @Override
                    public void onPrepared() {
                        mainHandler.post(() -> {
                            if (listener != null && playerManager == engine) {
                                listener.onPrepared();
                            }
                        });
                    }

                    @Override
                    public void onAutoCompletion() {
                        mainHandler.post(() -> {
                            if (listener != null && playerManager == engine) {
                                listener.onAutoCompletion();
                            }
                        });
                    }

                    @Override
                    public void onCompletion() {
                    }

                    @Override
                    public void onBufferingUpdate(int percent) {
                        mainHandler.post(() -> {
                            if (listener != null && playerManager == engine) {
                                listener.onBufferingUpdate(percent);
                            }
                        });
                    }

                    @Override
                    public void onSeekComplete() {
                        mainHandler.post(() -> {
                            if (listener != null && playerManager == engine) {
                                listener.onSeekComplete();
                            }
                        });
                    }

                    @Override
                    public void onError(int what, int extra) {
                        mainHandler.post(() -> {
                            if (listener != null && playerManager == engine) {
                                listener.onError(what, extra);
                            }
                        });
                    }

                    @Override
                    public void onInfo(int what, int extra) {
                        mainHandler.post(() -> {
                            if (listener != null && playerManager == engine) {
                                listener.onInfo(what, extra);
                            }
                        });
                    }

                    @Override
                    public void onVideoSizeChanged() {
                        mainHandler.post(() -> {
                            if (listener != null && playerManager == engine) {
                                listener.onVideoSizeChanged();
                            }
                        });
                    }

                    @Override
                    public void onBackFullscreen() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoResume() {
                    }

                    @Override
                    public void onVideoResume(boolean seek) {
                    }
                });
    }

    @Override
    public IPlayerManager getPlayer() {
        return playerManager;
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public void setDisplay(Surface holder) {
        if (playerManager != null) {
            playerManager.showDisplay(holder);
        }
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void stop() {
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return playerManager != null ? playerManager.getBufferedPercentage() : 0;
    }

    @Override
    public int getCurrentVideoWidth() {
        return playerManager != null ? playerManager.getVideoWidth() : 0;
    }

    @Override
    public int getCurrentVideoHeight() {
        return playerManager != null ? playerManager.getVideoHeight() : 0;
    }

    @Override
    public int getVideoSarNum() {
        // A fixed 1 in this stub, so the sample aspect ratio always reads 1:1; GSYVideoPlayer's
        // manager asks the engine for these values instead.
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setSpeed(float speed) {
        if (playerManager != null) {
            playerManager.setSpeed(speed);
        }
    }
}
