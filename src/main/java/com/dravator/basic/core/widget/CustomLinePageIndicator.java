package com.dravator.basic.core.widget;

import android.content.Context;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The app's tab underline: a short rounded bar (16 × 3 dp) under the selected title, in the
 * theme color unless the caller sets another.
 */
public class CustomLinePageIndicator extends LinePagerIndicator {

    public CustomLinePageIndicator(Context context) {
        super(context);
        setMode(MODE_EXACTLY);
        setLineWidth(UIUtil.dip2px(context, 16));
        setLineHeight(UIUtil.dip2px(context, 3));
        setRoundRadius(UIUtil.dip2px(context, 1.5));
        setColors(AppThemeInstance.getInstance().getThemeColor());
    }
}
