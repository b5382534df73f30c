/*
 * Fills a tab indicator and a matching ViewPager2 of carousel pages from the item's style card,
 * creating each adapter once per view and refreshing its data on every later bind. Taps on the
 * tabs drive the pager, since swiping is disabled. Tapping the tab already shown, or the "more"
 * area of the page shown, opens its channel when the resource type is 1. The pager's height is set
 * to the content height of the page shown, both when the page changes and after a rebind, the
 * latter through NewsMultiChannel1Holder.remeasurePage.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.PhotoCarouselMultiAdapter;
import adapters.PhotoCarouselIndicatorAdapter;

import app.channel.RouteNavigator;

public class NewsMultiChannel2Holder extends NewsMultiChannelV2BaseHolder {

    public NewsMultiChannel2Holder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean item) {
        super.bindMultiChannel(holder, item);
        StyleCardBean styleCardBean = item.getStyleCardBean();
        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
        // Null is handled like an empty list: both views are hidden and nothing else is bound.
        if (photoCarouselCardBeans == null) {
            photoCarouselCardBeans = new ArrayList<>();
        }
        ViewPager2 viewPager2 = holder.getView(R.id.viewPager2);
        RecyclerView indicatorRecyclerView = holder.getView(R.id.rvIndicator);
        if (photoCarouselCardBeans.isEmpty()) {
            viewPager2.setVisibility(View.GONE);
            indicatorRecyclerView.setVisibility(View.GONE);
            return;
        }
        indicatorRecyclerView.setVisibility(View.VISIBLE);
        viewPager2.setVisibility(View.VISIBLE);
        Context context = holder.getContext();
        // 设置Indicator的adapter
        if (indicatorRecyclerView.getLayoutManager() == null) {
            indicatorRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
        if (indicatorRecyclerView.getItemDecorationCount() == 0) {
            indicatorRecyclerView.addItemDecoration(new SpaceItemDecoration(context));
        }
        // On a rebind, the indicator adapter from the first bind is reused along with its click
        // listener, which captured this view's pager.
        RecyclerView.Adapter adapter = indicatorRecyclerView.getAdapter();
        PhotoCarouselIndicatorAdapter indicatorAdapter;
        if (adapter == null) {
            indicatorAdapter = new PhotoCarouselIndicatorAdapter(styleCardBean.getNewsType(), styleCardBean.getTypographyStyles(), styleCardBean.getIconSize());
            // A tap on a tab that is not showing switches the page. A second tap on the same tab
            // opens the channel if its resource type is 1; other types do nothing.
            indicatorAdapter.setOnItemClickListener((a, v, position) -> {
                if (position == viewPager2.getCurrentItem()) {
                    PhotoCarouselCardBean model = (PhotoCarouselCardBean) a.getItem(position);
                    if (model.getResourceType() == 1) {
                        RouteNavigator.openChannelByAlias(context, model.getChannelCode());
                    }
                } else {
                    viewPager2.setCurrentItem(position);
                }
            });
            indicatorRecyclerView.setAdapter(indicatorAdapter);
        } else {
            indicatorAdapter = (PhotoCarouselIndicatorAdapter) adapter;
        }
        indicatorAdapter.setData(photoCarouselCardBeans);

        PhotoCarouselMultiAdapter multiAdapter;
        RecyclerView.Adapter pagerAdapter = viewPager2.getAdapter();
        if (pagerAdapter == null) {
            // With swiping off, the page changes only through the indicator listener or the
            // restore after a rebind.
            viewPager2.setUserInputEnabled(false);
            // All pages stay attached so the height lookup by child index works. The limit is
            // set again on later binds to match the new list size.
            viewPager2.setOffscreenPageLimit(photoCarouselCardBeans.size());
            multiAdapter = new PhotoCarouselMultiAdapter(photoCarouselCardBeans);
            PhotoCarouselIndicatorAdapter indicatorAdapter2 = indicatorAdapter;
            multiAdapter.setOnItemChildClickListener((a, v, position) -> {
                // Reacts only to the "more" view, and only on the page currently shown. The card
                // is read from the indicator adapter, which holds the same list.
                if (v.getId() == R.id.fl_more && position == viewPager2.getCurrentItem()) {
                    PhotoCarouselCardBean model = indicatorAdapter2.getItem(position);
                    if (model.getResourceType() == 1) {
                        RouteNavigator.openChannelByAlias(context, model.getChannelCode());
                    }
                }
            });
            viewPager2.setAdapter(multiAdapter);
            // 设置ViewPager2页面切换监听
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The selected tab is stored in the indicator adapter, and a rebind uses it to
                    // return to the same page.
                    indicatorAdapter2.setSelectedIndex(position);
                    measurePage(position);
                }

                private void measurePage(int position) {
                    // Child 0 of a ViewPager2 is its internal RecyclerView, and posting waits
                    // until the selected page is laid out.
                    RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
                    recyclerView.post(() -> applyPageHeight(recyclerView, position, viewPager2));
                }

                private static void applyPageHeight(RecyclerView recyclerView,
                                                    int position,
                                                    ViewPager2 viewPager2) {
                    // This lookup assumes child order equals page order. It works because every
                    // page stays attached, and a null child skips the resize.
                    View child = recyclerView.getChildAt(position);
                    if (child == null) return;

                    // An exact width with an unspecified height yields the page's natural height.
                    // For example, a page 320px tall makes the pager 320px. The layout params are
                    // reassigned only when that value differs.
                    child.measure(
                            View.MeasureSpec.makeMeasureSpec(child.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    );
                    int newHeight = child.getMeasuredHeight();
                    ViewGroup.LayoutParams lp = viewPager2.getLayoutParams();
                    if (lp.height != newHeight) {
                        lp.height = newHeight;
                        viewPager2.setLayoutParams(lp);
                    }
                }
            });
        } else {
            // Reused pager adapter: the offscreen limit is updated before the new list is set, so
            // every new page stays attached.
            multiAdapter = (PhotoCarouselMultiAdapter) pagerAdapter;
            viewPager2.setOffscreenPageLimit(photoCarouselCardBeans.size());
            multiAdapter.setData(photoCarouselCardBeans);
            // 数据更新后滚动到当前选中的位置
            PhotoCarouselIndicatorAdapter indicatorAdapter2 = indicatorAdapter;
            // Restores the indicator's selected tab once the new data is laid out, and sizes the
            // pager to that page's new content.
            viewPager2.post(() -> {
                viewPager2.setCurrentItem(indicatorAdapter2.getSelectedIndex());
                NewsMultiChannel1Holder.remeasurePage(viewPager2, viewPager2.getCurrentItem());
            });
        }
    }

}
