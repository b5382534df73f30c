/*
 * Binds a style card that lays out its photo carousel entries in a nested RecyclerView below the
 * title handled by the parent holder. Each bind first sets the list's margins by whether the card
 * shows a title. Then, only if the card has entries, it reuses one PhotoCarouselRatioAdapter per
 * holder and refreshes its ratio and data. The single click listener reads boundItem, so a tap
 * reports statistics for the latest bound item before opening the tapped entry.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.ContentParams;

import app.decoration.GridSpacingItemDecoration2;

import java.util.HashMap;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.PhotoCarouselRatioAdapter;

import app.channel.RouteNavigator;

/**
 * 图集卡片
 */
public class NewsTwoVerticalPhotoHolder extends NewsStyleCardTitleHolder {

    /**
     * Created on the first non-empty bind and kept for the holder's life, so a recycled row swaps
     * data instead of building a new adapter and listener.
     */
    private PhotoCarouselRatioAdapter adapter;

    /**
     * The item of the most recent non-empty bind, read by the click listener.
     */
    private NewsItemBean boundItem;

    public NewsTwoVerticalPhotoHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int index) {
        super.bindData(holder, newsItemBean, index);
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        RecyclerView rlPhoto = (RecyclerView) holder.getView(R.id.rl_photo_two_vertical);
        // Decorations stay on a RecyclerView across binds, so the count check adds the spacing
        // once rather than stacking it on every recycle.
        if (rlPhoto.getItemDecorationCount() == 0) {
            int space = holder.getContext().getResources().
                    getDimensionPixelSize(R.dimen.list_item_style_card_divider);
            rlPhoto.addItemDecoration(new GridSpacingItemDecoration2(space));
        }
        ViewGroup.MarginLayoutParams rlPhotoParams = (ViewGroup.MarginLayoutParams) rlPhoto.getLayoutParams();
        // A shown title sits directly above the list, so the top margin drops to 0; without a
        // title it is list_item_margin. The bottom margin is list_item_margin either way.
        if (styleCardBean.getIsShowTitle() == 1) {
            //有标题
            rlPhotoParams.topMargin = 0;
        } else {
            rlPhotoParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
        }
        rlPhotoParams.bottomMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
        rlPhoto.setLayoutParams(rlPhotoParams);
        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
        // A null or empty list returns before visibility, boundItem or the adapter are touched, so
        // those keep whatever an earlier bind left.
        if (photoCarouselCardBeans == null || photoCarouselCardBeans.isEmpty()) {
            return;
        }
        //显示图集
        rlPhoto.setVisibility(View.VISIBLE);
        boundItem = newsItemBean;
        if (adapter == null) {
            adapter = new PhotoCarouselRatioAdapter(photoCarouselCardBeans, styleCardBean.getPicRatio());
            // The listener is built once, so it reads the boundItem field instead of this call's
            // parameter. That way later binds report the right item. With no channel, empty
            // strings stand in for the channel id and name.
            adapter.setOnItemClickListener((o, i) -> {
                ChannelBean channelBean = getAdapter().getChannel();
                HashMap<String, String> map = ContentParams.newsItemParamsWithChannel(channelBean != null ? channelBean.getId() : "", channelBean != null ? channelBean.getName() : "", boundItem);
                map.put("id", boundItem.getContentId());
                AppStatisticUtils.getInstance().trackPurchase(map);
                RouteNavigator.openPhotoCarouselCard(holder.mContext, o);
            });
        }
        adapter.setRatioIndex(styleCardBean.getPicRatio());
        adapter.setData(photoCarouselCardBeans);
        rlPhoto.setAdapter(adapter);
    }

}
