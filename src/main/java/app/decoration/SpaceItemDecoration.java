package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space around the items of a (mostly horizontal) list, in pixels: each item gets
 * {@code start}, {@code top}, {@code end} and {@code bottom}, except that the first item's start
 * is {@code firstStart} and the last item's end is {@code lastEnd}.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int firstStart;

    private final int top;

    private final int start;

    private final int bottom;

    private final int end;

    private final int lastEnd;

    /** The usual card spacing: 16dp at both ends of the list, 8dp on each side of an item. */
    public SpaceItemDecoration(Context context) {
        this(dp(context, 16), 0, dp(context, 8), 0, dp(context, 8), dp(context, 16));
    }

    public SpaceItemDecoration(int firstStart, int top, int start, int bottom, int end, int lastEnd) {
        this.firstStart = firstStart;
        this.top = top;
        this.start = start;
        this.bottom = bottom;
        this.end = end;
        this.lastEnd = lastEnd;
    }

    private static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(position == 0 ? firstStart : start, top, position == count - 1 ? lastEnd : end, bottom);
    }
}
