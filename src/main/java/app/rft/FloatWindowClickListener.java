/*
 * Moves the fragment's live stream into a floating window, but only after the float-permission
 * check passes. It reads the playback position from the fragment's player, releases every video
 * through the shared manager, and stores the live item in the shared LiveState. It then starts a
 * new FloatPlayerView at that position and hands it to the FloatWindowManager.
 */
package app.rft;

import android.view.View;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.widget.media.FloatPlayerView;

import app.startup.LiveState;

import floatwindow.FloatWindowManager;

import app.player.VideoPlayerManager;

import app.channel.PermissionHelper;

public class FloatWindowClickListener implements View.OnClickListener {
    public final RtfLiveFragment fragment;

    public FloatWindowClickListener(RtfLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PermissionHelper.checkFloatPermission(fragment.videoPlayer.getContext())) {
            // Read before the release below, so the floating player starts where the embedded one
            // stopped.
            long position = fragment.videoPlayer.getGSYVideoManager().getCurrentPosition();
            VideoPlayerManager.releaseAllVideos();
            LiveState.instance.setLiveBean(fragment.liveBean);
            FloatPlayerView playFloatView = new FloatPlayerView(AppContextUtils.getAppContext());
            playFloatView.startPlay(fragment.liveBean.getUrl(), fragment.channelId, 1001, fragment.liveBean.getTitle(), position, true);
            // The window is 224 by 126 dp and sits flush with the right edge. Its top is 226 dp
            // above the screen bottom, which leaves a 100 dp gap under its 126 dp height.
            FloatWindowManager.with(AppContextUtils.getAppContext())
                    .setView(playFloatView)
                    .setWidth(ScreenUtils2.dp2px(224f))
                    .setHeight(ScreenUtils2.dp2px(126f))
                    .setX(ScreenUtils2.getScreenWidth(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(224f))
                    .setY(ScreenUtils2.getScreenHeight(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(226f))
                    .setMoveType(2)
                    .setDesktopShow(false)
                    .build();
            FloatWindowManager.get().show();
        }
    }
}
