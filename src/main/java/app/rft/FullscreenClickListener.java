/*
 * Click handler that opens the fragment's video player in window fullscreen, using the fragment's
 * context.
 */
package app.rft;

import android.view.View;

public class FullscreenClickListener implements View.OnClickListener {
    public final RtfLiveFragment fragment;

    public FullscreenClickListener(RtfLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.videoPlayer.startWindowFullscreen(fragment.getContext(), false, true);
    }
}
