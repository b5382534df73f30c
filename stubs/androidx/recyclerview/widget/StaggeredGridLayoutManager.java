package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for androidx StaggeredGridLayoutManager: lays item views out in {@code spanCount}
 * spans, one line after another (lines take the size of their largest item).
 */
public class StaggeredGridLayoutManager extends LinesLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    private int mSpanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
    }

    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(1, VERTICAL);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }

    /** For each span, the first position shown in it. */
    public int[] findFirstVisibleItemPositions(int[] into) {
        int[] out = into != null && into.length >= mSpanCount ? into : new int[mSpanCount];
        int first = findFirstVisibleItemPosition();
        for (int i = 0; i < mSpanCount; i++) {
            out[i] = first == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : first + i;
        }
        return out;
    }

    /** For each span, the last position shown in it. */
    public int[] findLastVisibleItemPositions(int[] into) {
        int[] out = into != null && into.length >= mSpanCount ? into : new int[mSpanCount];
        int last = findLastVisibleItemPosition();
        for (int i = 0; i < mSpanCount; i++) {
            out[i] = last == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : Math.max(0, last - (mSpanCount - 1 - i));
        }
        return out;
    }
}
