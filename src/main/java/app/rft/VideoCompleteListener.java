/*
 * Playback callback for the fragment's player. When a stream finishes by itself, it clears the
 * fragment's pending play id, leaves fullscreen if needed and releases all videos through the
 * shared manager.
 */
package app.rft;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.player.VideoPlayerManager;

public class VideoCompleteListener extends GSYSampleCallBack {
    public final RtfLiveFragment fragment;

    public VideoCompleteListener(RtfLiveFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        fragment.pendingPlayId = null;
        if (fragment.videoPlayer.isIfCurrentIsFullscreen()) {
            fragment.videoPlayer.onBackFullscreen();
        }
        VideoPlayerManager.releaseAllVideos();
    }
}
