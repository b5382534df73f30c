package androidx.media3.common;

/** Stand-in for media3 Player: the playback controls and states the code uses. */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Hears playback state changes and errors. */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    void setVolume(float volume);

    int getPlaybackState();

    boolean isPlaying();
}
