/*
 * Snaps the attached RecyclerView's chosen view into place whenever scrolling goes idle; unlike
 * androidx, this stub handles no flings.
 */
package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stand-in for androidx SnapHelper: when the attached RecyclerView stops scrolling, it glides
 * the view that {@link #findSnapView} picks to where {@link #calculateDistanceToFinalSnap} says.
 */
public abstract class SnapHelper {
    RecyclerView mRecyclerView;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Snaps on every idle state, whereas androidx snaps only if the list actually scrolled
            // since the last snap.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                snapToTargetExistingView();
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
            recyclerView.post(this::snapToTargetExistingView);
        }
    }

    void snapToTargetExistingView() {
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        View snapView = findSnapView(lm);
        if (snapView == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(lm, snapView);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            mRecyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);
}
