/*
 * Binds a horizontal video card under a title header. The list's top margin depends on whether the
 * title shows, and each bind installs a fresh horizontal layout manager and a NewsTypeAdapter in
 * view style 1. The content list is shown, capped at six when the site limits card size. A card
 * with roll 1 goes to CarouselHelper; otherwise, when the title is hidden, the load-more gesture
 * acts like a title tap. Payload rebinds start or stop the carousel without a full bind.
 */
package com.dravator.basic.core.holder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.SiteConfig;

import app.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;

import app.channel.CarouselHelper;
import app.channel.RouteNavigator;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class NewsRecommendHorizontalVideoHolder extends NewsStyleCardTitleHolder {
    RecyclerView recyclerView;

    public NewsRecommendHorizontalVideoHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        // Fixed label text, not read from resources.
        return "视频";
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        // Runs the base title handling first, then opens the more screen with the whole card.
        super.onClickTitle(context, styleCardBean);
        ARouter.getInstance().build("/main/styleCardMoreActivity")
                .withParcelable("styleCardBean", styleCardBean)
                .navigation();
    }

    @Override
    public void setScrollHor(int dx) {
        if (null != recyclerView) {
            recyclerView.scrollBy(dx, 0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder helper, NewsItemBean item, int position) {
        super.bindData(helper, item, position);
        StyleCardBean styleCardBean = item.getStyleCardBean();
        recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        RecyclerView.MarginLayoutParams mp = (RecyclerView.MarginLayoutParams) recyclerView.getLayoutParams();
        // With the title shown, the list sits directly under it with no top margin.
        if (styleCardBean.getIsShowTitle() == 1) {
            mp.topMargin = 0;
        } else {
            mp.topMargin = helper.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        }
        recyclerView.setLayoutParams(mp);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContextUtils.getAppContext());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        NewsTypeAdapter newsTypeAdapter = new NewsTypeAdapter(helper.getContext());
        recyclerView.setAdapter(newsTypeAdapter);

        List<NewsItemBean> newsItemBeanList = styleCardBean.getContentList();
        // A null list becomes an empty one, so the size check and setItems always get a list.
        if (newsItemBeanList == null) {
            newsItemBeanList = new ArrayList<>();
        }
        List<NewsItemBean> list = newsItemBeanList;

        // For example, 9 entries under the limit show indexes 0 to 5; with 6 or fewer entries, or
        // with no limit, all are shown. The carousel below still gets the full list.
        if (SiteConfig.isLimitCardSize()) {
            if (newsItemBeanList.size() > 6) {
                list = newsItemBeanList.subList(0, 6);
            }
        }
        // Added once per view, while the adapter and the layout manager are replaced on every
        // bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(helper.mContext));
        }

        newsTypeAdapter.setViewStyle(1);
        newsTypeAdapter.setItems(true, list);
        newsTypeAdapter.setItemClickListener((position1, item1, sender) -> {
            NewsItemBean itemBean = (NewsItemBean) item1;
            RouteNavigator.openNewsItem(helper.getContext(), itemBean);

        });

        // With roll 1 the full list goes to the carousel and the refresh layout is left untouched.
        if (styleCardBean.getRoll() == 1) {
            CarouselHelper.INSTANCE.loadNewsItems(recyclerView, newsItemBeanList);
        } else {
            HorizontalSmoothRefreshLayout refreshLayout = (HorizontalSmoothRefreshLayout) helper.getView(R.id.refreshLayout);
            if (styleCardBean.getIsShowTitle() == 0) {
                refreshLayout.setDisableLoadMore(false);
                // The footer is attached only once per refresh layout, so rebinds do not add it
                // again; the listener is set on each bind so it opens this bind's card.
                if (null == refreshLayout.getFooterView()) {
                    refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                    refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(helper.getContext()));
                }
                refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                    @Override
                    public void onLoadingMore() {
                        super.onLoadingMore();
                        // Pulling past the end opens the more screen the same way a title tap
                        // does, then ends the loading state so the footer resets.
                        NewsRecommendHorizontalVideoHolder.this.onClickTitle(refreshLayout.getContext(), styleCardBean);
                        refreshLayout.refreshComplete(100);
                    }
                });
            } else {
                refreshLayout.setDisableLoadMore(true);
            }
        }

    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder helper, NewsItemBean item, int position, List<Object> payloads) {
        super.bindDataPayloads(helper, item, position, payloads);
        // This row's own list; the field holds the row bound last.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // Only Integer payloads equal to the stop or start code take effect here, and only for
        // roll 1 cards; any other payload gets only the base handling.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    StyleCardBean styleCardBean = item.getStyleCardBean();
                    if (((Integer) payload).intValue() == NewsAdapter.PAYLOAD_STOP_ROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.stopAutoScroll(recyclerView);
                        }
                    } else if (((Integer) payload).intValue() == NewsAdapter.PAYLOAD_START_ROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.startAutoScroll(recyclerView);
                        }
                    }
                }
            }
        }
    }
}
