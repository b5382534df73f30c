/*
 * Binds a short-video card that scrolls horizontally under a title header. Each bind builds a
 * NewsTypeAdapter for the card's style type in view style 2 and fills it with the content list,
 * capped at six when the site limits card size. Tapping an entry opens the short-video detail with
 * the card's full list. The title and the load-more gesture open either an H5 channel page or the
 * more screen, depending on site config. With isWdxc set the list auto-scrolls; otherwise, roll 1
 * hands the list to CarouselHelper. Payload rebinds forward the payload to the nested adapter and
 * start or stop the carousel.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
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

public class NewsRecommendVerticalVideoHolder extends NewsStyleCardTitleHolder {
    RecyclerView recyclerView;

    public NewsRecommendVerticalVideoHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        // The label comes from string resources, so it follows the device's locale.
        return context.getString(R.string.small_video);
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        super.onClickTitle(context, styleCardBean);
        // H5 short-video sites open a web route that carries the card's channel id and channel
        // code as query parameters; other sites open the more screen with the whole card.
        if (SiteConfig.isH5ShortVideoChannel()) {
            RouteNavigator.openUrl(context, "MediaConvergenceXinhua-XH_Client#/pages/channel/video3_4?" +
                    "hideTopView=1" +
                    "&showstatusbar=0" +
                    "&id=" + styleCardBean.getChannelId() +
                    "&alias=" + styleCardBean.getChannelCode());
        } else {
            ARouter.getInstance().build("/main/styleCardMoreActivity")
                    .withParcelable("styleCardBean", styleCardBean)
                    .navigation();
        }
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
        int styleType = styleCardBean.getStyleType();
        // A new adapter is made on each bind for the card's style type and is handed the outer
        // adapter's properties map.
        NewsTypeAdapter newsTypeAdapter = new NewsTypeAdapter(helper.getContext(), styleType);
        newsTypeAdapter.setPropertiesMap(getAdapter().getPropertiesMap());
        recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        RecyclerView.MarginLayoutParams mp = (RecyclerView.MarginLayoutParams) recyclerView.getLayoutParams();
        // With the title shown there is no top margin; with it hidden, the card's vertical margin
        // dimension is applied.
        if (styleCardBean.getIsShowTitle() == 1) {
            mp.topMargin = 0;
        } else {
            mp.topMargin = helper.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        }
        recyclerView.setLayoutParams(mp);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContextUtils.getAppContext());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(newsTypeAdapter);

        List<NewsItemBean> newsItemBeanList = styleCardBean.getContentList();
        // A null list becomes empty, so the size check and setItems always get a list.
        if (newsItemBeanList == null) {
            newsItemBeanList = new ArrayList<>();
        }
        List<NewsItemBean> list = newsItemBeanList;

        // For example, 8 entries under the limit show indexes 0 to 5. The carousel and the click
        // handler still use the full list.
        if (SiteConfig.isLimitCardSize()) {
            if (newsItemBeanList.size() > 6) {
                list = newsItemBeanList.subList(0, 6);
            }
        }

        // Added only once, because decorations stay on the view across binds and would stack their
        // spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(helper.mContext));
        }

        newsTypeAdapter.setViewStyle(2);
        newsTypeAdapter.setItems(true, list);

        newsTypeAdapter.setItemClickListener((position1, item1, sender) -> {
            // Uses the card's full content list, not the capped one, and casts it to ArrayList, so
            // the card's list must be an ArrayList. position1 % size keeps the index inside the
            // list; for example, position 7 on a list of 6 opens index 1.
            ArrayList<NewsItemBean> videoList = (ArrayList<NewsItemBean>) styleCardBean.getContentList();
            RouteNavigator.openShortVideoDetail(videoList, position1 % videoList.size(),
                    styleCardBean.getChannelId(),
                    styleCardBean.getFromChannelName(),
                    false, 10,
                    1, 4, styleCardBean.getId(), null);
        });

        // When isWdxc is true, auto-scroll starts at once and the roll and load-more setup below
        // is skipped.
        if (isWdxc) {
            CarouselHelper.INSTANCE.startAutoScroll(recyclerView);
        } else {
            if (styleCardBean.getRoll() == 1) {
                CarouselHelper.INSTANCE.loadNewsItems(recyclerView, newsItemBeanList);
            } else {
                HorizontalSmoothRefreshLayout refreshLayout = (HorizontalSmoothRefreshLayout) helper.getView(R.id.refreshLayout);
                // Load more is enabled only when the title is hidden; its footer is attached once
                // per layout and its listener on each bind.
                if (styleCardBean.getIsShowTitle() == 0) {
                    refreshLayout.setDisableLoadMore(false);
                    if (null == refreshLayout.getFooterView()) {
                        refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                        refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(helper.getContext()));
                    }
                    refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                        @Override
                        public void onLoadingMore() {
                            super.onLoadingMore();
                            // Load-more acts like a title tap, so it makes the same choice between
                            // the H5 page and the more screen, then ends the loading state.
                            NewsRecommendVerticalVideoHolder.this.onClickTitle(refreshLayout.getContext(), styleCardBean);
                            refreshLayout.refreshComplete(100);
                        }

                    });
                } else {
                    refreshLayout.setDisableLoadMore(true);
                }
            }
        }
        // List style 2 sets the header's top padding to 4 dp and keeps its other paddings. The
        // header may be missing, which is why it is looked up with getViewOrNull.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            View viewById = helper.getViewOrNull(R.id.ll_header);
            if (null != viewById) {
                viewById.setPadding(viewById.getPaddingLeft(), DensityUtils.dpToPx(4.0f), viewById.getPaddingRight(), viewById.getPaddingBottom());
            }

        }
    }


    @Override
    public void bindDataPayloads(XYBaseViewHolder helper, NewsItemBean item, int position, List<Object> payloads) {
        super.bindDataPayloads(helper, item, position, payloads);
        // This row's own list; the field holds the row bound last.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                // Any payload, of any type, goes to every row of the nested adapter when that
                // adapter is a NewsTypeAdapter, so nested items can update without a full rebind.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof NewsTypeAdapter) {
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);

                }

                // Integer payloads also start or stop the carousel, but only for roll 1 cards.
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
