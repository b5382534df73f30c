package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Google's FlexboxLayoutManager: lays items out left to right and wraps to a new
 * row when one is full (row direction, wrap, items at the start of each row). All items are laid
 * out; the list does not scroll itself, so it suits short lists of tags inside a scrolling page.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexDirection;
    private int mFlexWrap = 1;
    private int mJustifyContent;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        mFlexDirection = flexDirection;
        requestLayout();
    }

    public int getFlexDirection() {
        return mFlexDirection;
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    public int getFlexWrap() {
        return mFlexWrap;
    }

    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
        requestLayout();
    }

    public int getJustifyContent() {
        return mJustifyContent;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = layoutRows(recycler, width, false) + getPaddingTop() + getPaddingBottom();
        removeAndRecycleAllViews(recycler);
        setMeasuredDimension(View.getDefaultSize(width, widthSpec), View.resolveSize(height, heightSpec));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        layoutRows(recycler, getWidth(), true);
    }

    /** Adds and measures every item, wrapping rows at the width; places them if asked; returns the rows' height. */
    private int layoutRows(RecyclerView.Recycler recycler, int width, boolean place) {
        removeAndRecycleAllViews(recycler);
        int maxRight = width - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (mFlexWrap != 0 && left > getPaddingLeft() && left + w > maxRight) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            }
            left += w;
            rowHeight = Math.max(rowHeight, h);
        }
        return top + rowHeight - getPaddingTop();
    }
}
