package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a grid by {@code spacing} pixels between columns and between rows; with
 * {@code includeEdge} the outer edges get the same spacing too. The first {@code headerCount}
 * rows (full-width headers) and the last {@code footerCount} rows (footers) get no spacing and are
 * not counted as grid cells. A list that is not laid out as a grid counts as one column.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;
    private int headerCount;
    private int footerCount;

    public GridSpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position < 0 || (adapter != null && position + headerCount >= adapter.getItemCount() - footerCount)) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // Each column gives up the same share of the spacing, so all columns keep equal widths.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
