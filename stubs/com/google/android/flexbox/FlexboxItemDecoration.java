package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Google's FlexboxItemDecoration: draws the drawable as a divider right of each item
 * (VERTICAL), below each item (HORIZONTAL) or both, and leaves room for it.
 */
public class FlexboxItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 1 << 1;
    public static final int BOTH = HORIZONTAL | VERTICAL;

    private Drawable mDrawable;
    private int mOrientation = BOTH;

    /**
     * The context is ignored here, so the stub starts with no drawable and draws or spaces nothing
     * until setDrawable; the library's constructor loads the theme's list divider instead.
     */
    public FlexboxItemDecoration(Context context) {
    }

    /**
     * A null drawable is accepted here and turns the decoration off, where the library's
     * setDrawable throws IllegalArgumentException.
     */
    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDrawable == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, (mOrientation & VERTICAL) != 0 ? mDrawable.getIntrinsicWidth() : 0,
                (mOrientation & HORIZONTAL) != 0 ? mDrawable.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDrawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if ((mOrientation & VERTICAL) != 0) {
                mDrawable.setBounds(child.getRight(), child.getTop(), child.getRight() + mDrawable.getIntrinsicWidth(),
                        child.getBottom());
                mDrawable.draw(c);
            }
            if ((mOrientation & HORIZONTAL) != 0) {
                mDrawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + mDrawable.getIntrinsicHeight());
                mDrawable.draw(c);
            }
        }
    }
}
