/*
 * Binds a style card that holds a horizontal list of topic items. bindData runs the base title
 * binding first, then returns early when there is no card or content list. Otherwise it sets the
 * header background, installs a horizontal layout manager and one spacing decoration if missing,
 * reuses or creates the nested NewsTypeAdapter, and fills it. Rolling cards hand the list to
 * CarouselHelper, while others may get a pull-past-end footer. Later payload binds start or stop
 * auto-scroll, and setScrollHor scrolls the list stored by the last full bind.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SiteConfig;

import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;
import app.channel.CarouselHelper;
import app.channel.RouteNavigator;

import app.decoration.SpaceItemDecoration;

import java.util.List;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 带图片的专题
 */
public class TopicWithPicRootHolder extends NewsStyleCardTitleHolder {

    /**
     * Assigned on each bindData that reaches the list setup, so it refers to the most recently
     * bound row's list. It stays null until a card with content is bound, and setScrollHor and
     * subclasses read it.
     */
    protected RecyclerView recyclerView;
    /**
     * Read once per instance. When false, getLabel returns an empty string instead of the topic
     * label text.
     */
    private final boolean showLabel = AppFeatureConfig.isShowNewsListTopicStyleCardLabel();

    public TopicWithPicRootHolder(NewsAdapter adapter) {
        super(adapter);

    }

    /**
     * The view style given to a nested NewsTypeAdapter only when it is first created. A reused
     * adapter keeps the style it was built with. The only-image subclass returns 8 instead.
     */
    public int getRecommendAdapterType() {
        return 4;
    }

    @Override
    public String getLabel(Context context) {
        return showLabel ? context.getString(R.string.news_special) : "";
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCard) {
        // Runs the base title handling, then opens the more page with the whole card parcelled
        // under "styleCardBean". The load-more listener below reaches the same page through this
        // method.
        super.onClickTitle(context, styleCard);
        ARouter.getInstance()
                .build("/main/styleCardMoreActivity")
                .withParcelable("styleCardBean", styleCard)
                .navigation();
    }

