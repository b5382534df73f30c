package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * Stand-in for SmartRefreshLayout's ClassicsFooter: a row holding one title text.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    protected final TextView mTitleText;
    protected int mFinishDuration = 500;
    protected boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mTitleText.setText("上拉加载更多");
        addView(mTitleText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        // Only this call changes the text, whereas SmartRefreshLayout's footer updates it while
        // pulling, releasing and loading. mFinishDuration is stored but never read.
        mTitleText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }

    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ClassicsFooter setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        return this;
    }

    public ClassicsFooter setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
        return this;
    }
}
