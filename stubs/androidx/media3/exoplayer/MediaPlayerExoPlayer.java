/*
 * Drives one framework MediaPlayer and tells listeners of state and playing changes from within
 * each call or MediaPlayer callback. mPrepared guards every call that needs a prepared
 * MediaPlayer.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the media3 stand-in: an {@link ExoPlayer} on the framework MediaPlayer. Preparing moves
 * it to buffering, then ready (playing if play was asked); reaching the end moves it to ended.
 */
final class MediaPlayerExoPlayer implements ExoPlayer {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private final Context mContext;
    private final MediaPlayer mPlayer = new MediaPlayer();
    private final List<Listener> mListeners = new ArrayList<>();
    private MediaItem mItem;
    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private boolean mPrepared;

    MediaPlayerExoPlayer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            setState(STATE_READY);
            if (mPlayWhenReady) {
                mp.start();
                notifyPlaying(true);
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            notifyPlaying(false);
            setState(STATE_ENDED);
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            PlaybackException e = new PlaybackException("MediaPlayer error " + what + "/" + extra, null,
                    PlaybackException.ERROR_CODE_UNSPECIFIED);
            for (Listener l : new ArrayList<>(mListeners)) {
                l.onPlayerError(e);
            }
            setState(STATE_IDLE);
            return true;
        });
    }

    private void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        for (Listener l : new ArrayList<>(mListeners)) {
            l.onPlaybackStateChanged(state);
        }
    }

    private void notifyPlaying(boolean playing) {
        for (Listener l : new ArrayList<>(mListeners)) {
            l.onIsPlayingChanged(playing);
        }
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        mItem = mediaItem;
    }

    @Override
    public void prepare() {
        if (mItem == null) {
            return;
        }
        mPrepared = false;
        mPlayer.reset();
        try {
            mPlayer.setDataSource(mContext, mItem.getUri());
            setState(STATE_BUFFERING);
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            PlaybackException error = new PlaybackException(e.getMessage(), e, PlaybackException.ERROR_CODE_UNSPECIFIED);
            for (Listener l : new ArrayList<>(mListeners)) {
                l.onPlayerError(error);
            }
        }
    }

    @Override
    public void play() {
        mPlayWhenReady = true;
        if (mPrepared && !mPlayer.isPlaying()) {
            // From ENDED this stub seeks to the start and plays again; ExoPlayer stays ended until
            // a seek.
            if (mState == STATE_ENDED) {
                mPlayer.seekTo(0);
                setState(STATE_READY);
            }
            mPlayer.start();
            notifyPlaying(true);
        }
    }

    @Override
    public void pause() {
        mPlayWhenReady = false;
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            notifyPlaying(false);
        }
    }

    @Override
    public void stop() {
        if (mPrepared) {
            mPlayer.stop();
        }
        mPrepared = false;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        mPrepared = false;
        mPlayer.release();
        mListeners.clear();
    }

    @Override
    public void seekTo(long positionMs) {
        // A seek before preparing is dropped here; ExoPlayer keeps it and starts from that
        // position.
        if (mPrepared) {
            mPlayer.seekTo((int) positionMs);
            if (mState == STATE_ENDED) {
                setState(STATE_READY);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : TIME_UNSET;
    }

    @Override
    public void setVolume(float volume) {
        mPlayer.setVolume(volume, volume);
    }

    @Override
    public int getPlaybackState() {
        return mState;
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        mPlayer.setDisplay(surfaceHolder);
    }
}
