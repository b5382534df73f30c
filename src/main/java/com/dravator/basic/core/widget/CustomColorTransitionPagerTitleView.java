package com.dravator.basic.core.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The app's tab title whose colour moves from the normal to the selected one as the pager turns;
 * its callers set only what the library's title already has.
 */
public class CustomColorTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public CustomColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
