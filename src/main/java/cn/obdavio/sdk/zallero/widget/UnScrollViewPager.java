/*
 * ViewPager whose swipe paging can be switched off, with page changes animated over 360 ms by an
 * attached scroller.
 */
package cn.obdavio.sdk.zallero.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import anim.ViewPagerScroller;

public class UnScrollViewPager extends ViewPager {
    public boolean scrollEnabled = true;

    public UnScrollViewPager(Context context) {
        super(context);
        // Both constructors attach the same 360 ms scroller, so instances from XML and from code
        // animate alike.
        ViewPagerScroller scroller = new ViewPagerScroller(context);
        scroller.setScrollDuration(360);
        scroller.attachTo(this);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);
        ViewPagerScroller scroller = new ViewPagerScroller(context);
        scroller.setScrollDuration(360);
        scroller.attachTo(this);
    }

    public void setScrollEnable(boolean enable) {
        scrollEnabled = enable;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, returns false without calling super, so the pager neither intercepts nor
        // drags and touches go to the page's children. setCurrentItem still changes pages.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }
}
