package com.dravator.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.core.R;

import java.util.List;

import app.banner.BannerItemList;
import binder.ItemBinder;

/**
 * A carousel whose pages ({@link BannerItemList}) are made by an {@link ItemBinder}, in a
 * horizontal pager. The pager's RecyclerView has the id {@code recyclerView_carousel}, so a page
 * can reach the pages' adapter; a tap on a page tells the item click listener.
 */
public class CarouselView extends FrameLayout {
    private final ViewPager2 viewPager;
    private OnItemClickListener onItemClickListener;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.getChildAt(0).setId(R.id.recyclerView_carousel);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per item of {@code list}, made by {@code binder}, from the first item. */
    @SuppressWarnings("unchecked")
    public <T> void bindData(ItemBinder<T> binder, List<T> list) {
        BannerItemList<T> adapter = new BannerItemList<>(binder, list);
        adapter.setOnItemClickListener((item, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, position);
            }
        });
        viewPager.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /** Tells {@code listener} of page turns. */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }
}
