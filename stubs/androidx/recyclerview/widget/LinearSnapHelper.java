package androidx.recyclerview.widget;

import android.view.View;

/** Stand-in for androidx LinearSnapHelper: settles a list with the item nearest its centre centred. */
public class LinearSnapHelper extends SnapHelper {
    /**
     * Item centres leave out margins here; androidx measures through OrientationHelper, whose
     * decorated start and size include margins.
     */
    private static int center(RecyclerView.LayoutManager lm, View view, boolean vertical) {
        return vertical ? (lm.getDecoratedTop(view) + lm.getDecoratedBottom(view)) / 2
                : (lm.getDecoratedLeft(view) + lm.getDecoratedRight(view)) / 2;
    }

    private static int boxCenter(RecyclerView.LayoutManager lm, boolean vertical) {
        return vertical ? lm.getPaddingTop() + (lm.getHeight() - lm.getPaddingTop() - lm.getPaddingBottom()) / 2
                : lm.getPaddingLeft() + (lm.getWidth() - lm.getPaddingLeft() - lm.getPaddingRight()) / 2;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = center(layoutManager, targetView, false) - boxCenter(layoutManager, false);
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = center(layoutManager, targetView, true) - boxCenter(layoutManager, true);
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        boolean vertical = layoutManager.canScrollVertically();
        int box = boxCenter(layoutManager, vertical);
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int d = Math.abs(center(layoutManager, child, vertical) - box);
            if (d < bestDistance) {
                bestDistance = d;
                best = child;
            }
        }
        return best;
    }
}
