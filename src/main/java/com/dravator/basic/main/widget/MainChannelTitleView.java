package com.dravator.basic.main.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A channel tab title of the home page: its color moves between the normal and the selected one
 * as the pages scroll; with "need bold" the selected title is bold.
 */
public class MainChannelTitleView extends ColorTransitionPagerTitleView {

    private boolean needBold;

    public MainChannelTitleView(Context context) {
        super(context);
    }

    public boolean getNeedBold() {
        return needBold;
    }

    public boolean isNeedBold() {
        return needBold;
    }

    public void setNeedBold(boolean needBold) {
        this.needBold = needBold;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(needBold);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        invalidate();
    }
}
