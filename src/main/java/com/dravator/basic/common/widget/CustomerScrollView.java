package com.dravator.basic.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll container of article and special pages; a NestedScrollView, so it scrolls along with
 * nested lists and reports its scroll position.
 */
public class CustomerScrollView extends NestedScrollView {

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
