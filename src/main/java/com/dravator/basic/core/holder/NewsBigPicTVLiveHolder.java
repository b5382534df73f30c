/*
 * Binds a television-program live card. Before the program starts it shows a blurred cover strip
 * and a minutes-and-seconds countdown. After the start, or when the countdown ends, it switches to
 * the live layout and starts playback in the inline player. bindData picks the branch, bindLiving
 * swaps in the live layout and animated icon, bindVideo configures and starts the player, and
 * getVideoUrl chooses between the channel stream and a program VOD path. The Glide cover target is
 * kept in the row view's tag under R.id.iv_bg so a later bind can cancel it.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.linecorp.apng.ApngDrawable;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.basic.common.utils.BlurTransformation;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.CountdownTextView;
import com.dravator.basic.core.widget.media.CoverVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.TelevisionRadioProgramBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.NewsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class NewsBigPicTVLiveHolder extends NewsCardViewHolder implements View.OnClickListener {

    public NewsBigPicTVLiveHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, final NewsItemBean itemBean, final int position) {
        // The superclass binds the shared card parts first. The program's start time is compared
        // below with System.currentTimeMillis(), so it is treated as epoch milliseconds.
        super.bindData(holder, itemBean, position);

        TelevisionRadioProgramBean tvProgramBean = itemBean.getTvRadioProgramBean();
        TextView tvLiveTime = holder.getTextView(R.id.tv_tv_live_time);
        tvLiveTime.setTextColor(AppThemeInstance.getInstance().getThemeColor());
        tvLiveTime.setText(DateUtils.formatStartTime(tvProgramBean.getStartTime()));
        if (SiteConfig.isBoldStyle()) {
            tvLiveTime.setTypeface(tvLiveTime.getTypeface(), Typeface.BOLD);
        }
        long startTimeMilli = tvProgramBean.getStartTime();
        // Upcoming: the countdown row shows, the live container is hidden, and the player gets
        // only its cover and click handlers.
        if (System.currentTimeMillis() < startTimeMilli) {//未开始
            holder.setVisibility(R.id.ll_time, true);
            holder.setVisibility(R.id.cvLiveContainer, false);
            final CoverVideoPlayer videoPlayer = (CoverVideoPlayer) holder.getView(R.id.video_player);
            String coverUrl = tvProgramBean.getCover_s();
            // The cover is loaded as a bitmap so one image can fill the player thumb and also be
            // cut and blurred into the background. A cover load left from an earlier item on this
            // view is cleared first, so it cannot finish last and show that item's cover.
            Object previousTarget = holder.itemView.getTag(R.id.iv_bg);
            if (previousTarget instanceof CustomTarget) {
                Glide.with(holder.itemView.getContext()).clear((CustomTarget<?>) previousTarget);
            }
            CustomTarget<Bitmap> coverTarget = Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(coverUrl)
                    .placeholder(R.drawable.vc_default_image_16_9)
                    .into(new CustomTarget<Bitmap>() {
                        // The full bitmap goes to the player thumb, and a blurred bottom strip of
                        // it goes to the background view.
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            blur(holder.itemView.getContext(), coverUrl, resource, holder.getImageView(R.id.iv_bg));
                            videoPlayer.getThumbImage().setImageBitmap(resource);
                        }

                        // When Glide clears this target, the thumb goes back to the placeholder so
                        // it no longer holds the released bitmap.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            videoPlayer.getThumbImage().setImageDrawable(placeholder);
                        }
                    });
            // Stored so the next bind of this view can clear the load through the check above.
            holder.itemView.setTag(R.id.iv_bg, coverTarget);
            bindVideoClick(holder, itemBean, position);
            CountdownTextView tvCountdown = (CountdownTextView) holder.getTextView(R.id.tv_countdown);
            tvCountdown.setTargetTime(startTimeMilli).setOnCountdownListener(new CountdownTextView.OnCountdownListener() {
                @Override
                public void onTick(long second, long ms) {
                    // There is no hour field, so minutes run past 59. Example: 3725 s gives 62 min
                    // and 5 s, shown as "62:05".
                    long timeMin = second / 60;
                    String timeMinStr = timeMin < 10 ? "0" + timeMin : "" + timeMin;
                    long timeSec = second % 60;
                    String timeSecStr = timeSec < 10 ? "0" + timeSec : "" + timeSec;
                    tvCountdown.setText(String.format("%s:%s", timeMinStr, timeSecStr));
                }

                @Override
                public void onFinish() {
                    bindLiving(holder, itemBean, position);
                }
            }).start();
        } else {
            // Past the start time the card goes straight to the live layout and playback; a
            // countdown left from an earlier item on this view is stopped.
            ((CountdownTextView) holder.getTextView(R.id.tv_countdown)).setOnCountdownListener(null);
            bindLiving(holder, itemBean, position);
        }
    }

    /**
     * Hides the countdown row, shows the live container with the animated live icon, then binds
     * the player. It is also reached from the countdown's onFinish.
     */
    private void bindLiving(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        holder.setVisibility(R.id.ll_time, false);
        holder.setVisibility(R.id.cvLiveContainer, true);
        try {
            Resources resources = holder.mContext.getResources();
            // The decoded APNG is started before it is set, so it animates. If decoding throws,
            // the icon view keeps whatever image it had.
            ApngDrawable pngDrawable = ApngDrawable.Companion.decode(resources, R.drawable.ic_news_tv_living, null, null);
            pngDrawable.start();
            holder.getImageView(R.id.iv_tv_living).setImageDrawable(pngDrawable);
        } catch (Exception exception) {
            // the animated icon is optional
        }
        bindVideo(holder, itemBean, position);
    }

    /**
     * Click handlers are rebound on every call, but the player is set up only when it is not
     * already playing, so a rebind leaves a running stream alone.
     */
    private void bindVideo(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        CoverVideoPlayer videoPlayer = (CoverVideoPlayer) holder.getView(R.id.video_player);
        bindVideoClick(holder, itemBean, position);
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            TelevisionRadioProgramBean tvProgramBean = itemBean.getTvRadioProgramBean();
            videoPlayer.loadCoverImage(holder.mContext, tvProgramBean.getCover_s());
            videoPlayer.setContentId(itemBean.getContentId());
            final String url = getVideoUrl(tvProgramBean);
            new GSYVideoOptionBuilder()
                    .setUrl(TextUtils.isEmpty(url) ? "" : url)
                    .setPlayTag(getVideoTag(itemBean))
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            if (videoPlayer.isIfCurrentIsFullscreen()) {
                                videoPlayer.onBackFullscreen();
                            }
                            // Leaves full screen before calling GSYVideoManager.releaseAllVideos(). The error path does this
                            // without calling super.
                            GSYVideoManager.releaseAllVideos();
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            if (videoPlayer.isIfCurrentIsFullscreen()) {
                                videoPlayer.onBackFullscreen();
                            }
                            GSYVideoManager.releaseAllVideos();
                        }
                    }).build(videoPlayer);
            // Clicking the start button right after build starts playback without a user tap,
            // whenever a non-playing player is bound here.
            videoPlayer.getStartButton().performClick();
        }
    }

    /**
     * Clicks on the surface container and on the thumb image both go to the adapter's item click
     * listener, if one is set, with the position captured at this bind.
     */
    private void bindVideoClick(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        final CoverVideoPlayer videoPlayer = (CoverVideoPlayer) holder.getView(R.id.video_player);
        videoPlayer.getSurface_container().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter().getOnItemClickListener() != null) {
                    getAdapter().getOnItemClickListener().onItemClick((BaseQuickAdapter) getAdapter(), v, position);
                }
            }
        });
        videoPlayer.getThumbImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter().getOnItemClickListener() != null) {
                    getAdapter().getOnItemClickListener().onItemClick((BaseQuickAdapter) getAdapter(), v, position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The channel's live URL is the default. When the program has VOD data with a news entry, that
     * entry's path replaces it, even if the path is null; bindVideo then passes an empty string.
     */
    private String getVideoUrl(TelevisionRadioProgramBean tvProgramBean) {
        String liveUrl = tvProgramBean.getChannelLiveUrl();
        if (tvProgramBean.getProgramVodData() != null && tvProgramBean.getProgramVodData().getProgramVodNewsVo() != null) {
            liveUrl = tvProgramBean.getProgramVodData().getProgramVodNewsVo().getPath();
        }
        return liveUrl;
    }

    /**
     * Cuts a full-width strip from the bottom of the cover, 0.2189 of its height truncated to an
     * int, and loads it through BlurTransformation into the background view. Example: a
     * 360-pixel-high bitmap gives finalH 78 (from 78.8), so the strip starts at y 282.
     */
    public void blur(Context context, String url, Bitmap originBitmap, ImageView ivBg) {
        int originW = originBitmap.getWidth();
        int originH = originBitmap.getHeight();
        int finalH = (int) (originH * 0.2189);
        Bitmap cutBitmap = Bitmap.createBitmap(originBitmap, 0, originH - finalH, originW, finalH);
        Glide.with(context)
                .load(cutBitmap)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(url, 0.25F)))
                .into(ivBg);
    }

    /**
     * Same rule as the live card: the channel id when a channel is set, otherwise the article or
     * media id, and an empty string for anything else or for missing beans.
     */
    public String getVideoTag(NewsItemBean itemBean) {
        if (getAdapter().getChannel() != null) {
            return getAdapter().getChannel().getId();
        }
        if (itemBean == null) {
            return "";
        }
        if (itemBean.isArticle()) {
            NewsArticleBean articleBean = itemBean.getArticleBean();
            if (articleBean == null) {
                return "";
            }
            return articleBean.getId();
        } else if (itemBean.isSubscribe()) {
            MediaBean mediaBean = itemBean.getMediaBean();
            if (mediaBean == null) {
                return "";
            }
            return mediaBean.getId();
        }
        return "";
    }
}
