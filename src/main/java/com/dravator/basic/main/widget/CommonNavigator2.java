package com.dravator.basic.main.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * A tab navigator with a gap between its titles ({@link #setTabSpacing}) and padding before the
 * first and after the last ({@link #setLeftPadding}, {@link #setRightPadding}), kept when the
 * titles are rebuilt.
 */
public class CommonNavigator2 extends CommonNavigator {

    private int tabSpacing;
    private int leftPadding;
    private int rightPadding;

    public CommonNavigator2(Context context) {
        super(context);
    }

    public int getTabSpacing() {
        return tabSpacing;
    }

    public void setTabSpacing(int tabSpacing) {
        this.tabSpacing = tabSpacing;
        applySpacing();
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        applySpacing();
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        applySpacing();
    }

    @Override
    public void setAdapter(CommonNavigatorAdapter adapter) {
        super.setAdapter(adapter);
        applySpacing();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applySpacing();
    }

    private void applySpacing() {
        LinearLayout titles = getTitleContainer();
        if (titles == null) {
            return;
        }
        titles.setPadding(leftPadding, titles.getPaddingTop(), rightPadding, titles.getPaddingBottom());
        for (int i = 1; i < titles.getChildCount(); i++) {
            View title = titles.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
            lp.leftMargin = tabSpacing;
            title.setLayoutParams(lp);
        }
    }
}
