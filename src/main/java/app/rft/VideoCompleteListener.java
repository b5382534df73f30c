package app.rft;

import callback.VideoPlayCallback;

import player.VideoPlayerManager;

/**
 * Completion callback for the inline player. It leaves fullscreen, releases global playback and
 * clears the pending id.
 */
public class VideoCompleteListener extends VideoPlayCallback {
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
