/*
 * Binds a live-broadcast news card whose layout depends on the item's start time and live state.
 * Before the start it shows a countdown over the cover; after it, either a review layout or a live
 * layout with an inline video player. bindData picks the branch, and bindLiving, bindVideo and
 * bindVideoClick set up the player views. The countdown's finish callback calls bindLiving, so the
 * card turns live in place when the start time passes. Views are recycled, so every branch sets
 * visibility, text size and the countdown listener itself.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.CountdownTextView;
import com.dravator.basic.core.widget.marquee.Marquee3TextView;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.IconLoader;

import java.util.List;

import app.adapter.NewsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class NewsBigPicNewLiveHolder extends RecyclerItemBinder<NewsAdapter, XYBaseViewHolder, NewsItemBean> implements View.OnClickListener {

    public NewsBigPicNewLiveHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * The clock is compared with the start time once per bind, so the chosen layout holds until
     * the next bind or until the countdown finishes. The header icon and the themed time color are
     * set for every state.
     */
    @Override
    public void bindData(XYBaseViewHolder holder, final NewsItemBean itemBean, final int position) {
        IconLoader.loadIcon(holder.getImageView(R.id.iv_tv_title), "icon_news_new_live_head_pzh.png");
        LiveNewBean liveNewBean = itemBean.getNewLiveBean();
        TextView tvLiveTime = holder.getTextView(R.id.tv_tv_live_time);
        // This formatted start time stays only for upcoming items; the started branches replace it
        // with a state label.
        tvLiveTime.setText(DateUtils.formatDate(liveNewBean.getStartTime(), "yyyy-MM-dd HH:mm"));
        tvLiveTime.setTextColor(AppThemeInstance.getInstance().getThemeColor());

        ImageView liveStateImageView = holder.getImageView(R.id.iv_live_state);
        long startTimeMilli = DateUtils.toMillis(liveNewBean.getStartTime());
        // Upcoming: only the cover and the countdown row show. No URL is given to the player here,
        // so it has nothing to play until bindLiving runs.
        if (System.currentTimeMillis() < startTimeMilli) {//未开始
            liveStateImageView.setVisibility(View.GONE);
            tvLiveTime.setTextSize(12);
            holder.setVisibility(R.id.ll_time, true);
            holder.setVisibility(R.id.cvLiveContainer, false);
            XYVideoPlayer videoPlayer = (XYVideoPlayer) holder.getView(R.id.video_player);
            bindVideoClick(holder, itemBean, position);
            videoPlayer.loadCover(liveNewBean.getCoverImg(), R.drawable.vc_default_image_16_9);
            CountdownTextView tvCountdown = (CountdownTextView) holder.getTextView(R.id.tv_countdown);
            // Counts down to the start time. onFinish calls bindLiving, so the card switches to
            // the live layout without waiting for a rebind.
            tvCountdown.setTargetTime(startTimeMilli).setOnCountdownListener(new CountdownTextView.OnCountdownListener() {
                @Override
                public void onTick(long second, long ms) {
                    // Splits whole seconds into days, hours, minutes and seconds; all but days are
                    // padded to two digits. Example: 93784 s gives 1 day with 7384 s left, 2 h
                    // with 184 s left, then 3 min 4 s, shown as "1天 02:03:04".
                    long timeDay = second / 86400;
                    long secondsOfDay = second % 86400;
                    long timeHour = secondsOfDay / 3600;
                    long secondsOfHour = secondsOfDay % 3600;
                    long timeMin = secondsOfHour / 60;
                    long timeSec = secondsOfHour % 60;
                    String timeHourStr = timeHour < 10 ? "0" + timeHour : String.valueOf(timeHour);
                    String timeMinStr = timeMin < 10 ? "0" + timeMin : String.valueOf(timeMin);
                    String timeSecStr = timeSec < 10 ? "0" + timeSec : String.valueOf(timeSec);
                    tvCountdown.setText(String.format("%s天 %s:%s:%s", timeDay, timeHourStr, timeMinStr, timeSecStr));
                }

                @Override
                public void onFinish() {
                    bindLiving(holder, itemBean, position);
                }
            }).start();
        } else {//已开始
            // A countdown left from an earlier item on this view is stopped.
            ((CountdownTextView) holder.getTextView(R.id.tv_countdown)).setOnCountdownListener(null);
            // State 3 shows the review layout: the time text becomes a label, the countdown row
            // and live container are both hidden, and the player is bound for playback. Any other
            // state past the start time takes the live branch.
            if (liveNewBean.getLiveState() == 3) {//回顾
                liveStateImageView.setVisibility(View.VISIBLE);
                liveStateImageView.setImageResource(R.drawable.ic_news_new_live_review);
                tvLiveTime.setTextSize(14);
                tvLiveTime.setText("直播回顾");
                holder.setVisibility(R.id.ll_time, false);
                holder.setVisibility(R.id.cvLiveContainer, false);
                bindVideoClick(holder, itemBean, position);
                bindVideo(holder, itemBean, position);
            } else {//直播中
                liveStateImageView.setVisibility(View.VISIBLE);
                liveStateImageView.setImageResource(R.drawable.ic_news_new_living);
                tvLiveTime.setTextSize(14);
                tvLiveTime.setText("直播中");
                bindVideoClick(holder, itemBean, position);
                bindLiving(holder, itemBean, position);
            }
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean data, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    Marquee3TextView tvTitle = (Marquee3TextView) holder.getView(R.id.tv_tv_title);
                    if ((int) payload == NewsAdapter.PAYLOAD_STOP_SCROLL) {
                        tvTitle.stopScroll();
                    } else if ((int) payload == NewsAdapter.PAYLOAD_START_SCROLL) {
                        tvTitle.startScroll();
                    }
                }
            }
        }
    }

    /**
     * Hides the countdown row, shows the live container with its icon tinted white, then binds the
     * player. It is reached from the started branch and from the countdown's onFinish.
     */
    private void bindLiving(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        holder.setVisibility(R.id.ll_time, false);
        holder.setVisibility(R.id.cvLiveContainer, true);
        holder.getImageView(R.id.iv_tv_living).setColorFilter(Color.WHITE);
        bindVideo(holder, itemBean, position);
    }

    /**
     * If the player is already playing, nothing is changed, so rebinding the same row does not
     * reset a running video. Otherwise the cover, content id and title are set and the back button
     * is hidden.
     */
    private void bindVideo(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        final XYVideoPlayer videoPlayer = (XYVideoPlayer) holder.getView(R.id.video_player);
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            LiveNewBean liveNewBean = itemBean.getNewLiveBean();
            videoPlayer.loadCover(liveNewBean.getCoverImg(), R.drawable.vc_default_image_16_9);
            videoPlayer.setContentId(itemBean.getContentId());
            videoPlayer.setContentTitle(itemBean.getTitle());
            videoPlayer.getBackButton().setVisibility(View.GONE);
            final String url;
            // State 2 plays the HLS stream. Any other state, including review state 3, plays the
            // review URL. A null URL is passed on as an empty string.
            if (liveNewBean.getLiveState() == 2) {
                url = liveNewBean.getHlsUrl();
            } else {
                url = liveNewBean.getReviewUrl();
            }
            new GSYVideoOptionBuilder()
                    .setUrl(TextUtils.isEmpty(url) ? "" : url)
                    .setPlayTag(getVideoTag(itemBean))
                    .setPlayPosition(position).setThumbPlay(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // Leaves full screen before calling GSYVideoManager.releaseAllVideos(). The error path does this
                            // without calling super.
                            if (videoPlayer.isIfCurrentIsFullscreen()) {
                                videoPlayer.onBackFullscreen();
                            }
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
        }
    }

    /**
     * The play-thumb icon shows only for review items (state 3); a null item or bean counts as not
     * review. Clicks on the icon or the thumb layout go to the adapter's item click listener with
     * the position captured at this bind. With no listener set, the click does nothing.
     */
    private void bindVideoClick(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        final XYVideoPlayer videoPlayer = (XYVideoPlayer) holder.getView(R.id.video_player);
        boolean isLiveReview = itemBean != null && itemBean.getNewLiveBean() != null && itemBean.getNewLiveBean().getLiveState() == 3;
        videoPlayer.getIvPlayThumb().setVisibility(isLiveReview ? View.VISIBLE : View.GONE);
        View.OnClickListener surfaceContainerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter().getOnItemClickListener() != null) {
                    getAdapter().getOnItemClickListener().onItemClick((BaseQuickAdapter) getAdapter(), v, position);
                }
            }
        };
        videoPlayer.getIvPlayThumb().setOnClickListener(surfaceContainerClickListener);
        videoPlayer.getThumbImageViewLayout().setOnClickListener(surfaceContainerClickListener);
    }

    /**
     * A channel set on the adapter wins: its id is the tag for every item. Otherwise an article
     * gives its article id and a subscription item its media id. A null item, a missing bean or
     * any other item type gives an empty string.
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

    @Override
    public void onClick(View v) {

    }
}
