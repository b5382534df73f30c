/*
 * Binds the life-circle card, which holds a horizontal user strip and a topic list inside one news
 * row. Each bind shows or hides the title block and turns the card's LifeCircleDataBean into two
 * lists. It reuses the recyclers' layout manager, decorations and adapters when they already
 * exist, so only the data is swapped. Clicks on either list come back to onItemClick, which routes
 * by item type. Adapter payloads start or stop the user strip's automatic scroll.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CityTopicDetailResponse;
import com.dravator.basic.dao.model.response.news.LifeCircleDataBean;
import com.dravator.basic.dao.model.response.news.LifeCircleUserBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

import app.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.LifeCircleAdapter;
import app.adapter.LifeCircleUserAdapter;
import app.adapter.NewsAdapter;
import app.channel.RecyclerAutoScroller;
import app.channel.RouteNavigator;

import app.config.ClickSourceHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
/**
 * 生活圈
 *
 * <p>
 * 圈子用户列表与话题列表
 */

public class NewsLifeCircleHolder extends NewsCardViewHolder implements View.OnClickListener, OnItemClickListener {


    public NewsLifeCircleHolder(NewsAdapter adapter) {
        super(adapter);
    }

    private void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }


    /**
     * Registered only on the enter-life-circle text while the title is shown; it always opens the
     * life-circle home route.
     */
    @Override
    public void onClick(View v) {
        RouteNavigator.navigate(v.getContext(), ClickSourceHolder.LIFE_CIRCLE_HOME);
    }

    /**
     * Shared by both list adapters, so the item's type picks the route. A user opens the user page
     * by user id, a topic opens the topic detail by topic id, and any other item does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof LifeCircleUserBean) {
            RouteNavigator.navigate(view.getContext(), String.format(ClickSourceHolder.USER_URL_FORMAT, ((LifeCircleUserBean) item).getUserId()));
        } else if (item instanceof CityTopicDetailResponse) {
            RouteNavigator.navigate(view.getContext(), String.format(ClickSourceHolder.TOPIC_DETAIL_FORMAT, ((CityTopicDetailResponse) item).getTopicId()));
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        super.bindData(holder, data, position);
        StyleCardBean styleCardBean = data.getStyleCardBean();
        ImageView titleImageView = holder.getView(R.id.view_top);
        TextView intoLifeCircleTextView = holder.getView(R.id.tv_into_life_circle);
        // Only a value of 1 shows the title. The listener is set only in this branch, and a GONE
        // text cannot be tapped.
        if (styleCardBean.getIsShowTitle() == 1) {
            intoLifeCircleTextView.setOnClickListener(this);
            setViewVisibility(titleImageView, View.VISIBLE);
            setViewVisibility(intoLifeCircleTextView, View.VISIBLE);
        } else {
            setViewVisibility(titleImageView, View.GONE);
            setViewVisibility(intoLifeCircleTextView, View.GONE);
        }


        // A missing data bean gives two empty lists. Lists returned by the bean may still be null,
        // which the count and visibility checks below allow for.
        LifeCircleDataBean bean = styleCardBean.getLifeCircleDataBean();

        List<LifeCircleUserBean> userBeanList;
        if (bean == null) {
            userBeanList = new ArrayList<>();
        } else {
            userBeanList = bean.getUserBeanList();
        }
        List<CityTopicDetailResponse> topicDetailBeanList;
        if (bean == null) {
            topicDetailBeanList = new ArrayList<>();
        } else {
            topicDetailBeanList = bean.getTopicDetailBeanList();
        }


        RecyclerView circleUserRecycler = holder.getView(R.id.rl_user_list);
        RecyclerView topicListRecycler = holder.getView(R.id.rl_life_circle_list);
        int itemCount = userBeanList == null ? 0 : userBeanList.size();
        // The strip scrolls horizontally, so the span count is the number of rows: 5 users give 2
        // rows, and 4 or fewer give 1.
        int spanCount = itemCount > 4 ? 2 : 1;
        // The layout manager is created only on the first bind. Later binds update its span count
        // when the user count changes.
        if (circleUserRecycler.getLayoutManager() == null) {
            circleUserRecycler.setLayoutManager(new StaggeredGridLayoutManager(spanCount, RecyclerView.HORIZONTAL));
        } else if (circleUserRecycler.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) circleUserRecycler.getLayoutManager()).setSpanCount(spanCount);
        }
        // Added once per recycler. The offsets read the current span and item counts from the
        // recycler.
        if (circleUserRecycler.getItemDecorationCount() == 0) {
            // Only the first bind adds this decoration. It reads the span and item counts from the
            // recycler at layout time, so later span changes take effect without adding it again.
            circleUserRecycler.addItemDecoration(new SpacingItemDecoration() {
                private final int spacing = SizeUtils.dp2px(6.0F);

                @Override
                public ItemOffsets getItemOffsets(int position, RecyclerView parent) {
                    final ItemOffsets itemOffsets = new ItemOffsetsImpl();
                    RecyclerView.Adapter<?> currentAdapter = parent.getAdapter();
                    int currentItemCount = currentAdapter == null ? 0 : currentAdapter.getItemCount();
                    int currentSpanCount = parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                            ? ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
                    // The first span-count positions get double left spacing and the last
                    // span-count positions get double right spacing; the first branch wins when
                    // both apply. With 6dp spacing, 6 items and 2 spans, positions 0 and 1 get
                    // 12dp left, 4 and 5 get 12dp right, and 2 and 3 get 6dp on every side.
                    if (position < currentSpanCount) {
                        itemOffsets.left = spacing * 2;
                        itemOffsets.top = spacing;
                        itemOffsets.right = spacing;
                        itemOffsets.bottom = spacing;
                    } else if (position >= currentItemCount - currentSpanCount) {
                        itemOffsets.left = spacing;
                        itemOffsets.top = spacing;
                        itemOffsets.right = spacing * 2;
                        itemOffsets.bottom = spacing;
                    } else {
                        itemOffsets.left = spacing;
                        itemOffsets.top = spacing;
                        itemOffsets.right = spacing;
                        itemOffsets.bottom = spacing;
                    }
                    return itemOffsets;
                }
            });
        }
        // The adapter and its click listener are created once per recycler; later binds only
        // replace the list through setList.
        BaseQuickAdapter<LifeCircleUserBean, BaseViewHolder> lifeCircleUserAdapter = (BaseQuickAdapter<LifeCircleUserBean, BaseViewHolder>) circleUserRecycler.getAdapter();
        if (lifeCircleUserAdapter == null) {
            lifeCircleUserAdapter = new LifeCircleUserAdapter(userBeanList);
            lifeCircleUserAdapter.setOnItemClickListener(this);
            circleUserRecycler.setAdapter(lifeCircleUserAdapter);
        } else {
            ((LifeCircleUserAdapter) lifeCircleUserAdapter).setList(userBeanList);
        }
        if (userBeanList == null || userBeanList.isEmpty()) {
            setViewVisibility(circleUserRecycler, View.GONE);
        } else {
            setViewVisibility(circleUserRecycler, View.VISIBLE);
            // The infinite scroll is scheduled on every bind that has users; an empty strip is
            // hidden and nothing is scheduled.
            RecyclerAutoScroller.instance.scheduleInfiniteScroll(circleUserRecycler);
        }

        // Transparent size_12 dividers, added once, give spacing before the first topic, between
        // topics and after the last.
        if (topicListRecycler.getItemDecorationCount() == 0) {
            topicListRecycler.addItemDecoration(new ItemDividerDecoration.DividerBuilder(holder.getContext()).sizeResId(R.dimen.size_12)
                    .colorResId(R.color.trans)
                    .showLastDivider()
                    .showFirstDivider().build());
        }
        // Follows the same reuse rule as the user adapter: it is built once with the listener, and
        // later binds swap the data.
        BaseQuickAdapter<CityTopicDetailResponse, BaseViewHolder> topicAdapter = (BaseQuickAdapter<CityTopicDetailResponse, BaseViewHolder>) topicListRecycler.getAdapter();
        if (topicAdapter == null) {
            topicAdapter = new LifeCircleAdapter(topicDetailBeanList);
            topicAdapter.setOnItemClickListener(this);
            topicListRecycler.setAdapter(topicAdapter);
        } else {
            ((LifeCircleAdapter) topicAdapter).setList(topicDetailBeanList);
        }
        if (topicDetailBeanList == null || topicDetailBeanList.isEmpty()) {
            setViewVisibility(topicListRecycler, View.GONE);
        } else {
            setViewVisibility(topicListRecycler, View.VISIBLE);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder baseViewHolder, NewsItemBean data, int position, List<Object> payloads) {
        // Super runs first. Each Integer payload equal to the stop or start constant then stops or
        // schedules the user strip's scroll, and any other payload is ignored here.
        super.bindDataPayloads(baseViewHolder, data, position, payloads);
        if (!payloads.isEmpty()) {
            for (Object obj : payloads) {
                if (obj instanceof Integer) {
                    RecyclerView circleUserRecycler = baseViewHolder.getView(R.id.rl_user_list);
                    if ((Integer) obj == NewsAdapter.PAYLOAD_STOP_AUTO_SCROLL) {
                        RecyclerAutoScroller.instance.stopIfScrolling(circleUserRecycler);
                    } else if ((Integer) obj == NewsAdapter.PAYLOAD_START_AUTO_SCROLL) {
                        RecyclerAutoScroller.instance.scheduleInfiniteScroll(circleUserRecycler);
                    }
                }
            }
        }
    }

}
