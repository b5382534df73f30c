/*
 * Binds topic rows that show a timeline: a theme-tinted label, an HTML title, an optional cover
 * image, a "more" link and a carousel of timeline entries split into pages. bindData rebuilds the
 * page groups on each bind and hands them to a single TimeLineChildAdapter that the holder keeps,
 * then sets that adapter on the CarouselView2. The more link records the topic id and opens the
 * topic through startDetailActivity.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.carousel.CarouselView2;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.ClickSourceHolder;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.TimeLineChildAdapter;

import app.image.ImageLoader;

import app.channel.RouteNavigator;

public class TopicTimelineHolder extends NewsCardViewHolder {

    /**
     * Created on the first bind and kept afterwards; later binds pass their new groups through
     * setDataList.
     */
    private TimeLineChildAdapter carouselAdapter;

    public TopicTimelineHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Uses the item's own channel id and name, falling back to the outer adapter's when either is
     * empty; the two fall back independently.
     */
    private void startDetailActivity(Context context, NewsItemBean itemBean) {
        String channelId = itemBean.getChannelId();
        String channelName = itemBean.getChannelName();
        RouteNavigator.openNewsItemWithChannelIds(context, itemBean, null, TextUtils.isEmpty(channelId) ? getAdapter().getChannelId() : channelId, TextUtils.isEmpty(channelName) ? getAdapter().getChannelName() : channelName);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int currentPosition) {
        super.bindData(holder, newsItemBean, currentPosition);

        final NewsTopicBean topicBean = newsItemBean.getTopicBean();
        if (topicBean == null) {
            return;
        }
        final int themeColor = AppThemeInstance.getInstance().getThemeColor();

        TextView tvLabel = holder.getView(R.id.tv_label);
        // Rebuilt on each bind from the current theme color with a 4dp corner radius, so theme
        // changes show on rebind.
        tvLabel.setBackground(ResourceUtils.createShapeDrawable(Color.TRANSPARENT, themeColor, themeColor, SizeUtils.dp2px(4)));


        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvMore = holder.getView(R.id.tv_more);
        if (!TextUtils.isEmpty(topicBean.getTitle())) {
            tvTitle.setText(Html.fromHtml(topicBean.getTitle()));
        } else {
            tvTitle.setText(topicBean.getTitle());
        }
        tvMore.setOnClickListener(v -> {
            ClickSourceHolder.topicId = topicBean.getId();
            startDetailActivity(holder.getContext(), newsItemBean);
        });

        // Prefers the small cover and falls back to the full cover; the image view is hidden when
        // both are empty.
        String mCoverImg_s = TextUtils.isEmpty(topicBean.getmCoverImg_s()) ? topicBean.getmCoverImg() : topicBean.getmCoverImg_s();
        RCImageView img_bg = holder.getView(R.id.iv_bg);
        if (TextUtils.isEmpty(mCoverImg_s)) {
            img_bg.setVisibility(View.GONE);
        } else {
            img_bg.setVisibility(View.VISIBLE);
            ImageLoader.with(holder.getContext()).placeholder(R.drawable.vc_default_image_4_1)
                    .load(mCoverImg_s)
                    .into(img_bg);
        }

        final List<NewsItemBean> items = topicBean.getTimeLineList();
        List<List<NewsItemBean>> groups = new ArrayList<>();
        CarouselView2 carouselView = holder.getView(R.id.clView);
        if (items != null) {
            int size = items.size();
            // Three entries or fewer fit on one page, so the more link is hidden.
            if (size <= 3) {
                tvMore.setVisibility(View.GONE);
                groups.add(items);
            } else {
                tvMore.setVisibility(View.VISIBLE);
                // 3条一组
                if (SiteConfig.useAlternateTopicStyle()) {
                    carouselView.setInfinite(true);
                    List<NewsItemBean> subItems = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        if (i % 3 == 0) {
                            subItems = new ArrayList<>();
                            groups.add(subItems);
                        }
                        subItems.add(items.get(i));
                    }
                } else {
                    // Other sites show only the first three entries on one page; the rest are
                    // reached through the more link. subList is a view backed by the topic's list.
                    groups.add(items.subList(0, 3));
                }
            }
        } else {
            // A null timeline gives zero pages and no more link.
            tvMore.setVisibility(View.GONE);
        }

        // The adapter is created once per holder; setDataList still runs afterwards, so each later
        // bind replaces the pages.
        if (carouselAdapter == null) {
            carouselAdapter = new TimeLineChildAdapter(groups);
        }
        // Receives the topic id as the adapter's column name.
        carouselAdapter.setColumnName(topicBean.getId());
        carouselAdapter.setDataList(groups);
        carouselView.setPages(carouselAdapter);

        // When enabled, the container gets 0.5dp of padding on all four sides.
        if (SiteConfig.useTimelineContainerPadding()) {
            View rlContainer = holder.getView(R.id.rl_container);
            rlContainer.setPadding(DensityUtils.dp2px(holder.getContext(), 0.5f),
                    DensityUtils.dp2px(holder.getContext(), 0.5f),
                    DensityUtils.dp2px(holder.getContext(), 0.5f),
                    DensityUtils.dp2px(holder.getContext(), 0.5f));
        }
    }

}
