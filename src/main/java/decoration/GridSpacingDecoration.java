package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a grid: horizontal pixels between neighbouring columns and vertical pixels
 * between rows, none on the outer edges. A list that is not
 * laid out as a grid counts as one column.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public GridSpacingDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // Each column gives up the same share of the spacing, so all columns keep equal widths.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        if (position >= spanCount) {
            outRect.top = vertical;
        }
    }
}
