package app.player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The app's entry to the video players it has open.
 */
public class VideoPlayerManager {

    /** Stops and releases every video player. */
    public static void releaseAll() {
        GSYVideoManager.releaseAllVideos();
    }
}
