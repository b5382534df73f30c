/*
 * Binds a simple video list row from an article item: cover, title, lazy play URL, tag and
 * position on the row's player. It then fills the source and publish time and applies the theme
 * color to the label views. When playback auto-completes it leaves fullscreen and releases the
 * shared player.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.NewsAdapter;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.player.VideoPlayerManager;

public class NewsVideoListHolder extends BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {
    /**
     * Repointed to the current row's player on each bind.
     */
    XYVideoPlayer videoPlayer;

    public NewsVideoListHolder(NewsAdapter newsAdapter) {
        super(newsAdapter);
    }


    /**
     * Applies the theme color to the three special labels. When a top label exists, it also gets
     * theme-colored text over a shape built from the theme color, filled with that color at 6%
     * alpha.
     */
    private void setTheme(XYBaseViewHolder holder) {
        int themeColor = AppThemeInstance.getInstance().getThemeColor();
        holder.setTextColor(R.id.tv_news_special1, themeColor);
        holder.setTextColor(R.id.tv_news_special2, themeColor);
        holder.setTextColor(R.id.tv_news_special3, themeColor);

        TextView textView = holder.getTextView(R.id.tv_top);
        if (textView != null) {
            textView.setTextColor(themeColor);
            int bgIntColor = ColorUtils.setAlphaComponent(themeColor, 0.06f);
            textView.setBackground(ResourceUtils.createShapeDrawable(SizeUtils.dp2px(0.5f), themeColor, bgIntColor, SizeUtils.dp2px(1.0f)));
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, final int position) {
        // Every row is treated as an article, so the article bean must be present.
        final NewsArticleBean articleBean = item.getArticleBean();
        //文字颜色
        holder.setSearchTextColor(AppThemeInstance.getInstance().getMatchFontColor());
        videoPlayer = holder.getView(R.id.video_view);
        // Captures this row's player so the fullscreen click targets it even after the field is
        // repointed by a later bind.
        final XYVideoPlayer rowPlayer = videoPlayer;
        videoPlayer.loadCover(articleBean.getMCoverImg_s(), R.drawable.vc_default_image_16_9);
        // The short title is preferred when non-empty. The same choice is passed to setUpLazy as
        // the player title.
        String title = TextUtils.isEmpty(articleBean.getShorttitle()) ? articleBean.getTitle() : articleBean.getShorttitle();
        videoPlayer.setTitle(title);
        videoPlayer.setUpLazy(articleBean.getPlayUrl(), true, null, null, TextUtils.isEmpty(articleBean.getShorttitle()) ? articleBean.getTitle() : articleBean.getShorttitle());
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(v -> rowPlayer.startWindowFullscreen(holder.getContext(), false, true));

        // Tagged by the article id, not a channel id.
        videoPlayer.setPlayTag(articleBean.getId());
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Leaves fullscreen before releasing, using the field as it stands when the
                // callback fires.
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen();
                }
                VideoPlayerManager.releaseVideo();
            }
        });

        holder.setText(R.id.tv_news_source, item.getSourceName());
        holder.setText(R.id.tv_news_time, DateUtils.formatPublishTime(item.getPublishTime(), false, false));
        setTheme(holder);
    }
}
