/*
 * Shows one advert inside a FrameLayout, either as a picture or as an auto-playing looping video.
 * setAdvertData is the entry point. It first releases any current player and clears the old child,
 * then inflates the picture or video layout and adds it. Taps on either kind go through
 * onAdvertClick, which throttles, reports the click to AdStatsManager, and opens the advert URL if
 * there is one. pause, resume and release act on videoManager, which holds the manager of the last
 * video advert shown. They do nothing when the manager's play tag starts with the audio or voice
 * media type name.
 */
package com.dravator.basic.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ClickThrottle;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.widget.media.AdvertVideoPlayer;
import com.dravator.basic.core.widget.media.MediaType;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.advert.AdvertFileBean;
import com.dravator.basic.dao.utils.AdStatsManager;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import java.util.List;

import app.route.ScrollTracker;

import app.player.VideoPlayerManager;

import app.channel.ApngHelper;
import app.channel.RouteNavigator;

public class DetailAvertView extends FrameLayout {
    public Context context;
    public VideoPlayerManager videoManager;

    public DetailAvertView(Context context) {
        this(context, null);
    }

    public DetailAvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailAvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setAdvertData(AdvertBean advertData) {
        // Release runs before the null check, so a playing video stops even when the new data
        // hides the view.
        release();
        if (advertData == null) {
            setVisibility(GONE);
            return;
        }
        // Clearing children keeps at most one advert view inside this frame.
        removeAllViews();
        setVisibility(VISIBLE);

        if (advertData.isVideo()) {
            addVideoAdvert(advertData);
        } else {
            addPictureAdvert(advertData);
        }
    }

