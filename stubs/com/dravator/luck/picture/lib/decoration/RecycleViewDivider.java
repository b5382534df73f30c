package com.dravator.luck.picture.lib.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the picture selector's RecycleViewDivider: a 1 px light grey line after each item
 * of a list (below it for {@code HORIZONTAL}, the divider's own sense of a horizontal line; to its
 * right for {@code VERTICAL}).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size = 1;

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
