/*
 * Binds one news row's inline video player from either an article item or a subscribed media item,
 * and reports playback to statistics and the list. bindData sets up the cover, title, lazy play
 * URL, play tag and position, then installs a player callback. That callback sends the start,
 * stop, end and error paths through the onVideo* hooks. Those hooks pair onVideoStatisticStart
 * with onVideoStatisticEnd through the shared enterTime field, and the end and error hooks release
 * the shared player. mPositionId and playUrl hold the last bound item's id and URL for
 * setVideoNetStatus and the small-window button.
 */
package com.dravator.basic.core.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.DisplayUtils;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.FloatPlayerView;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.NewsListVideoAutoPlayEvent;
import com.dravator.basic.dao.model.events.NewsListVideoErrorEvent;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import app.channel.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.TextColorHelper;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import app.startup.LiveState;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsAdapter;

import java.util.HashMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.player.VideoPlayerManager;

import app.channel.PermissionHelper;

import app.player.ConnectivityUtils;

/**
 * Card holder that binds one inline video per row and reports its start, stop and end for
 * statistics. At end and on error it posts events through EventBus.getDefault().l.
 */
public class NewsVideoHolder extends NewsCardViewHolder {
    /**
     * Read once per holder from the feature config. It decides the mute state applied when
     * playback is prepared and the voice control's visibility.
     */
    private boolean isMutePlay = false;
    private TextView rl_small_cover;
    protected XYVideoPlayer videoPlayer;
    /**
     * URL of the last bound item, handed to the floating player when the small-window button is
     * pressed.
     */
    private String playUrl;
    /**
     * Id of the last bound article or media item. setVideoNetStatus compares against it, and the
     * error event carries it.
     */
    private String mPositionId;

    public NewsVideoHolder(NewsAdapter newsAdapter) {
        super(newsAdapter);


        isMutePlay = AppFeatureConfig.isNewsListVideoPlayMute();
    }

    private void addMaskCoverForVerticalVideo(XYBaseViewHolder holder, NewsItemBean item, int position) {
        final ConstraintLayout containerVideo = (ConstraintLayout) holder.getViewOrNull(R.id.container_video);
        if (containerVideo != null) {
            View maskView = containerVideo.findViewById(8);
            final int mListPattern = item.getMListpattern();
            if (mListPattern == 8) {
                if (maskView == null) {
                    maskView = new View(holder.mContext);
                    maskView.setId(8);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
                    layoutParams.topToTop = 0;
                    layoutParams.bottomToBottom = 0;
                    maskView.setLayoutParams(layoutParams);
                    containerVideo.addView(maskView);
                }
                maskView.setOnClickListener(v -> {
                    if (getAdapter().getOnItemClickListener() != null) {
                        getAdapter().getOnItemClickListener().onItemClick((BaseQuickAdapter) getAdapter(), v, position);
                    }
                });
            } else {
                if (maskView != null) {
                    containerVideo.removeView(maskView);
                }
            }
        }
    }

    /**
     * Visibility applied to the player's title view in bindData. The default keeps the title
     * hidden but still laid out.
     */
    public int getPlayTitleVisible() {
        return ImageView.INVISIBLE;
    }

    /**
     * Tag used for the player and for the auto-play and error events. When the adapter has a
     * current channel, its id is the tag for every row. Otherwise the tag is the article id or
     * media id, and it falls back to "" for a null item, a missing bean or any other item kind.
     */
    public String getVideoTag(NewsItemBean item) {
        if (getAdapter().getCurrentChannel() != null) {
            return getAdapter().getCurrentChannel().getId();
        } else {
            if (item == null) {
                return "";
            }
            if (item.isArticle()) {
                NewsArticleBean articleBean = item.getArticleBean();
                if (articleBean == null) {
                    return "";
                }
                return articleBean.getId();
            } else if (item.isSubscribe()) {
                MediaBean mediaBean = item.getMediaBean();
                if (mediaBean == null) {
                    return "";
                }
                return mediaBean.getId();
            } else {
                return "";
            }
        }
    }

    /**
     * Default true. bindData rounds the card container only when this and the theme's image-radian
     * setting are both on.
     */
    public boolean isCoverImageRound() {
        return true;
    }

