/*
 * Passes the span count and per-position sizes to LinearLayoutManager through spanCount and
 * spanSizeOf.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for androidx GridLayoutManager: lays item views out in rows (or columns) of
 * {@code spanCount} equal spans; a {@link SpanSizeLookup} lets an item take several spans.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    /**
     * Attributes are ignored and one span is used; androidx reads spanCount from them.
     */
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, 1);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanCount(int spanCount) {
        // A count below 1 becomes 1 here; androidx throws IllegalArgumentException.
        mSpanCount = Math.max(1, spanCount);
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup != null ? spanSizeLookup : new DefaultSpanSizeLookup();
        requestLayout();
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }

    @Override
    int spanSizeOf(int position) {
        return mSpanSizeLookup.getSpanSize(position);
    }

    /** Says how many spans each position takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);

        /**
         * Ignored: each index query rescans from position 0.
         */
        public void setSpanIndexCacheEnabled(boolean cacheSpanIndices) {
        }

        public int getSpanIndex(int position, int spanCount) {
            int index = 0;
            for (int i = 0; i <= position; i++) {
                int size = getSpanSize(i);
                if (index + size > spanCount) {
                    index = 0;
                }
                if (i == position) {
                    return index;
                }
                index += size;
            }
            return 0;
        }

        public int getSpanGroupIndex(int adapterPosition, int spanCount) {
            int group = 0, index = 0;
            for (int i = 0; i <= adapterPosition; i++) {
                int size = getSpanSize(i);
                if (index + size > spanCount) {
                    index = 0;
                    group++;
                }
                index += size;
            }
            return group;
        }
    }

    /** Each position takes one span. */
    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }
}
