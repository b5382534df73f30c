package app.player;

import android.app.Activity;
import android.content.Context;

import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * The app's video manager, a GSY manager. {@link #getInstance()} (also {@link #instance()},
 * {@link #current()}) is the one shared manager that the players use ({@link GSYVideoManager#instance()}
 * hands out the same object once this class has been asked for it); {@link #create} makes a
 * manager of its own for a player that must not stop the shared one (a video advert).
 * The shared manager also keeps the list audio player and whether list videos play muted.
 * The static calls act on the shared manager and are the several names the pages use for them.
 */
public class VideoPlayerManager extends GSYVideoManager {

    /** List videos start muted until the user turns the voice on. */
    private boolean muted = true;

    /** The player reading a list's audio, if one was opened. */
    private ListAudioPlayer audioPlayer;

    /** Set when this manager's engine has prepared its video. */
    private boolean prepared;

    public static synchronized VideoPlayerManager getInstance() {
        if (!(videoManager instanceof VideoPlayerManager)) {
            VideoPlayerManager manager = new VideoPlayerManager();
            if (videoManager != null) {
                // The library's manager was made first: this one takes over what it holds.
                manager.playerManager = videoManager.getPlayer();
                manager.setListener(videoManager.listener());
                manager.setLastListener(videoManager.lastListener());
                manager.setPlayTag(videoManager.getPlayTag());
                manager.setPlayPosition(videoManager.getPlayPosition());
            }
            videoManager = manager;
        }
        return (VideoPlayerManager) videoManager;
    }

    public static VideoPlayerManager instance() {
        return getInstance();
    }

    public static VideoPlayerManager current() {
        return getInstance();
    }

    /** A manager of its own for {@code player}, apart from the shared one. */
    public static VideoPlayerManager create(GSYVideoView player) {
        VideoPlayerManager manager = new VideoPlayerManager();
        manager.initContext(player.getContext());
        return manager;
    }

    public void init(Context context) {
        initContext(context);
    }

    /** Makes the shared manager ready (it is made on first use). */
    public static void init() {
        getInstance();
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public ListAudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public void setAudioPlayer(ListAudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    /**
     * Reads the articles of {@code list} aloud from {@code position} on, in the shared audio
     * player (made here when there is none) tied to the page {@code pageIdentityHashCode}.
     */
    public void playNewsList(Context context, int pageIdentityHashCode, java.util.List<com.dravator.basic.dao.model.response.news.NewsItemBean> list, int position) {
        if (audioPlayer == null) {
            audioPlayer = new ListAudioPlayer(context);
        }
        audioPlayer.setPageIdentityHashCode(pageIdentityHashCode);
        audioPlayer.setPlayList(list, position);
        audioPlayer.play(com.dravator.basic.core.widget.media.MediaType.voice, list.get(position).getId());
    }

    public ListAudioPlayer getListAudioPlayer() {
        return audioPlayer;
    }

    public void setListAudioPlayer(ListAudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setPlayer(ListAudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public ListAudioPlayer getCurrentPlayer() {
        return audioPlayer;
    }

    public ListAudioPlayer currentPlayer() {
        return audioPlayer;
    }

    public void setCurrentPlayer(ListAudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    /** The id of the item the list audio player is on, or null when there is none. */
    public String getCurrentMedia() {
        return audioPlayer != null ? audioPlayer.getCurrentPositionId() : null;
    }

    /** Stops and releases the shared video. */
    public static void releaseAllVideos() {
        getInstance();
        GSYVideoManager.releaseAllVideos();
    }

    public static void onPause() {
        getInstance();
        GSYVideoManager.onPause();
    }

    public static void onResume() {
        getInstance();
        GSYVideoManager.onResume();
    }

    public static boolean backFromWindowFull(Context context) {
        getInstance();
        return GSYVideoManager.backFromWindowFull(context);
    }

    public static void release() {
        releaseAllVideos();
    }

    public static void releaseAll() {
        releaseAllVideos();
    }

    public static void releaseVideo() {
        releaseAllVideos();
    }

    public static void resetVideos() {
        releaseAllVideos();
    }

    /** The video played to its end: the shared video is released. */
    public static void onPlayComplete() {
        releaseAllVideos();
    }

    public static void pauseVideo() {
        onPause();
    }

    public static void pauseAll() {
        onPause();
    }

    public static void resume() {
        onResume();
    }

    public static void resumeVideo() {
        onResume();
    }

    public static void resumeAll() {
        onResume();
    }

    /** Back pressed: leaves full screen if a player shows it in that activity; true if it did. */
    public static boolean handleBackPressed(Context context) {
        return backFromWindowFull(context);
    }

    public static boolean handleBackPress(Context context) {
        return backFromWindowFull(context);
    }

    public static boolean backPressed(Context context) {
        return backFromWindowFull(context);
    }

    public static boolean backFromFullscreen(Context context) {
        return backFromWindowFull(context);
    }

    public static boolean backFromFullScreen(Context context) {
        return backFromWindowFull(context);
    }

    /** True while a player shows full screen in {@code activity}: a list then keeps it playing. */
    public static boolean isInFloatWindow(Activity activity) {
        return isFullState(activity);
    }

    public static boolean shouldKeepPlaying(Activity activity) {
        return isFullState(activity);
    }
}
