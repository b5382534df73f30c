/*
 * Binds a style-card row whose horizontal nested list shows the card's content items, and adds a
 * label, title navigation to a "more" screen and horizontal scroll forwarding on top of the parent
 * title binding. bindData builds a new TopicAdapter on each bind. Rolling cards (roll 1) then hand
 * the list to CarouselHelper. Other cards configure the surrounding HorizontalSmoothRefreshLayout
 * so that, with the title hidden, swiping past the end opens the same screen as a title tap. The
 * recyclerView field set in bindData is what setScrollHor scrolls, and bindDataPayloads starts or
 * stops auto-scroll for rolling cards.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import app.decoration.SpaceItemDecoration;

import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.TopicAdapter;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import app.channel.RouteNavigator;
import app.channel.CarouselHelper;

public class TopicNoPicHolder extends NewsStyleCardTitleHolder {

    /**
     * Read once when the holder is constructed, so a later change to the feature flag does not
     * affect holders that already exist.
     */
    private final boolean showLabel = AppFeatureConfig.isShowNewsListTopicStyleCardLabel();

    private RecyclerView recyclerView;

    public TopicNoPicHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context context) {
        // The localized special label appears only when showLabel was true at construction;
        // otherwise the label is an empty string.
        return showLabel ? context.getString(R.string.news_special) : "";
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        super.onClickTitle(context, styleCardBean);
        // Runs after the parent's click handling and passes the whole card as a parcelable extra
        // under "styleCardBean"; the load-more listener also calls this method, so both gestures
        // open the same screen.
        ARouter.getInstance().build("/main/styleCardMoreActivity").withParcelable("styleCardBean", styleCardBean).navigation();
    }

    @Override
    public void setScrollHor(int dx) {
        // The field stays null until a bind with a content list, and scroll requests are dropped
        // until then; only x moves, so dx 40 scrolls 40 px right.
        if (recyclerView != null) {
            recyclerView.scrollBy(dx, 0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int currentPosition) {
        super.bindData(holder, newsItemBean, currentPosition);
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        // Cards without a content list keep only the parent binding and get an empty nested
        // list; recyclerView keeps its earlier value.
        if (styleCardBean != null && styleCardBean.getContentList() != null) {
            recyclerView = holder.getView(R.id.rv_topic);

            // A new horizontal manager is built on each bind from the application context, not the
            // holder's context.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppContextUtils.getAppContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            List<NewsItemBean> newsItemBeanList = styleCardBean.getContentList();
            TopicAdapter topicAdapter = new TopicAdapter(newsItemBeanList);
            recyclerView.setAdapter(topicAdapter);
            // Recycled views keep their decorations, so this guard keeps the spacing at a single
            // decoration instead of adding one per bind.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
            }
            topicAdapter.setListener(item -> {
                RouteNavigator.openNewsItem(holder.getContext(), item);
            });
            // The cast requires the list's parent to supply margin layout params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)recyclerView.getLayoutParams();
            // With the title shown (1) the list sits flush under the header; any other value adds
            // the list_item_margin top gap.
            if (styleCardBean.getIsShowTitle() == 1) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
            }
            recyclerView.setLayoutParams(layoutParams);
            // In the rolling branch the refresh layout is not configured at all; only the carousel
            // receives the items.
            if (styleCardBean.getRoll() == 1) {
                CarouselHelper.INSTANCE.loadNewsItems(recyclerView, newsItemBeanList);
            } else {
                HorizontalSmoothRefreshLayout refreshLayout = holder.getView(R.id.refreshLayout);
                // Only isShowTitle 0 enables pull-to-more; 1 or any other value disables
                // load-more.
                if (styleCardBean.getIsShowTitle() == 0) {
                    refreshLayout.setDisableLoadMore(false);
                    // Footer is installed once per reused refresh layout; the listener on each
                    // bind, so it opens this bind's styleCardBean.
                    if (refreshLayout.getFooterView() == null) {
                        // With this flag set, a list too short to scroll does not trigger the more
                        // screen.
                        refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                        refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(holder.getContext()));
                    }
                    // 左滑到底时打开更多页面
                    refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                        @Override
                        public void onLoadingMore() {
                            super.onLoadingMore();
                            // refreshComplete(100L) ends the loading state after 100 ms, so the
                            // footer resets and the next swipe can fire again.
                            onClickTitle(refreshLayout.getContext(), styleCardBean);
                            refreshLayout.refreshComplete(100L);
                        }
                    });
                } else {
                    refreshLayout.setDisableLoadMore(true);
                }
            }
        } else {
            ((RecyclerView) holder.getView(R.id.rv_topic)).setAdapter(null);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean newsItemBean, int currentPosition, List<Object> payloads) {
        super.bindDataPayloads(holder, newsItemBean, currentPosition, payloads);
        // This row's own list; the field holds the row bound last.
        RecyclerView recyclerView = holder.getView(R.id.rv_topic);
        // Only Integer payloads are handled; any other payload type is ignored here after the
        // parent has seen it.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                    Integer payloadInt = (Integer) payload;
                    // Start and stop apply only to rolling cards, the same ones bindData passed to
                    // CarouselHelper.
                    if (payloadInt == NewsAdapter.PAYLOAD_STOP_SCROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.stopAutoScroll(recyclerView);
                        }
                    } else if (payloadInt == NewsAdapter.PAYLOAD_START_SCROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.startAutoScroll(recyclerView);
                        }
                    }
                }
            }
        }
    }
}
