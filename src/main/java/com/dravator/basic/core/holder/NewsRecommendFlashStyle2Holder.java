/*
 * Binds a news-flash card for items of content type 20. The picture and the "more" view both open
 * the flash detail screen with the card's StyleCardBean. The card's content list fills a nested
 * RecyclerView through a FlashNewsAdapter that each row reuses across binds, and tapping a nested
 * row opens that news item. When the theme's special-carousel setting is 1, the nested list
 * auto-scrolls.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.FlashNewsAdapter;
import app.adapter.NewsAdapter;

import app.channel.CarouselHelper;
import app.channel.RouteNavigator;

public class NewsRecommendFlashStyle2Holder extends NewsCardViewHolder {
    public NewsRecommendFlashStyle2Holder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Passes the whole card, not one item, as a Parcelable extra under the key styleCardBean.
     */
    private void skipToNewsFlashDetail(StyleCardBean styleCardBean) {
        ARouter.getInstance().build("/news/NewsFlashActivity")
                .withParcelable("styleCardBean", styleCardBean).navigation();
    }

    @Override
    public void bindData(XYBaseViewHolder helper, NewsItemBean item, int position) {
        super.bindData(helper, item, position);
        // Other content types stop after the base bind, so their views keep any listeners an
        // earlier bind left on them.
        if (item == null || item.getContentType() != 20) {
            return;
        }
        StyleCardBean styleCardBean = item.getStyleCardBean();
        helper.getView(R.id.iv_news_pic).setOnClickListener(v -> {
            skipToNewsFlashDetail(styleCardBean);
        });
        helper.getView(R.id.tv_more).setOnClickListener(v -> {
            skipToNewsFlashDetail(styleCardBean);
        });
        RecyclerView rvFlash = (RecyclerView) helper.getView(R.id.rv_flash);
        List<NewsItemBean> contentList = styleCardBean.getContentList();
        if (contentList != null && !contentList.isEmpty()) {
            BaseRecyclerAdapter adapter;
            // Reuses the nested adapter on rebinds, so a recycled row swaps its data instead of
            // building a new adapter. The cast assumes that any adapter already attached is a
            // FlashNewsAdapter.
            if (rvFlash.getAdapter() != null) {
                adapter = (FlashNewsAdapter) rvFlash.getAdapter();
            } else {
                adapter = new FlashNewsAdapter(helper.getContext());
                rvFlash.setAdapter(adapter);
            }
            adapter.setItems(true, contentList);
            // The listener captures this bind's contentList and uses position1 as an index into
            // it, so it is replaced on every bind along with the items.
            adapter.setItemClickListener((position1, item1, sender) -> {
                NewsItemBean itemBean = contentList.get(position1);
                RouteNavigator.openNewsItem(helper.getContext(), itemBean);
            });
        }

        // This check sits outside the content guard, so auto-scroll also starts when the list is
        // null or empty.
        if (AppThemeInstance.getInstance().getHomePageSpecialCarouselSetting() == 1) {
            CarouselHelper.INSTANCE.startAutoScroll(rvFlash);
        }

    }
}
