/*
 * Binds a card that shows a logo and a row or grid of channel entries taken from the style card;
 * the page pager in the layout stays hidden. Tapping an entry opens a URL when its resource type
 * is 4, and otherwise opens a channel by its alias. The indicator adapter is created on the first
 * bind and reused afterwards, while the layout manager is replaced on every bind.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsAdapter;
import adapters.PhotoCarouselIndicatorAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.RouteNavigator;

public class NewsMultiChannel3_1Holder extends NewsMultiChannelV2BaseHolder {

    public NewsMultiChannel3_1Holder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean item) {
        super.bindMultiChannel(holder, item);
        StyleCardBean styleCardBean = item.getStyleCardBean();
        ImageView logoImageView = holder.getView(R.id.iv_image);
        // The logo is loaded with Glide from the style card on every bind.
        Glide.with(holder.getContext()).load(styleCardBean.getLogo()).into(logoImageView);

        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
        if (photoCarouselCardBeans == null) {
            photoCarouselCardBeans = new ArrayList<>();
        }
        ViewPager2 viewPager2 = holder.getView(R.id.viewPager2);
        RecyclerView indicatorRecyclerView = holder.getView(R.id.rvIndicator);
        // A null or empty list hides the indicator and returns before any layout manager or
        // adapter is set.
        if (photoCarouselCardBeans.isEmpty()) {
            viewPager2.setVisibility(View.GONE);
            indicatorRecyclerView.setVisibility(View.GONE);
            return;
        }
        indicatorRecyclerView.setVisibility(View.VISIBLE);
        // Even when there are entries, the pager stays hidden; this card shows only the indicator
        // list.
        viewPager2.setVisibility(View.GONE);
        Context context = holder.getContext();
        // 设置Indicator的adapter
        if (styleCardBean.getNewsType() == 3 && styleCardBean.getTypographyStyles() == 1 && photoCarouselCardBeans.size() <= 5) {
            indicatorRecyclerView.setLayoutManager(new GridLayoutManager(context, photoCarouselCardBeans.size()));
        } else {
            indicatorRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }

        RecyclerView.Adapter adapter = indicatorRecyclerView.getAdapter();
        BaseQuickAdapter indicatorAdapter;
        if (adapter == null) {
            indicatorAdapter = new PhotoCarouselIndicatorAdapter(styleCardBean.getNewsType(), styleCardBean.getTypographyStyles(), styleCardBean.getIconSize());
            // Every tap opens its target at once, with no selected-tab step as in the pager cards.
            indicatorAdapter.setOnItemClickListener((a, v, position) -> {
                PhotoCarouselCardBean model = (PhotoCarouselCardBean) a.getItem(position);
                if (model.getResourceType() == 4) {
                    RouteNavigator.openUrl(context, model.getChannelUrl());
                } else {
                    RouteNavigator.openChannelByAlias(context, model.getChannelCode());
                }
            });
            indicatorRecyclerView.setAdapter(indicatorAdapter);
        } else {
            // A reused adapter keeps the click listener registered on the first bind.
            indicatorAdapter = (PhotoCarouselIndicatorAdapter) adapter;
        }
        // Each bind replaces the entries with the current list.
        indicatorAdapter.setData(photoCarouselCardBeans);
    }

}
