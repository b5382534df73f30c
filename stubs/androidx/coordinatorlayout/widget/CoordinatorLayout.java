package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx CoordinatorLayout: lays children out like a FrameLayout (by gravity), puts
 * a child whose {@code layout_behavior} names a scrolling-view behavior below the app bars, and
 * lets a child's {@link Behavior} place it (a bottom sheet).
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Decides how a child is laid out in its CoordinatorLayout. */
    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        /** Lays the child out; returns true when it did, false to leave it where the parent put it. */
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }
    }

    /** Layout params with a behavior. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior mBehavior;
        boolean mScrollingView;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    String value = attrs.getAttributeValue(i);
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        value = c.getResources().getString(res);
                    }
                    // Only these two behavior names are recognized and any other layout_behavior
                    // is ignored; androidx loads whatever class the attribute names through its
                    // (Context, AttributeSet) constructor.
                    if (value != null && (value.contains("ScrollingViewBehavior") || value.contains("scrolling_view"))) {
                        mScrollingView = true;
                    } else if (value != null && value.contains("BottomSheetBehavior")) {
                        try {
                            mBehavior = (Behavior) Class.forName(
                                    "com.google.android.material.bottomsheet.BottomSheetBehavior").getConstructor().newInstance();
                        } catch (ReflectiveOperationException e) {
                            // A failed load leaves no behavior here, where androidx throws a
                            // RuntimeException.
                            mBehavior = null;
                        }
                    }
                }
            }
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        public void setBehavior(Behavior behavior) {
            mBehavior = behavior;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // androidx defaults to WRAP_CONTENT in both directions, not MATCH_PARENT.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams ? lp : new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private int appBarBottom() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getClass().getName().endsWith("AppBarLayout")) {
                bottom = Math.max(bottom, child.getBottom());
            }
        }
        return bottom;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int below = appBarBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.mBehavior != null) {
                lp.mBehavior.onLayoutChild(this, child, getLayoutDirection());
            } else if (lp.mScrollingView && below > 0) {
                int height = Math.max(0, (bottom - top) - below - getPaddingBottom());
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                child.layout(child.getLeft(), below, child.getLeft() + child.getMeasuredWidth(), below + height);
            }
        }
    }
}
