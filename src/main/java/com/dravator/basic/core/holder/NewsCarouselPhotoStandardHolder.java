/*
 * Binds a news item's style card to a photo carousel, after the parent holder has done its own
 * binding. Each bind stops autoplay and sets the top margin from the title flag. It then feeds the
 * card's photos into one adapter that the holder keeps between binds. Paging, indicators and
 * autoplay come on only when there is more than one photo. Tapping a photo records statistics and
 * then opens that photo.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;

import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.carousel.CarouselView3;

import java.util.HashMap;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.PhotoCarouselRatioAdapter;

import app.channel.RouteNavigator;

public class NewsCarouselPhotoStandardHolder extends NewsStyleCardTitleHolder {

    /**
     * Created on the first bind that has photos and reused after that; later binds only update its
     * ratio and data.
     */
    private PhotoCarouselRatioAdapter adapter;

    public NewsCarouselPhotoStandardHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean bean, int position) {
        super.bindData(holder, bean, position);
        StyleCardBean styleCardBean = bean.getStyleCardBean();
        CarouselView3 mCarouselPhoto = holder.getView(R.id.cv_photo_standard);
        // Stopped first so a recycled view stops cycling pages from its previous item; the
        // single-photo branch depends on this because it never restarts play.
        mCarouselPhoto.stopAutoPlay();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mCarouselPhoto.getLayoutParams();
        // A flag of 1 puts the carousel flush at margin 0; any other value uses the list card
        // vertical margin dimension.
        if (styleCardBean.getIsShowTitle() == 1) {
            marginLayoutParams.topMargin = 0;
        }else {
            marginLayoutParams.topMargin =  holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        }
        mCarouselPhoto.setLayoutParams(marginLayoutParams);
        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
        if (photoCarouselCardBeans == null || photoCarouselCardBeans.isEmpty()) {
            mCarouselPhoto.setVisibility(View.VISIBLE);
        } else {
            if (adapter == null) {
                adapter = new PhotoCarouselRatioAdapter(photoCarouselCardBeans, styleCardBean.getPicRatio());
                // The statistics map takes the adapter's channel id and name, or empty strings
                // when there is no channel, and the item's content id under the key "id". The
                // tapped photo is then opened.
                adapter.setOnItemClickListener((photoCarouselCardBean, position1) -> {
                    ChannelBean channelBean = getAdapter().getChannel();
                    HashMap<String,String> map = ContentParams.newsItemParamsWithChannel(channelBean != null ? channelBean.getId() : "",
                            channelBean != null ? channelBean.getName() : "",
                            bean);
                    map.put("id",bean.getContentId());
                    AppStatisticUtils.getInstance().trackPurchase(map);
                    RouteNavigator.openPhotoCarouselCard(holder.mContext, photoCarouselCardBean);
                });
            }
            adapter.setRatioIndex(styleCardBean.getPicRatio());
            adapter.setData(photoCarouselCardBeans);
            mCarouselPhoto.setPages(adapter);
            // Example: three photos give infinite paging, visible indicators and autoplay. One
            // photo gives finite paging, hidden indicators and, because of the earlier stop, no
            // autoplay.
            if (photoCarouselCardBeans.size() > 1) {
                mCarouselPhoto.startAutoPlay();
                mCarouselPhoto.setInfinite(true);
                mCarouselPhoto.setIndicatorsVisibility(View.VISIBLE);
            } else {
                mCarouselPhoto.setInfinite(false);
                mCarouselPhoto.setIndicatorsVisibility(View.GONE);
            }
        }
    }

}