    /**
     * Default true. Lets bindData recolor the title by item id through TextColorHelper.
     */
    public boolean isReadDistinguished() {
        return true;
    }

    /**
     * Default true. When on, bindData copies the row title onto the video cover.
     */
    public boolean isShowVideoCoverTitle() {
        return true;
    }

    /**
     * Default true. When on, article rows show the article's statement text as the player tip.
     */
    public boolean isShowVideoTip() {
        return true;
    }

    /**
     * Called on auto-complete. It closes the duration record first, then leaves fullscreen if
     * needed and releases the shared player. The fullscreen flag is read before onBackFullscreen
     * clears it and is passed on as recover. With auto-play enabled, the posted event names the
     * next row: a video ending at position 3 asks for position 4.
     */
    public void onVideoEnd(XYBaseViewHolder holder, NewsItemBean item, GSYBaseVideoPlayer gsyBaseVideoPlayer, int position) {
        onVideoStatisticEnd(item);
        boolean recover = gsyBaseVideoPlayer.isIfCurrentIsFullscreen();
        if (recover) {
            gsyBaseVideoPlayer.onBackFullscreen();
        }
        VideoPlayerManager.releaseVideo();
        if (AppFeatureConfig.isAutoPlayVideoInNewsList()) {
            NewsListVideoAutoPlayEvent newsListVideoAutoPlayEvent = new NewsListVideoAutoPlayEvent(position + 1, recover, getVideoTag(item));
            EventBus.getDefault().post(newsListVideoAutoPlayEvent);
        }
    }

    /**
     * Reports the failure with mPositionId and the tag before the player is torn down, so
     * listeners can find the row.
     */
    public void onVideoError(XYBaseViewHolder holder, NewsItemBean item, GSYBaseVideoPlayer gsyBaseVideoPlayer) {
        onVideoStatisticEnd(item);
        NewsListVideoErrorEvent event = new NewsListVideoErrorEvent(mPositionId, getVideoTag(item));
        EventBus.getDefault().post(event);
        if (gsyBaseVideoPlayer.isIfCurrentIsFullscreen()) {
            gsyBaseVideoPlayer.onBackFullscreen();
        }
        VideoPlayerManager.releaseVideo();
    }

    public void onVideoStart(XYBaseViewHolder holder, NewsItemBean item, GSYBaseVideoPlayer gsyBaseVideoPlayer) {
        onVideoStatisticStart(item);
    }

    /**
     * Start time in milliseconds, set by onVideoStatisticStart and subtracted in
     * onVideoStatisticEnd to get the watched duration.
     */
    long enterTime;

    /**
     * Channel id and name come from the adapter's source channel and fall back to the item's own
     * when the adapter value is empty. For example, started at 10000 ms and ended at 25000 ms
     * gives a tracked duration of 15000. The item id is then dropped from the visit set that
     * onVideoStatisticStart added it to.
     */
    public void onVideoStatisticEnd(NewsItemBean item) {
        String curChannelId = getAdapter().getSourceChannelId();
        String curChannelName = getAdapter().getSourceChannelName();
        String channelId = TextUtils.isEmpty(curChannelId) ? item.getChannelId() : curChannelId;
        String channelName = TextUtils.isEmpty(curChannelName) ? item.getChannelName() : curChannelName;
        AppStatisticUtils.getInstance().trackPageDuration(System.currentTimeMillis() - enterTime, ContentParams.newsItemParamsWithChannel(channelId, channelName, item));
        AppStatisticUtils.getInstance().removeVisitNewsId(item.getId());
    }

    /**
     * Uses the same channel fallback as onVideoStatisticEnd so both records carry matching
     * parameters. It stamps enterTime before tracking, and the one parameter map is shared by the
     * three trackers.
     */
    public void onVideoStatisticStart(NewsItemBean item) {
        String curChannelId = getAdapter().getSourceChannelId();
        String curChannelName = getAdapter().getSourceChannelName();
        String channelId = TextUtils.isEmpty(curChannelId) ? item.getChannelId() : curChannelId;
        String channelName = TextUtils.isEmpty(curChannelName) ? item.getChannelName() : curChannelName;
        enterTime = System.currentTimeMillis();
        HashMap<String, String> arrMap = ContentParams.newsItemParamsWithChannel(channelId, channelName, item);
        AppStatisticUtils.getInstance().trackPurchase(arrMap);
        AppStatisticUtils.getInstance().trackLogin(arrMap);
        AppStatisticUtils.getInstance().addVisitNewsId(item.getId());
        AppStatisticUtils.getInstance().trackExposure(arrMap);
    }

