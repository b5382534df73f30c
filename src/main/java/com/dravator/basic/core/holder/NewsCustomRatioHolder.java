/*
 * Binds a news card whose cover image uses an aspect ratio taken from CustomRatioNewsAdapter. It
 * sets the title with its read color, a cover image chosen by channel, and a duration badge for
 * video items. The ratio and channel are read once in the constructor, so every row of that
 * adapter shares them. The other bind hooks are overridden empty, leaving bindData to draw the
 * row.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.TextColorHelper;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import app.channel.DateUtils;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.adapter.CustomRatioNewsAdapter;
import app.adapter.NewsAdapter;

import app.channel.ApngHelper;

public class NewsCustomRatioHolder extends NewsViewHolder {
    /**
     * Ratio string applied as the ConstraintLayout dimensionRatio; it is null when the adapter is
     * not a CustomRatioNewsAdapter.
     */
    private String customRatio;
    /**
     * Filled from the adapter's subtitle and used to pick a channel-specific cover image.
     */
    private String channelId;

    public NewsCustomRatioHolder(NewsAdapter adapter) {
        super(adapter);
        if (adapter instanceof CustomRatioNewsAdapter) {
            CustomRatioNewsAdapter ratioNewsAdapter = (CustomRatioNewsAdapter) adapter;
            customRatio = ratioNewsAdapter.getRatio();
            channelId = ratioNewsAdapter.getSubtitle();
        }

    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        holder.setRadius(AppFeatureConfig.getBottomTabCount());
        holder.setText(R.id.tv_news_title, item.getTitle());
        TextColorHelper.applyTextColor(holder.getView(R.id.tv_news_title), item.getId());
        RCImageView newsPic = holder.getView(R.id.iv_news_pic);
        // An empty or null ratio leaves the layout's own ratio untouched.
        if (!TextUtils.isEmpty(customRatio)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) newsPic.getLayoutParams();
            params.dimensionRatio = customRatio;
        }
        // The same ratio also feeds the image options used to load the cover.
        holder.setImgView(R.id.iv_news_pic, item.getChannelCoverImg(channelId), ApngHelper.getInstance().getOptions(customRatio));
        LinearLayout llDuration = holder.getView(R.id.ll_duration);
        // content type 4 is video
        if (item.getContentType() == 4) {
            llDuration.setVisibility(View.VISIBLE);
            // Video items are expected to carry an article bean with a duration.
            holder.setText(R.id.tv_duration, DateUtils.formatDuration(item.getArticleBean().getDuration()));
        } else {
            llDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Empty overrides: these hooks produce nothing for this card.
     */
    @Override
    public void setAdapterType(XYBaseViewHolder holder, NewsItemBean item, int position) {

    }

    @Override
    public void bindUar(XYBaseViewHolder holder, NewsItemBean item, int position) {

    }

    @Override
    public void bindSubscribe(XYBaseViewHolder holder, NewsItemBean item, int position) {

    }

    @Override
    public void bindActivity(XYBaseViewHolder holder, NewsItemBean item, int position) {

    }

    @Override
    public void bindLive(XYBaseViewHolder holder, NewsItemBean item, int position) {

    }

    @Override
    public void bindRadioTelevision(XYBaseViewHolder holder, NewsItemBean item, int position) {

    }


    @Override
    public void bindArticle(XYBaseViewHolder holder, NewsItemBean item, int position) {

    }

    @Override
    public void bindPartyNews(XYBaseViewHolder holder, NewsItemBean item, int position) {

    }


    @Override
    public void bindTopic(XYBaseViewHolder holder, NewsItemBean item, int position) {

    }
}
