/*
 * The header's layout height carries the pull state. onMove grows or shrinks it by each step,
 * clamped at 0, and switches between the pull and release texts at 60dp. onRelease switches to
 * refreshing and holds 60dp only when released above that height; otherwise it collapses to 0.
 * refreshComplete collapses it again.
 */
package com.github.jdsjlzx.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * Stand-in for the LRecyclerView refresh header the app uses: an arrow, a spinner and a status
 * text in a row whose height follows the pull. Pulled past its full height it asks to be released;
 * released there it refreshes until {@link #refreshComplete()}.
 */
public class CustomRefreshHeader extends LinearLayout implements IRefreshHeader {

    /** Colour of the spinner and text in every header. */
    public static int themeColor = 0xFF999999;

    private final ImageView mArrowImageView;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    private final int mMeasuredHeight;
    private int mState = STATE_NORMAL;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        mMeasuredHeight = (int) (60 * density);
        mArrowImageView = new ImageView(context);
        addView(mArrowImageView, new LayoutParams((int) (20 * density), (int) (20 * density)));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams((int) (20 * density), (int) (20 * density)));
        mStatusTextView = new TextView(context);
        mStatusTextView.setTextColor(themeColor);
        mStatusTextView.setPadding((int) (8 * density), 0, 0, 0);
        addView(mStatusTextView);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    /** Whether the status text shows beside the arrow and spinner. */
    public void setStatus(boolean showStatus) {
        mStatusTextView.setVisibility(showStatus ? VISIBLE : GONE);
    }

    public void setArrowImageView(int resId) {
        mArrowImageView.setImageResource(resId);
    }

    private void setState(int state) {
        mState = state;
        mArrowImageView.setVisibility(state == STATE_REFRESHING || state == STATE_DONE ? GONE : VISIBLE);
        mArrowImageView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusTextView.setText("刷新完成");
                break;
            default:
                mStatusTextView.setText("下拉刷新");
                break;
        }
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    @Override
    public int getVisibleHeight() {
        return getLayoutParams() == null ? 0 : getLayoutParams().height;
    }

    @Override
    public void onReset() {
        setState(STATE_NORMAL);
    }

    @Override
    public void onRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(mMeasuredHeight);
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight((int) offSet + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean onRelease() {
        boolean isOnRefresh = false;
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        setVisibleHeight(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    @Override
    public View getHeaderView() {
        return this;
    }
}