    public void onVideoStop(XYBaseViewHolder holder, NewsItemBean item, GSYBaseVideoPlayer gsyBaseVideoPlayer) {
        onVideoStatisticEnd(item);
    }

    @Override
    public void setBottomInfo(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        super.setBottomInfo(holder, newsItemBean, position);
        ImageView iv_paywall = (ImageView) holder.getViewOrNull(R.id.iv_paywall);
        if (iv_paywall != null) {
            videoPlayer.getStartButton().setClickable(iv_paywall.getVisibility() == View.GONE);
        }
    }

    /**
     * Acts only when newsId is non-empty and equals the last bound item's id. On WIFI it hides the
     * network overlay. On MOBILE, if the shared player is playing, it presses the start button to
     * halt playback, using the full-window player's button while in fullscreen. It then shows the
     * overlay.
     */
    public void setVideoNetStatus(String newsId, String status) {
        if (videoPlayer != null) {
            if (!TextUtils.isEmpty(newsId) && TextUtils.equals(newsId, mPositionId)) {
                if (TextUtils.equals(status, "WIFI")) {
                    videoPlayer.setNetworkBgStatus(View.GONE);
                } else if (TextUtils.equals(status, "MOBILE")) {
                    if (VideoPlayerManager.instance().getPlayer().isPlaying()) {
                        if (videoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoControlView controlView = videoPlayer.getFullWindowPlayer();
                            if (controlView != null) {
                                controlView.getStartButton().performClick();
                            }
                        } else {
                            videoPlayer.getStartButton().performClick();
                        }
                    }
                    videoPlayer.setNetworkBgStatus(View.VISIBLE);

                }
            }
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, final NewsItemBean item, final int position) {
        super.bindData(holder, item, position);
        setBottomShareCommentPraise(holder, item, position);
        rl_small_cover = (TextView) holder.getViewOrNull(R.id.rl_small_cover);
        if (rl_small_cover != null) {
            rl_small_cover.setOnClickListener(v -> {
            });
            // The small cover shows only while connected and only for the item whose id matches
            // the live state's current value.
            if (ConnectivityUtils.isConnected()) {
                if (item.getId().equals(LiveState.instance.getLiveTitle())) {
                    rl_small_cover.setVisibility(View.VISIBLE);
                } else {
                    rl_small_cover.setVisibility(View.GONE);
                }
            } else {
                rl_small_cover.setVisibility(View.GONE);
            }
        }

        // The holder's player field is repointed to this row's view on every bind. Other methods
        // act on whichever row was bound last.
        videoPlayer = holder.getView(R.id.video_view);
        videoPlayer.getmCoverImage().setBackgroundResource(R.color.default_img_bg_color);
        videoPlayer.setThumbPlay(true);
        videoPlayer.setContentId(item.getContentId());
        videoPlayer.setContentTitle(item.getTitle());
        videoPlayer.setContentType(item.getContentType());

        videoPlayer.setShowSmall(true);

        videoPlayer.setDetailed(false);
        videoPlayer.setUnPlay(getAdapter().isUnPlay());
        // Each bind starts with the network overlay hidden. setVideoNetStatus shows it again when
        // the network is mobile.
        videoPlayer.setNetworkBgStatus(View.GONE);
        videoPlayer.setOnlyHideBottomProgress(true);


        // The close icon appears only for adapter type 107 and only on non-fixed items.
        holder.setVisibility(R.id.iv_news_close, getAdapter().adapterType == 107 && !item.isFixed() ? View.VISIBLE : View.GONE);
        final ImageView iv_news_close = (ImageView) holder.getViewOrNull(R.id.iv_news_close);
        if (iv_news_close != null) {
            iv_news_close.setOnClickListener(v -> {
                if (getAdapter().getItemViewClickListener() != null) {
                    getAdapter().getItemViewClickListener().itemViewClick((BaseRecyclerAdapter) getAdapter(), v, position);
                }
            });
        }

        RCRelativeLayout container = (RCRelativeLayout) holder.getViewOrNull(R.id.container);
        if (container != null) {
            if (AppThemeInstance.getInstance().isImageRadian() && isCoverImageRound()) {
                // The radius is 8 dp when the site flag is set, and otherwise takes the configured
                // value, converted from dp.
                container.setRadius(SizeUtils.dp2px(SiteConfig.isFlagLowerG() ? 8.0F : AppFeatureConfig.getBottomTabCount()));
            } else {
                container.setRadius(0);
            }
        }

        holder.setVisibility(R.id.ll_subscribe_info, View.GONE);
        final boolean isArticle = item.isArticle();
        if (isArticle) {
            final NewsArticleBean articleBean = item.getArticleBean();
            // Article branch: the article bean is dereferenced without a null check, so article
            // items must carry one.
            mPositionId = articleBean.getId();
            videoPlayer.loadCoverImage(articleBean.getMCoverImg_s(), R.drawable.vc_default_image_empty, true);
            String videoTime = "";
            // A zero duration leaves the cover label empty instead of formatting it.
            if (articleBean.getDuration() != 0) {
                videoTime = DateUtils.formatDuration(articleBean.getDuration());
            }
            videoPlayer.setCoverDurationTxt(videoTime);
            final String titleValue = item.getTitle();
            holder.setText(R.id.tv_news_title, titleValue);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_news_title);
            holder.handleNewsTitleLines(tvTitle);
            if (isShowVideoCoverTitle()) {
                videoPlayer.setCoverTitle(titleValue);
            }
            if (isShowVideoTip()) {
                videoPlayer.setVideoTip(articleBean.getStatementText());
            }

            if (isReadDistinguished()) {
                TextColorHelper.applyTextColor(tvTitle, articleBean.getId());
            }

            // For items tallied as VR, taps on the surface or the start button open the VR
            // activity instead of playing inline. The list's praise count is copied into the bean
            // before the surface tap navigates.
            if (!TextUtils.isEmpty(articleBean.getTally()) && articleBean.getTally().contains("VR")) {
                videoPlayer.getSurface_container().setOnClickListener(v -> {
                    articleBean.setPraiseCount(item.getPraiseCount());
                    ARouter.getInstance().build("/news/VRVideoActivity").withParcelable("data", articleBean).navigation();
                });
                videoPlayer.getStartButton().setOnClickListener(v -> ARouter.getInstance().build("/news/VRVideoActivity").withParcelable("data", articleBean).navigation());
            }
            videoPlayer.setActivityMatchUrl(articleBean.getMoVideoPath());
            // Lazy setup records the URL without preparing playback until the user starts it.
            videoPlayer.setUpLazy(articleBean.getPlayUrl(), true, null, null, null);
            playUrl = articleBean.getPlayUrl();
            videoPlayer.setPlayTag(getVideoTag(item));
            videoPlayer.setPlayPosition(position);

            TextView tvDuration = videoPlayer.getTvTotalTime();
            tvDuration.setVisibility(View.GONE);

            // Must come after videoPlayer is assigned, because setBottomInfo reads its start
            // button.
            setBottomInfo(holder, item, position);
        } else if (item.isSubscribe()) {
            MediaBean mediaBean = item.getMediaBean();
            mPositionId = mediaBean.getId();
            // Media branch: the short title wins when non-empty, otherwise the full title is used.
            final String title = TextUtils.isEmpty(mediaBean.getShorttitle()) ? mediaBean.getTitle() : mediaBean.getShorttitle();
            if (isShowVideoCoverTitle()) {
                videoPlayer.setCoverTitle(title);
            }
            holder.setText(R.id.tv_news_title, title);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_news_title);
            holder.handleNewsTitleLines(tvTitle);
            if (isReadDistinguished()) {
                TextColorHelper.applyTextColor(tvTitle, mediaBean.getId());
            }

            videoPlayer.loadCoverImage(mediaBean.getCoverImg_s(), R.drawable.vc_default_image_16_9, true);
            videoPlayer.setActivityMatchUrl(mediaBean.getMoVideoPath());
            videoPlayer.setUpLazy(mediaBean.getPlayUrl(), true, null, null, null);
            String videoDuration = "";
            if (mediaBean.getDuration() != 0) {
                videoDuration = DateUtils.formatDuration(mediaBean.getDuration());
            }
            videoPlayer.setCoverDurationTxt(videoDuration);
            playUrl = mediaBean.getPlayUrl();
            videoPlayer.setPlayTag(getVideoTag(item));
            videoPlayer.setPlayPosition(position);

            TextView tvDuration = videoPlayer.getTvTotalTime();
            tvDuration.setVisibility(View.GONE);
            setBottomInfo(holder, item, position);
        }

