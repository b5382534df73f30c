package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.carousel.CarouselView3;

import adapter.BaseItemAdapter;

/**
 * A horizontal carousel of an adapter's pages, without indicator dots: the pages beside the
 * current one peek in at the sides ({@link #setPeekPadding}), a page transformer draws them, the
 * pages loop when the carousel is infinite (a {@link BaseItemAdapter} then offers many rounds of
 * its items, and the carousel starts in the middle one), and while auto play runs it turns to the
 * next page every {@link #getDuration()} milliseconds. Auto play pauses while the view is detached.
 */
public class CarouselView4 extends CarouselView3 {
    private boolean infinite;
    private long duration = 3000L;

    public CarouselView4(Context context) {
        this(context, null);
    }

    public CarouselView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicatorsVisibility(View.GONE);
    }

    public BaseItemAdapter<?> getAdapter() {
        return (BaseItemAdapter<?>) viewPager.getAdapter();
    }

    /** Shows the adapter's pages from its first item (in the middle round when looping). */
    public void setAdapter(BaseItemAdapter<?> adapter) {
        setPages(adapter);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public long getDuration() {
        return duration;
    }

    /** Milliseconds each page stays while auto playing. */
    public void setDuration(long duration) {
        this.duration = duration;
        setPlayDuration((int) duration);
    }

    /** Tells the callback of the pager's page turns (pager positions, not item indexes). */
    public void addOnPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        registerOnPageChangeCallback(callback);
    }

    /** How far, in pixels, the current page stands in from the left and right edges, so its neighbours show there. */
    public void setPeekPadding(int left, int right) {
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.setPadding(left, pages.getPaddingTop(), right, pages.getPaddingBottom());
        pages.setClipToPadding(false);
    }

    /** The same as {@link #setPeekPadding}. */
    public void setPagePadding(int left, int right) {
        setPeekPadding(left, right);
    }

    /** Whether the pages loop, the last followed by the first; a change goes back to the first item. */
    public void setIsInfinite(boolean infinite) {
        if (this.infinite == infinite) {
            return;
        }
        this.infinite = infinite;
        setInfinite(infinite);
    }

    /** The same as {@link #startAutoPlay}. */
    public void startAutoScroll() {
        startAutoPlay();
    }

    /** The same as {@link #stopAutoPlay}. */
    public void stopAutoScroll() {
        stopAutoPlay();
    }
}
