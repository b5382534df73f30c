package com.dravator.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import adapter.BaseItemAdapter;
import binder.ItemBinder;

/**
 * The carousel of items of one type {@code T} (a live page's adverts, a header's news): the
 * {@link CarouselView3} pager with its indicator dots, filled from an {@link ItemBinder} and a list,
 * telling a tap on a page to the item click listener with that page's item and position.
 */
public class CarouselView2<T> extends CarouselView3 {

    private OnItemClickListener<T> onItemClickListener;

    private BaseItemAdapter<T> pages;

    public CarouselView2(Context context) {
        super(context);
    }

    public CarouselView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one page per item of {@code list}, made by {@code binder}. */
    @SuppressWarnings("unchecked")
    public void setDelegate(ItemBinder<? super T> binder, List<? extends T> list) {
        setData((ItemBinder<T>) binder, (List<T>) list);
    }

    /** Same as {@link #setDelegate}. */
    public void setItems(ItemBinder<? super T> binder, List<? extends T> list) {
        setDelegate(binder, list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPages(BaseItemAdapter<?> adapter) {
        pages = (BaseItemAdapter<T>) adapter;
        if (onItemClickListener != null) {
            pages.setOnItemClickListener(onItemClickListener);
        }
        super.setPages(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
        if (pages != null) {
            pages.setOnItemClickListener(listener);
        }
    }

    /** The space between pages, in dp. */
    public void setItemInterval(float interval) {
        setItemInterval(Math.round(interval));
    }

    /** The indicator dots' pictures: {@code normal} for the other pages, {@code selected} for the current one. */
    public void setIndicatorImages(int normal, int selected) {
        setIndicatorResources(normal, selected);
    }

    /** The dots' distance from the right edge, in dp. */
    public void setIndicatorsRightMargin(int margin) {
        // The dots row is the view CarouselView3 adds after its pager.
        View indicators = getChildAt(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicators.getLayoutParams();
        params.rightMargin = Math.round(margin * getResources().getDisplayMetrics().density);
        indicators.setLayoutParams(params);
    }
}
