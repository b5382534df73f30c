package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Stand-in for SmartRefreshLayout's ClassicsHeader: a row holding one title text.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    protected final TextView mTitleText;
    protected int mFinishDuration = 500;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        // This text never changes, whereas SmartRefreshLayout's header updates it while pulling,
        // releasing and refreshing. mFinishDuration is never read here.
        mTitleText.setText("下拉可以刷新");
        addView(mTitleText);
    }

    @Override
    public View getView() {
        return this;
    }

    public ClassicsHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ClassicsHeader setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        return this;
    }

    public ClassicsHeader setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
        return this;
    }
}
