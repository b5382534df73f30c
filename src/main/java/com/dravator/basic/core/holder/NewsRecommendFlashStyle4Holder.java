/*
 * Binds a scrolling-headline card for items of content type 20. The card logo loads with a
 * placeholder, and the "more" indicator follows the card's showMore flag when the site allows it.
 * Each content title is inflated into a ViewFlipper, which then starts flipping. The flipper and
 * the content list live in fields that each bind overwrites, and each headline's click opens its
 * news item.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsAdapter;

import app.channel.RouteNavigator;

import app.image.ImageLoader;

public class NewsRecommendFlashStyle4Holder extends NewsCardViewHolder {
    /**
     * Replaced with the card's list on each bind. Click listeners read this field when clicked, so
     * they see the list from this holder's latest bind.
     */
    private List<NewsItemBean> contentList = new ArrayList<>();
    private ViewFlipper notice_vf;


    public NewsRecommendFlashStyle4Holder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder helper, NewsItemBean item, int position) {
        super.bindData(helper, item, position);
        if (item == null || item.getContentType() != 20) {
            return;
        }
        StyleCardBean styleCardBean = item.getStyleCardBean();
        ImageView ivLogo = (ImageView) helper.findViewById(R.id.iv_news_pic);
        ImageLoader.with(ivLogo.getContext())
                .placeholder(R.mipmap.ic_flash_4)
                .load(styleCardBean.getLogo())
                .into(ivLogo);

        View ivMore = helper.findViewById(R.id.iv_more);
        // The showMore flag takes effect only when the site config allows it; otherwise the more
        // view keeps its layout state.
        if (SiteConfig.isShowMoreConfigurable()) {
            if (ivMore != null) {
                // showMore 1 shows the indicator; any other value hides it.
                if (styleCardBean.getShowMore() == 1) {
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                    // Swallow clicks on the card root without any action.
                    helper.findViewById(R.id.rl_item_root).setOnClickListener(v -> {
                    });
                }
            }
        }

        notice_vf = (ViewFlipper) helper.findViewById(R.id.homepage_notice_vf);
        contentList = styleCardBean.getContentList();
        if (notice_vf != null) {
            // Clears the headlines from the previous bind so that a recycled row does not pile up
            // views.
            notice_vf.removeAllViews();
        }
        if (contentList != null && !contentList.isEmpty()) {
            for (int i = 0; i < contentList.size(); i++) {
                // Inflated with a null parent, so the view gets its layout params from the flipper
                // when it is added.
                View noticeView = View.inflate(helper.getContext(), R.layout.item_flash, null);
                TextView tv_title = noticeView.findViewById(R.id.tv_title);
                String title = contentList.get(i).getTitle();
                tv_title.setText(title);

                // Captures the index for this iteration; the listener looks the item up in the
                // contentList field at click time.
                final int temp = i;

                noticeView.setOnClickListener(v -> {
                    NewsItemBean itemBean = contentList.get(temp);
                    RouteNavigator.openNewsItem(helper.getContext(),itemBean);
                });
                notice_vf.addView(noticeView);
            }
        }
        notice_vf.startFlipping();
    }
}
