package com.dravator.basic.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager inside a collapsing header: while the header tells it not to, it leaves touches
 * to its pages instead of taking them for a swipe.
 */
public class CpnViewPager extends ViewPager {

    private boolean shouldInterceptTouchEvent = true;

    public CpnViewPager(Context context) {
        super(context);
    }

    public CpnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldInterceptTouchEvent(boolean shouldInterceptTouchEvent) {
        this.shouldInterceptTouchEvent = shouldInterceptTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return shouldInterceptTouchEvent && super.onInterceptTouchEvent(ev);
    }
}
