package com.dravator.basic.core.widget.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.basic.core.R;

/**
 * The content of the floating player window: a video player that goes on playing a page's video
 * (from the position the page had reached; a live stream from where it is now) after the page is
 * left. The pages hand it the video under several names ({@link #setData} and the others below).
 */
public class FloatPlayerView extends FrameLayout {
    private final BaseVideoPlayer player;

    public FloatPlayerView(Context context) {
        super(context);
        // The window's player wears the app's video player face.
        player = new BaseVideoPlayer(context) {
            @Override
            public int getLayoutId() {
                return R.layout.video_layout_cover;
            }
        };
        addView(player, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Plays {@code url} (the page's {@code id} and {@code contentType}, title) from {@code position} ms. */
    public void setData(String url, String id, int contentType, String title, long position, boolean isLive) {
        player.setPlayTag(id);
        player.setUp(url, false, title);
        if (!isLive) {
            player.setSeekOnStart(position);
        }
        player.startPlayLogic();
    }

    public void setData(String url, String id, int contentType, String title, long position) {
        setData(url, id, contentType, title, position, false);
    }

    public void setUpVideo(String url, String id, int contentType, String title, long position) {
        setData(url, id, contentType, title, position, false);
    }

    public void setPlayData(String url, String id, int contentType, String title, long position) {
        setData(url, id, contentType, title, position, false);
    }

    public void setVideoInfo(String url, String id, int contentType, String title, long position, boolean isLive) {
        setData(url, id, contentType, title, position, isLive);
    }

    public void startPlay(String url, String id, int contentType, String title, long position, boolean isLive) {
        setData(url, id, contentType, title, position, isLive);
    }

    public void play(String url, String id, int contentType, String title, long position, boolean isLive) {
        setData(url, id, contentType, title, position, isLive);
    }

    public void setup(String url, String id, int contentType, String title, long position, boolean isLive) {
        setData(url, id, contentType, title, position, isLive);
    }
}
