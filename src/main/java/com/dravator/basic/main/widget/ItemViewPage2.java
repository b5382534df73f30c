package com.dravator.basic.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view under the paged channel navigation (layout_middle_nav_viewpager); the header adapter
 * calls refresh() after binding the pages, which lays it out again.
 */
public class ItemViewPage2 extends FrameLayout {

    public ItemViewPage2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        requestLayout();
    }
}
