package com.dravator.basic.core.widget;

import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tab indicator of the detail pages' tab bars: a short rounded line (20 x 3 dp) under the
 * selected tab, 4 dp above the bar's bottom.
 */
public class CustomTabPageIndicator extends LinePagerIndicator {

    public CustomTabPageIndicator(Context context) {
        super(context);
        setMode(MODE_EXACTLY);
        setLineWidth(SizeUtils.dp2px(20));
        setLineHeight(SizeUtils.dp2px(3));
        setRoundRadius(SizeUtils.dp2px(1.5f));
        setYOffset(SizeUtils.dp2px(4));
    }
}
