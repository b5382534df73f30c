/*
 * Binds a video advert card. It styles the row background and the container corners from app
 * config. When the item carries an advert, it sets up an AdvertVideoPlayer to load the advert's
 * cover and looping video lazily, sends taps on the video surface to the adapter's item click
 * listener and sets the label. The play tag and play position are set on the player on every bind,
 * from getVideoTag and the bound position.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.AdvertVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import app.adapter.NewsAdapter;

import app.player.VideoPlayerManager;

public class NewsAdvertVideoHolder extends BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {
    public NewsAdvertVideoHolder(NewsAdapter mAdapter) {
        super(mAdapter);
    }

    /**
     * Uses the adapter's video tag bean id when one is set; otherwise it uses the article or media
     * id by item type, and returns "" when the item, its bean or its type gives none.
     */
    public String getVideoTag(NewsItemBean newsItemBean) {
        if (getAdapter().getVideoTagBean() != null) {
            return getAdapter().getVideoTagBean().getId();
        }
        if (newsItemBean == null) {
            return "";
        }
        if (newsItemBean.isArticle()) {
            NewsArticleBean articleBean = newsItemBean.getArticleBean();
            if (articleBean == null) {
                return "";
            }
            return articleBean.getId();
        } else if (newsItemBean.isSubscribe()) {
            MediaBean mediaBean = newsItemBean.getMediaBean();
            if (mediaBean == null) {
                return "";
            }
            return mediaBean.getId();
        }
        return "";
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, final int position) {
        // The background turns white only when the config asks for it; otherwise the row keeps its
        // existing background.
        if (AppFeatureConfig.isNewsListSetBackgroundWhite()) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.mContext, R.color.white));
        }
        // The container may be absent from the layout, hence getViewOrNull. Its corners are 4 dp
        // when the theme asks for rounded images and square otherwise.
        RCRelativeLayout container = (RCRelativeLayout) holder.getViewOrNull(R.id.container);
        if (container != null) {
            if (AppThemeInstance.getInstance().isImageRadian()) {
                container.setRadius(SizeUtils.dp2px(4));
            } else {
                container.setRadius(0);
            }
        }
        // Without an advert, the player and label keep whatever an earlier bind set.
        AdvertBean advertBean = newsItemBean.getAdvertBean();
        if (advertBean != null) {
            AdvertVideoPlayer videoView = holder.getView(R.id.video_view);
            videoView.setPlayButtonPosition(2);
            // A tap on the video surface reports the position captured at bind time to the
            // adapter's item click listener; nothing happens when no listener is set.
            videoView.getSurface_container().setOnClickListener(v -> {
                if (getAdapter().getOnItemClickListener() != null) {
                    getAdapter().getOnItemClickListener().onItemClick(getAdapter(), v, position);
                }
            });
            videoView.getmCoverImage().setBackgroundResource(R.color.default_img_bg_color);
            videoView.setThumbPlay(true);
            videoView.setDetailed(false);
            // The adapter's unplay flag is copied onto each player as it is bound.
            videoView.setUnPlay(getAdapter().isUnPlay());
            videoView.setNetworkBgStatus(View.GONE);
            videoView.loadCover(advertBean.getCoverPath(),
                    R.drawable.vc_default_image_16_9);
            videoView.setUpLazy(advertBean.getVideoUrl(),
                    true, null, null, null);
            videoView.setLooping(true);
            videoView.setPlayTag(getVideoTag(newsItemBean));
            videoView.setPlayPosition(position);
            videoView.getTitleTextView().setVisibility(View.GONE);
            videoView.getFullscreenButton().setVisibility(View.GONE);
            videoView.getBackButton().setVisibility(View.GONE);
            videoView.setShowPauseCover(true);
            videoView.setReleaseWhenLossAudio(true);
            // When the player has a video manager that is playing and the row view is not
            // focusable, binding releases every video.
            if (videoView.getGSYVideoManager() != null && !holder.itemView.isFocusable()) {
                if (videoView.getGSYVideoManager().isPlaying()) {
                    VideoPlayerManager.releaseAllVideos();
                }

            }
            String label = advertBean.getLabel();
            // A null or empty label falls back to a fixed default text.
            label = TextUtils.isEmpty(label) ? "广告" : label;
            holder.setText(R.id.tv_label, label);
        }
    }
}
