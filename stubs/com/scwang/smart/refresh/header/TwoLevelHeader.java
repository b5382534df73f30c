package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.header.listener.OnTwoLevelListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Stand-in for SmartRefreshLayout's TwoLevelHeader: a header that, pulled far enough while
 * two-level is enabled, opens a "second floor" (state {@link RefreshState#TwoLevel}) once its
 * listener agrees; {@link #finishTwoLevel()} closes it again.
 */
public class TwoLevelHeader extends FrameLayout implements RefreshHeader {

    /** How many header heights a pull must reach to open the second floor. */
    public static final float FLOOR_RATE = 1.9f;

    protected boolean mEnableTwoLevel = true;
    protected OnTwoLevelListener mTwoLevelListener;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    public boolean isEnableTwoLevel() {
        return mEnableTwoLevel;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    /** Opens the second floor when the listener (if any) agrees; returns whether it opened. */
    public boolean openTwoLevel(boolean widthOnTwoLevelListener) {
        if (!(getParent() instanceof SmartRefreshLayout)) {
            return false;
        }
        SmartRefreshLayout layout = (SmartRefreshLayout) getParent();
        if (widthOnTwoLevelListener && mTwoLevelListener != null && !mTwoLevelListener.onTwoLevel(layout)) {
            return false;
        }
        layout.notifyStateChanged(RefreshState.TwoLevelReleased);
        layout.notifyStateChanged(RefreshState.TwoLevel);
        return true;
    }

    public TwoLevelHeader finishTwoLevel() {
        if (getParent() instanceof SmartRefreshLayout) {
            SmartRefreshLayout layout = (SmartRefreshLayout) getParent();
            if (layout.getState() == RefreshState.TwoLevel) {
                layout.notifyStateChanged(RefreshState.TwoLevelFinish);
                for (int i = 0; i < layout.getChildCount(); i++) {
                    layout.getChildAt(i).setTranslationY(0);
                }
                layout.notifyStateChanged(RefreshState.None);
            }
        }
        return this;
    }
}
