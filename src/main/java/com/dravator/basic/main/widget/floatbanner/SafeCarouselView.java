/*
 * Hosts a single ViewPager2 that fills the frame and advances it one page at a time on a timer.
 * The autoScrollRunnable is posted on this view's message queue and re-posts itself every
 * intervalMs while running and attached are both set. startAutoScroll turns the cycle on, window
 * attach and detach resume or cancel it, and a touch pauses it until the finger lifts or the
 * gesture is cancelled. Nothing scrolls until setAdapter gives the pager an adapter, because the
 * runnable returns without re-posting when there is none.
 */
package com.dravator.basic.main.widget.floatbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class SafeCarouselView extends FrameLayout {

    public ViewPager2 viewPager;

    public long intervalMs = 3000;
    public boolean running = false;
    public boolean attached = false;
    public boolean touching = false;

    /**
     * Returning early without re-posting ends the cycle, which happens when stopped, detached,
     * touched or adapter-less. With a single item the page does not move, but the runnable still
     * re-posts itself.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override public void run() {
            if (!running || !attached) return;
            if (touching) return; // 拖动时不自动滚
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            if (adapter == null) return;
            if (adapter.getItemCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next, true);
            }
            postDelayed(this, intervalMs);
        }
    };

    public SafeCarouselView(Context context) { this(context,null); }
    public SafeCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewPager(context);
    }

    public final void initViewPager(Context context) {
        viewPager = new ViewPager2(context);
        // Child 0 of a ViewPager2 is its internal RecyclerView, so this turns off the overscroll
        // effect on the scrolling list itself.
        viewPager.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // 给外部设置适配器
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager.setAdapter(adapter);
        if (adapter != null && adapter.getItemCount() > 1) {
            // Opens on the middle position, so pages exist on both sides of the first one shown.
            // For example, 7 items start on position 3.
            viewPager.setCurrentItem(adapter.getItemCount() / 2, false);
        }
    }

    // 开始自动轮播
    public void startAutoScroll(long intervalMs) {
        this.intervalMs = intervalMs;
        this.running = true;
        // Clearing any pending post first keeps a repeated call from running two cycles at once.
        removeCallbacks(autoScrollRunnable);
        postDelayed(autoScrollRunnable, this.intervalMs);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (running) startAutoScroll(intervalMs);
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        removeCallbacks(autoScrollRunnable);
    }

    // 手势接触就暂停
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                removeCallbacks(autoScrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (running && attached) postDelayed(autoScrollRunnable, intervalMs);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
