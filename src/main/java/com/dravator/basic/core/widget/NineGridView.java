/*
 * Builds one child view per picture from the adapter and places them itself: setAdapter replaces
 * the children, onMeasure sizes them (one picture fills the width at singleImageRatio, more share
 * equal square cells three to a row, separated by a 3 dp gap) and onLayout puts each at a position
 * found from its index and its measured size.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.basic.core.adapter.NineGridViewClickAdapter;

/**
 * Lays out up to nine pictures of a post in rows of three; a single picture takes the whole width
 * at its own ratio (width / height). Rounded corners and the list/detail flags only change the
 * look in the app's themes and are kept here.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX = 9;
    private static final int COLUMNS = 3;

    private NineGridViewClickAdapter adapter;
    private float singleImageRatio = 1f;
    private int gap;
    private boolean rounded;
    private boolean firstLevel;
    private boolean detailed;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Pictures past the ninth get no view; the adapter must not be null, as its image list is
        // read at once.
        int count = Math.min(adapter.getImageInfo().size(), MAX);
        for (int i = 0; i < count; i++) {
            addView(adapter.createImageView(i));
        }
        requestLayout();
    }

    public void setSingleImageRatio(float ratio) {
        this.singleImageRatio = ratio;
        requestLayout();
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    public void setFirstLevel(boolean firstLevel) {
        this.firstLevel = firstLevel;
    }

    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            // The height is the width divided by the ratio: a 900 px width at ratio 1.5 gives a
            // 600 px picture.
            int h = (int) (width / singleImageRatio);
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (count > 1) {
            // Two gaps come out of the width before it is split in three: 900 px with a 9 px gap
            // gives cells of (900 - 18) / 3 = 294 px.
            int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            // Rounds the row count up, so five pictures take two rows and a height of 2 × 294 + 9
            // = 597 px; with no children the height stays 0.
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * gap;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is the index mod 3 and the row the index div 3, each step one measured
            // cell plus the gap; a single picture lands at 0,0 with its full-width size.
            int x = (i % COLUMNS) * (child.getMeasuredWidth() + gap);
            int y = (i / COLUMNS) * (child.getMeasuredHeight() + gap);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
