package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Stand-in for androidx LinearSmoothScroller: scrolls a target position into view; subclasses
 * choose where it lands ({@link #calculateDtToFit}) and how fast ({@link #calculateSpeedPerPixel}).
 */
public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;
    private final float mMsPerPx;

    public LinearSmoothScroller(Context context) {
        mMsPerPx = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * mMsPerPx);
    }

    protected int calculateTimeForDeceleration(int dx) {
        return (int) Math.ceil(calculateTimeForScrolling(dx) / .3356);
    }

    /**
     * Fixed at SNAP_TO_ANY here, as is the vertical preference; androidx picks start or end from
     * the direction toward the target when it knows one.
     */
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_ANY;
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_START:
                return boxStart - viewStart;
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            default:
                int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                int dtEnd = boxEnd - viewEnd;
                return dtEnd < 0 ? dtEnd : 0;
        }
    }

    public int calculateDxToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm == null || !lm.canScrollHorizontally()) {
            return 0;
        }
        // Margins are left out here; androidx widens the decorated edges by the item's margins
        // before fitting.
        return calculateDtToFit(lm.getDecoratedLeft(view), lm.getDecoratedRight(view), lm.getPaddingLeft(),
                lm.getWidth() - lm.getPaddingRight(), snapPreference);
    }

    public int calculateDyToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm == null || !lm.canScrollVertically()) {
            return 0;
        }
        return calculateDtToFit(lm.getDecoratedTop(view), lm.getDecoratedBottom(view), lm.getPaddingTop(),
                lm.getHeight() - lm.getPaddingBottom(), snapPreference);
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    /**
     * Empty here, unlike androidx, which scrolls step by step toward a target not yet laid out.
     */
    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, Action action) {
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
        int distance = (int) Math.sqrt((double) dx * dx + (double) dy * dy);
        int time = calculateTimeForDeceleration(distance);
        if (time > 0) {
            action.update(-dx, -dy, time, new DecelerateInterpolator());
        }
    }
}
