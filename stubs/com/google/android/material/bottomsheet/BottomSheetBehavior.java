package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Material BottomSheetBehavior: keeps a sheet at the bottom of its CoordinatorLayout,
 * fully shown (expanded), showing its peek height (collapsed) or below the edge (hidden), and tells
 * callbacks of each state change.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    public static final int PEEK_HEIGHT_AUTO = -1;

    /** Hears the sheet move and change state. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private int mState = STATE_COLLAPSED;
    private int mPeekHeight = PEEK_HEIGHT_AUTO;
    private boolean mSkipCollapsed;
    private boolean mHideable;
    private V mSheet;
    private final List<BottomSheetCallback> mCallbacks = new ArrayList<>();

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        mSheet = child;
        int parentHeight = parent.getHeight();
        int top = topFor(mState, parentHeight, child.getHeight());
        child.offsetTopAndBottom(top - child.getTop());
        return true;
    }

    private int topFor(int state, int parentHeight, int sheetHeight) {
        switch (state) {
            case STATE_HIDDEN:
                return parentHeight;
            case STATE_COLLAPSED:
                // The automatic peek here is 9/16 of the parent's height (1600 px gives 900 px).
                // Material also derives it from the parent's width.
                int peek = mPeekHeight == PEEK_HEIGHT_AUTO ? parentHeight * 9 / 16 : mPeekHeight;
                return parentHeight - Math.min(sheetHeight, peek);
            case STATE_HALF_EXPANDED:
                return parentHeight - Math.min(sheetHeight, parentHeight / 2);
            default:
                return Math.max(0, parentHeight - sheetHeight);
        }
    }

    /**
     * Any value is taken here: dragging or settling, which topFor places like expanded, and hidden
     * even when not hideable. Material's setState refuses these. The sheet also jumps with no
     * settling and no onSlide call.
     */
    public void setState(int state) {
        if (state == STATE_COLLAPSED && mSkipCollapsed) {
            state = STATE_EXPANDED;
        }
        if (state == mState) {
            return;
        }
        mState = state;
        if (mSheet != null) {
            mSheet.requestLayout();
            for (BottomSheetCallback c : new ArrayList<>(mCallbacks)) {
                c.onStateChanged(mSheet, state);
            }
        }
    }

    public int getState() {
        return mState;
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
        if (mSheet != null) {
            mSheet.requestLayout();
        }
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        mSkipCollapsed = skipCollapsed;
    }

    public void setHideable(boolean hideable) {
        mHideable = hideable;
    }

    public boolean isHideable() {
        return mHideable;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        mCallbacks.remove(callback);
    }
}
