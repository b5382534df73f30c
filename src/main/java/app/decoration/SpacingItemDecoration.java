package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around list items decided per position: a subclass answers {@link #getOffsets} (or
 * {@link #getItemOffsets(int, RecyclerView)}; either name) with the four gaps in pixels.
 */
public abstract class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /** The gaps around one item, in pixels. */
    public static class ItemOffsets {
        public int left;

        public int top;

        public int right;

        public int bottom;
    }

    /** Offsets a subclass fills in. */
    public static class ItemOffsetsImpl extends ItemOffsets {
    }

    public ItemOffsets getOffsets(int position, RecyclerView parent) {
        return getItemOffsets(position, parent);
    }

    /** No space unless overridden. */
    public ItemOffsets getItemOffsets(int position, RecyclerView parent) {
        return new ItemOffsetsImpl();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ItemOffsets offsets = getOffsets(position, parent);
        outRect.set(offsets.left, offsets.top, offsets.right, offsets.bottom);
    }
}
