/*
 * A MagicIndicator line indicator preset as a fixed 2 dp by 30 dp line in the app theme colour.
 */
package com.dravator.basic.main.adapter;

import android.content.Context;

import com.dravator.basic.dao.appConfig.AppThemeInstance;

import com.dravator.basic.common.utils.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 领导指标
 */
public class LeaderPageIndicator extends LinePagerIndicator {

    public LeaderPageIndicator(Context context) {
        super(context);
        // MODE_EXACTLY makes the line use the width set below rather than the tab's width.
        setMode(LinePagerIndicator.MODE_EXACTLY);
        setLineHeight(DensityUtils.dpToPx(context, 2));
        setLineWidth(DensityUtils.dpToPx(context, 30));
        setColors(AppThemeInstance.getInstance().getThemeHexColor());
    }

}