    /**
     * Lays out the header for whether the site shows a topic background image. With the image, the
     * header is a fixed 41dp, the container gets a 10dp top margin and "more" sits at the top.
     * Without it, the header wraps its content, the margin is 0 and "more" is centered vertically.
     */
    private void setJiaXiuBackground(XYBaseViewHolder holder) {
        RelativeLayout rlContainer = (RelativeLayout) holder.getView(R.id.rl_container);
        FrameLayout.LayoutParams cParams = (FrameLayout.LayoutParams) rlContainer.getLayoutParams();
        LinearLayout headerContainer = (LinearLayout) holder.getView(R.id.ll_header);
        LinearLayout.LayoutParams headerLp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
        TextView recommendMoreTv = (TextView) holder.getView(R.id.recommend_more);
        LinearLayout.LayoutParams moreLp = (LinearLayout.LayoutParams) recommendMoreTv.getLayoutParams();

        ImageView ivBg = (ImageView) holder.getView(R.id.iv_bg);
        if (SiteConfig.showsTopicBackground()) {
            ivBg.setVisibility(View.VISIBLE);
            IconLoader.load(ivBg,"icon_jia_xiu_topic_horizontal_blue.png");
            headerLp.height = ScreenUtils2.dp2px(41.0F);
            cParams.topMargin = ScreenUtils2.dp2px(10.0F);
            moreLp.gravity = Gravity.TOP;
        } else {
            ivBg.setVisibility(View.GONE);
            headerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            cParams.topMargin = ScreenUtils2.dp2px(0.0F);
            moreLp.gravity = Gravity.CENTER_VERTICAL;
        }
        // The mutated params are assigned back so each view lays out again with the new values.
        rlContainer.setLayoutParams(cParams);
        headerContainer.setLayoutParams(headerLp);
        recommendMoreTv.setLayoutParams(moreLp);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean cardBean, int i) {
        super.bindData(holder, cardBean, i);
        final StyleCardBean styleCard = cardBean.getStyleCardBean();

        // Without a card or content list only the base binding runs, and the nested list is
        // emptied.
        if (styleCard == null || styleCard.getContentList() == null) {
            ((RecyclerView) holder.getView(R.id.rv_topic)).setAdapter(null);
            return;
        }

        // Runs before the list setup. The JiaXiu subclass declares its own private method with
        // this name, which does not override this one; it runs after super.bindData and overwrites
        // the same params.
        setJiaXiuBackground(holder);
        recyclerView = (RecyclerView) holder.getView(R.id.rv_topic);
        // The layout manager and decoration are added only when missing, so rebinding a recycled
        // view does not stack a second spacing decoration on the list.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }
        List<NewsItemBean> contentList = styleCard.getContentList();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        NewsTypeAdapter newsTypeAdapter;
        // The first bind creates the adapter. Later binds reuse it and only replace its data and
        // click listener.
        if (adapter == null) {
            newsTypeAdapter = new NewsTypeAdapter(holder.getContext());
            newsTypeAdapter.setViewStyle(getRecommendAdapterType());
            recyclerView.setAdapter(newsTypeAdapter);
        } else {
            newsTypeAdapter = (NewsTypeAdapter) adapter;
        }
        newsTypeAdapter.setData(contentList);
        // Replaced on every bind. The channel id and code are read from the outer adapter when the
        // tap happens, not when the row is bound.
        newsTypeAdapter.setItemClickListener((position, item, view) -> {
            NewsItemBean news = (NewsItemBean) item;
            RouteNavigator.openNewsItemWithChannelIds(holder.getContext(), news, null, getAdapter().getChannelId(),
                    getAdapter().getChannelCode());
        });
        ViewGroup.MarginLayoutParams recyclerViewLayoutParams
                = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // With the title shown, the list sits directly under the header. Otherwise the card's
        // vertical margin dimension supplies the top gap.
        if (styleCard.getIsShowTitle() == 1) {
            //有标题
            recyclerViewLayoutParams.topMargin = 0;
        } else {
            //无标题
            recyclerViewLayoutParams.topMargin = holder.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        }
        recyclerView.setLayoutParams(recyclerViewLayoutParams);

        // A roll of 1 hands the items to CarouselHelper and leaves the refresh layout untouched.
        // Any other value configures load-more on the refresh layout instead.
        if (styleCard.getRoll() == 1) {
            CarouselHelper.INSTANCE.loadNewsItems(recyclerView, contentList);
        } else {
            final HorizontalSmoothRefreshLayout refreshLayout = (HorizontalSmoothRefreshLayout) holder
                    .getView(R.id.refreshLayout);
            // Load-more is enabled only when isShowTitle is exactly 0; any other value disables
            // it. A titled card is opened by tapping its title instead.
            if (styleCard.getIsShowTitle() == 0) {
                refreshLayout.setDisableLoadMore(false);
                // Footer is installed once per layout and the listener on each bind; pulling past
                // the end opens the same more page as tapping the title.
                if (refreshLayout.getFooterView() == null) {
                    refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                    refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(holder.getContext()));
                }
                refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                    @Override
                    public void onLoadingMore() {
                        super.onLoadingMore();
                        TopicWithPicRootHolder.this.onClickTitle(refreshLayout.getContext(), styleCard);
                        // No data is loaded here, so the loading state is ended 100 ms later, once
                        // navigation has been started.
                        refreshLayout.refreshComplete(100L);
                    }
                });
            } else {
                refreshLayout.setDisableLoadMore(true);
            }
        }

        // Under list style 2, the header (when present) gets 4dp top padding and the list gets 4dp
        // bottom padding. The other padding sides keep their current values.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            View llHeader = holder.getViewOrNull(R.id.ll_header);
            if (llHeader != null) {
                llHeader.setPadding(llHeader.getPaddingLeft(), DensityUtils.dpToPx(4.0F)
                        , llHeader.getPaddingRight(), llHeader.getPaddingBottom());
            }
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(), DensityUtils.dpToPx(4.0F));
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean news, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, news, position, payloads);

        // Only Integer payloads on rolling cards start or stop auto-scroll, acting on this row's
        // list; anything else is ignored.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    StyleCardBean styleCardBean = news.getStyleCardBean();
                    RecyclerView rowList = (RecyclerView) holder.getView(R.id.rv_topic);
                    // Each Integer payload is handled on its own, so a stop and a start in the
                    // same batch are applied in list order.
                    if ((int) payload == NewsAdapter.PAYLOAD_STOP_SCROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.stopAutoScroll(rowList);
                        }
                    } else if ((int) payload == NewsAdapter.PAYLOAD_START_SCROLL) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselHelper.INSTANCE.startAutoScroll(rowList);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setScrollHor(int distance) {
        // Does nothing until a card with content has been bound. distance is in pixels and moves
        // the list horizontally only.
        if (recyclerView != null) {
            recyclerView.scrollBy(distance, 0);
        }
    }

}