        // Runs for every item kind, including items that are neither article nor subscribe. Those
        // items skip both branches and keep the player's previous content.
        setSubscribeHeader(holder, item, position);
        ImageView iv_calendar = (ImageView) holder.getViewOrNull(R.id.iv_calendar);
        if (iv_calendar != null) {
            iv_calendar.setOnClickListener(v -> {
                if (getAdapter().getItemViewClickListener() != null) {
                    getAdapter().getItemViewClickListener().itemViewClick((BaseRecyclerAdapter) getAdapter(), v, position);
                }
            });
        }

        videoPlayer.getTitleTextView().setVisibility(getPlayTitleVisible());
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // The fullscreen button reads the holder field when pressed, so it acts on the last bound
        // player.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(holder.getContext(), false, true));
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setVoiceVisibility(isMutePlay);
        // Entering fullscreen unmutes. onStartPrepared reapplies the configured mute on each new
        // start, then records the start statistics.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                onVideoEnd(holder, item, videoPlayer, position);
            }

            @Override
            public void onComplete(String url, Object... objects) {
                super.onComplete(url, objects);
                // A manual completion only closes the duration record. Unlike auto-complete, it
                // neither releases the player nor posts an auto-play event.
                onVideoStop(holder, item, videoPlayer);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                VideoPlayerManager.instance().setMuted(false);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                onVideoError(holder, item, videoPlayer);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                VideoPlayerManager.instance().setMuted(isMutePlay);
                onVideoStart(holder, item, videoPlayer);
            }
        });
        // Releases the shared player when it is playing and this row's item view is not focusable.
        if (videoPlayer.getGSYVideoManager() != null && !holder.itemView.isFocusable() && videoPlayer.getGSYVideoManager().isPlaying()) {
            VideoPlayerManager.releaseVideo();
        }


        // Adapter type 111 shows the praise count with an icon that depends on the praised state.
        // Any other type hides the count.
        if (getAdapter().adapterType == 111) {
            TextView tv_praise_count = holder.getTextView(R.id.tv_praise_count);
            tv_praise_count.setVisibility(View.VISIBLE);
            tv_praise_count.setText(NumberFormatUtils.formatCount(item.getMediaDetailPraiseCount()));
            Drawable drawable;
            if (item.mediaNewsIsPraise()) {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_praise);
            } else {
                drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_un_praise);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set
            // first or the icon is not sized.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //画在左边
            tv_praise_count.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.setVisibility(R.id.tv_praise_count, View.GONE);
        }

        // With float permission granted, the playback position is read before releasing the shared
        // player, and the floating player resumes from it. The window is 224×126 dp, flush with
        // the screen's right edge, with its bottom 100 dp above the screen bottom. On a 360 dp
        // wide screen its x is 136 dp.
        videoPlayer.getmIvShowSmall().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionHelper.checkFloatPermission(videoPlayer.getContext())) {
                    long currentPosition = videoPlayer.getGSYVideoManager().getCurrentPosition();
                    VideoPlayerManager.releaseVideo();
                    FloatPlayerView floatPlayerView = new FloatPlayerView(AppContextUtils.getAppContext());
                    floatPlayerView.setPlayData(playUrl, item.getId(), item.getContentType(), item.getTitle(), currentPosition);
                    ConnectivityUtils.floatWindow(AppContextUtils.getAppContext()).setView(floatPlayerView).setWidth(DisplayUtils.dp2px(224.0F)).setHeight(DisplayUtils.dp2px(126.0F)).setX(DisplayUtils.getScreenWidth(AppContextUtils.getAppContext()) - DisplayUtils.dp2px(224.0F)).setY(DisplayUtils.getScreenHeight(AppContextUtils.getAppContext()) - DisplayUtils.dp2px(226.0F)).setMoveType(2).setDesktopShow(false).build();
                    ConnectivityUtils.getFloatWindow().show();
                }
            }
        });

    }


}
