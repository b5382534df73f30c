/*
 * Binds a card that shows a horizontal tab indicator above a ViewPager2 of photo-carousel pages,
 * both fed from the item's style card. The indicator and pager adapters are created on the first
 * bind of a view and reused on later binds with new data, so listeners and the page-change
 * callback are registered only once per view. Swiping is turned off, so pages change only through
 * the tabs. The pager's height follows the measured height of the page being shown, and it is
 * recomputed on each page change and after every rebind.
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
import com.dravator.basic.dao.utils.SiteConfig;

import app.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.PhotoCarouselMultiAdapter;
import adapters.PhotoCarouselIndicatorAdapter;

import app.channel.RouteNavigator;

public class NewsMultiChannel1Holder extends NewsMultiChannelV2BaseHolder {

    public NewsMultiChannel1Holder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindMultiChannel(XYBaseViewHolder holder, NewsItemBean item) {
        super.bindMultiChannel(holder, item);
        // The background is set only when the flag is on; this bind leaves it unchanged otherwise.
        if(SiteConfig.isFaBackgroundStyle()){
            holder.itemView.setBackgroundResource(R.color.color_fa);
        }
        StyleCardBean styleCardBean = item.getStyleCardBean();
        List<PhotoCarouselCardBean> photoCarouselCardBeans = styleCardBean.getPhotoCarouselCardBeans();
        // A null list counts as empty, so the card hides both the pager and the indicator and
        // returns early.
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
        // An existing adapter is the indicator adapter built on an earlier bind of this same view,
        // and its click listener still holds that view's pager and context.
        RecyclerView.Adapter adapter = indicatorRecyclerView.getAdapter();
        PhotoCarouselIndicatorAdapter indicatorAdapter;
        if (adapter == null) {
            indicatorAdapter = new PhotoCarouselIndicatorAdapter(styleCardBean.getNewsType(), styleCardBean.getTypographyStyles(), styleCardBean.getIconSize());
            // Tapping another tab moves the pager; tapping the tab already shown opens its channel
            // when the resource type is 1. For example, with page 0 showing, tapping tab 2 shows
            // page 2, and tapping tab 2 again opens that channel.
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
            viewPager2.setUserInputEnabled(false);
            // Keeps every page attached so applyPageHeight can find the page by child index. This
            // is set again on later binds to match the new list size.
            viewPager2.setOffscreenPageLimit(photoCarouselCardBeans.size());
            multiAdapter = new PhotoCarouselMultiAdapter(photoCarouselCardBeans);
            PhotoCarouselIndicatorAdapter indicatorAdapter2 = indicatorAdapter;
            multiAdapter.setOnItemChildClickListener((a, v, position) -> {
                // Only the "more" view on the page currently shown reacts. The model is read from
                // the indicator adapter, which holds the same list as the pager.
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
                    // Keeps the tab highlight in step with the page; a rebind reads this index
                    // back to restore the page.
                    indicatorAdapter2.setSelectedIndex(position);
                    measurePage(position);
                }

                public final void measurePage(int position) {
                    // The pager's first child is its internal RecyclerView. Measuring is posted so
                    // the newly selected page has been laid out first.
                    RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
                    recyclerView.post(() -> applyPageHeight(recyclerView, position, viewPager2));
                }

                public static void applyPageHeight(RecyclerView recyclerView,
                                          int position,
                                          ViewPager2 viewPager2) {
                    // The child index is taken as the page position, which holds because the
                    // offscreen limit keeps all pages attached. If the child is missing, resizing
                    // is skipped.
                    View child = recyclerView.getChildAt(position);
                    if (child == null) return;

                    // Measured at its current width exactly and with an unspecified height, the
                    // page reports its full content height. For example, a page whose content is
                    // 480px tall sets the pager to 480px. The layout params are written only on a
                    // change, which avoids an extra layout pass.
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
            // Rebind path: the existing adapter gets the new list, and the offscreen limit is
            // resized to match it.
            multiAdapter = (PhotoCarouselMultiAdapter) pagerAdapter;
            viewPager2.setOffscreenPageLimit(photoCarouselCardBeans.size());
            multiAdapter.setData(photoCarouselCardBeans);
            // 数据更新后滚动到当前选中的位置
            PhotoCarouselIndicatorAdapter indicatorAdapter2 = indicatorAdapter;
            // Posted so the new data is applied before the tab's page is restored and measured.
            viewPager2.post(() -> {
                viewPager2.setCurrentItem(indicatorAdapter2.getSelectedIndex());
                remeasurePage(viewPager2, viewPager2.getCurrentItem());
            });
        }
    }

    /**
     * Shared with NewsMultiChannel2Holder. It does the same measurement as applyPageHeight, but
     * queues it on the pager's internal RecyclerView itself.
     */
    static void remeasurePage(ViewPager2 viewPager2, int position) {
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        recyclerView.post(() -> {
            View child = recyclerView.getChildAt(position);
            if (child == null) return;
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
        });
    }

}