    public final void addPictureAdvert(AdvertBean advertData) {
        if (advertData == null) {
            return;
        }
        // Inflated without a parent; it is attached only by addView at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_advert_picture, null);
        List<AdvertFileBean> picList = advertData.getPicList();
        if (picList != null && !picList.isEmpty()) {
            AdvertFileBean advertFileBean = picList.get(0);
            if (advertFileBean != null) {
                String picRatio = advertFileBean.getRatio();
                // A ratio that is empty or lacks ':' falls back to 16:9; for example "4-3" becomes
                // "16:9".
                if (TextUtils.isEmpty(picRatio) || !picRatio.contains(":")) {
                    picRatio = "16:9";
                }
                ImageView ivNewsPicture = view.findViewById(R.id.iv_news_pic);
                ApngHelper.getInstance().setImageRatio(context, ivNewsPicture, 1, picRatio, 24);
                ivNewsPicture.setOnClickListener(click -> onPictureClick(advertData, click));
                // The cast needs iv_news_pic in the layout to be an RCImageView, otherwise it
                // throws ClassCastException.
                RCImageView rcImageView = (RCImageView) ivNewsPicture;
                // The theme flag picks a 3dp corner radius or square corners.
                if (AppThemeInstance.getInstance().isImageRadian()) {
                    rcImageView.setRadius(SizeUtils.dp2px(3));
                } else {
                    rcImageView.setRadius(0);
                }
                // The same 16:9 default drawable serves as placeholder and as error image.
                ImageLoader.loadImage(
                        0,
                        context, ivNewsPicture, advertFileBean.getUrl(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
            }
        }
        // A missing label is replaced by a fixed default label text.
        String label = advertData.getLabel();
        if (TextUtils.isEmpty(label)) {
            label = "广告";
        }
        TextView tvLabel = view.findViewById(R.id.tv_label);
        tvLabel.setText(label);

        this.addView(view);
    }

    public final void addVideoAdvert(AdvertBean advertData) {
        if (advertData == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_advert_video, null);

        RCRelativeLayout container = view.findViewById(R.id.container);
        if (container != null) {
            if (AppThemeInstance.getInstance().isImageRadian()) {
                container.setRadius(SizeUtils.dp2px(4));
            } else {
                container.setRadius(0);
            }
        }

        AdvertVideoPlayer videoPlayer = view.findViewById(R.id.video_view);
        // The advert id becomes the play tag that pause, resume and release later read back
        // through the manager.
        videoPlayer.setPlayTag(advertData.getId());
        // Each video advert gets a fresh manager, which replaces the field's previous one; release
        // of the old one already happened in setAdvertData.
        videoManager = VideoPlayerManager.create(videoPlayer);
        videoPlayer.setVideoManager(videoManager);
        videoPlayer.setIgnoreAudioLoss(true);
        videoPlayer.setPlayButtonPosition(2);
        videoPlayer.getSurface_container().setOnClickListener(click -> onVideoClick(advertData, click));
        videoPlayer.getmCoverImage().setBackgroundResource(R.color.default_img_bg_color);
        videoPlayer.setThumbPlay(true);
        videoPlayer.setDetailed(false);
        videoPlayer.setNetworkBgStatus(View.GONE);
        videoPlayer.loadCover(advertData.getCoverPath(),
                R.drawable.vc_default_image_16_9);
        // Lazy setup stores the URL; playback starts only at startPlayLogic below.
        videoPlayer.setUpLazy(advertData.getVideoUrl(), true, null, null, null);
        videoPlayer.setLooping(true);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(GONE);
        videoPlayer.getBackButton().setVisibility(GONE);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(true);
        String label = advertData.getLabel();
        if (TextUtils.isEmpty(label)) {
            label = "广告";
        }
        TextView tvLabel = view.findViewById(R.id.tv_label);
        tvLabel.setText(label);
        this.addView(view);
        // Playback starts after the view is attached, and looping was enabled above, so the advert
        // repeats until paused or released.
        videoPlayer.startPlayLogic();
    }

    public final void onPictureClick(AdvertBean advertData, View click) {
        onAdvertClick(advertData);
    }

    public final void onVideoClick(AdvertBean advertData, View click) {
        onAdvertClick(advertData);
    }

    public final void onAdvertClick(AdvertBean advertData) {
        if (advertData == null) {
            return;
        }

        // The throttle check comes before stats, so a rapid repeat tap is neither reported nor
        // opened.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        // The click is reported even when the advert has no URL to open.
        AdStatsManager.getInstance().reportClick(advertData);

        String advertUrl = advertData.getAdvertUrl();
        if (TextUtils.isEmpty(advertUrl)) {
            return;
        }
        RouteNavigator.openUrl(context, advertUrl);
    }


    public void pause() {
        if (videoManager == null) {
            return;
        }
        String playTag = videoManager.getPlayTag();
        if (!TextUtils.isEmpty(playTag)) {
            // Tags starting with the audio or voice type name are skipped, so this call leaves
            // such playback running.
            if (playTag.startsWith(MediaType.audio.name()) || playTag.startsWith(MediaType.voice.name())) {
                return;
            }
        }
        if (videoManager.listener() != null) {
            videoManager.listener().onVideoPause();
        }
    }

    public void resume() {
        if (videoManager == null) {
            return;
        }
        String playTag = videoManager.getPlayTag();
        if (!TextUtils.isEmpty(playTag)) {
            // Same audio/voice exclusion as pause.
            if (playTag.startsWith(MediaType.audio.name()) || playTag.startsWith(MediaType.voice.name())) {
                return;
            }
        }
        if (videoManager.listener() != null) {
            videoManager.listener().onVideoResume();
        }
    }

    public void release() {
        if (videoManager == null) {
            return;
        }
        String playTag = videoManager.getPlayTag();
        // For the "Js-Video" tag, ScrollTracker is released instead, and this manager is neither
        // completed nor released.
        if (TextUtils.equals(playTag, "Js-Video")) {
            ScrollTracker.getInstance().release();
        } else {
            if (!TextUtils.isEmpty(playTag)) {
                if (playTag.startsWith(MediaType.audio.name()) || playTag.startsWith(MediaType.voice.name())) {
                    return;
                }
            }
            if (videoManager.listener() != null) {
                // The listener gets onCompletion before the media player is released.
                videoManager.listener().onCompletion();
            }
            videoManager.releaseMediaPlayer();
        }
    }
}
