package com.dravator.basic.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * The pull-to-refresh header of the news lists: a spinner in the theme color ({@link #themeColor},
 * set once the theme is known) above a status line.
 */
public class SmartRefreshHeaderView extends LinearLayout implements RefreshHeader {

    /** Spinner color of headers created from now on. */
    public static int themeColor;

    private final ProgressBar progress;

    private final TextView status;

    public SmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public SmartRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        status = new TextView(context);
        addView(progress);
        addView(status);
        if (themeColor != 0) {
            setProgressColor(themeColor);
        }
    }

    public void setStatusTextColor(int color) {
        status.setTextColor(color);
    }

    public void setProgressColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setHeaderBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public View getView() {
        return this;
    }
}
