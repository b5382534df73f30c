package decor;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a linear list (10 dp): after each item but the last, to its right
 * in a horizontal list, below it in a vertical one.
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public LinearDividerDecoration(Context context) {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
        if (horizontal) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
