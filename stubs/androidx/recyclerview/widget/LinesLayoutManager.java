package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the androidx RecyclerView stand-in: the layout shared by {@link LinearLayoutManager},
 * {@link GridLayoutManager} and {@link StaggeredGridLayoutManager}. Items are put in lines of
 * {@link #spanCount()} spans along the scroll axis; the first shown line and how far it sits above
 * the padding edge say where the list is scrolled to.
 */
abstract class LinesLayoutManager extends RecyclerView.LayoutManager {
    int mOrientation = RecyclerView.VERTICAL;
    boolean mReverseLayout;
    boolean mStackFromEnd;

    private int mAnchorLine;
    private int mAnchorOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mPendingOffset;
    private boolean mPendingAlignEnd;
    private int mCorrection;
    private int mFirstShownLine;
    private int mLastShownLine = -1;
    private int mLastEnd;
    private int mLineCount;
    private int mShownExtentSum;
    private final Map<Integer, List<View>> mLineViews = new HashMap<>();
    private final Map<Integer, Integer> mLineExtents = new HashMap<>();

    int spanCount() {
        return 1;
    }

    /** Extra pixels to lay out before the start ([0]) and after the end ([1]) of the viewport. */
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        extraLayoutSpace[0] = 0;
        extraLayoutSpace[1] = 0;
    }

    int spanSizeOf(int position) {
        return 1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == RecyclerView.VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    void onAdapterChanged() {
        mAnchorLine = 0;
        mAnchorOffset = 0;
        if (mStackFromEnd) {
            mPendingPosition = Integer.MAX_VALUE;
            mPendingAlignEnd = true;
        }
    }

    // ---- lines ----

    private int[] lineStarts(int itemCount) {
        int spans = spanCount();
        int[] starts = new int[itemCount + 1];
        int lines = 0, used = spans;
        for (int i = 0; i < itemCount; i++) {
            int size = Math.min(spans, Math.max(1, spanSizeOf(i)));
            if (used + size > spans) {
                starts[lines++] = i;
                used = 0;
            }
            used += size;
        }
        starts[lines] = itemCount;
        int[] out = new int[lines + 1];
        System.arraycopy(starts, 0, out, 0, lines + 1);
        return out;
    }

    private static int lineOf(int[] starts, int position) {
        for (int l = starts.length - 2; l >= 0; l--) {
            if (starts[l] <= position) {
                return l;
            }
        }
        return 0;
    }

    private int mainSize() {
        return mOrientation == RecyclerView.VERTICAL
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int crossSize() {
        return mOrientation == RecyclerView.VERTICAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int crossMode() {
        return mOrientation == RecyclerView.VERTICAL ? getWidthMode() : getHeightMode();
    }

    /** Binds, adds and measures the views of one line; returns its extent along the scroll axis. */
    private int measureLine(RecyclerView.Recycler recycler, int[] starts, int line) {
        Integer known = mLineExtents.get(line);
        if (known != null) {
            return known;
        }
        int spans = spanCount();
        int crossSize = Math.max(0, crossSize());
        int crossMode = crossMode();
        List<View> views = new ArrayList<>();
        int extent = 0;
        for (int pos = starts[line]; pos < starts[line + 1]; pos++) {
            View child = recycler.getViewForPosition(pos);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            int span = Math.min(spans, Math.max(1, spanSizeOf(pos)));
            int cross = spans == 1 ? crossSize : crossSize * span / spans;
            int mainSpec, crossSpec;
            if (mOrientation == RecyclerView.VERTICAL) {
                crossSpec = getChildMeasureSpec(cross, spans == 1 ? crossMode : View.MeasureSpec.EXACTLY,
                        insets.left + insets.right + lp.leftMargin + lp.rightMargin, lp.width, false);
                mainSpec = getChildMeasureSpec(mainSize(), getHeightMode(),
                        insets.top + insets.bottom + lp.topMargin + lp.bottomMargin, lp.height, true);
                child.measure(crossSpec, mainSpec);
                extent = Math.max(extent, child.getMeasuredHeight() + insets.top + insets.bottom
                        + lp.topMargin + lp.bottomMargin);
            } else {
                crossSpec = getChildMeasureSpec(cross, spans == 1 ? crossMode : View.MeasureSpec.EXACTLY,
                        insets.top + insets.bottom + lp.topMargin + lp.bottomMargin, lp.height, false);
                mainSpec = getChildMeasureSpec(mainSize(), getWidthMode(),
                        insets.left + insets.right + lp.leftMargin + lp.rightMargin, lp.width, true);
                child.measure(mainSpec, crossSpec);
                extent = Math.max(extent, child.getMeasuredWidth() + insets.left + insets.right
                        + lp.leftMargin + lp.rightMargin);
            }
            views.add(child);
        }
        mLineViews.put(line, views);
        mLineExtents.put(line, extent);
        return extent;
    }

    /** Sends the views of a line scrolled past back to the pool at once, so long jumps reuse them. */
    private void dropLine(RecyclerView.Recycler recycler, int line) {
        List<View> views = mLineViews.remove(line);
        mLineExtents.remove(line);
        if (views == null) {
            return;
        }
        for (View v : views) {
            mRecyclerView.removeViewInLayout(v);
            mRecyclerView.dispatchChildDetached(v);
            recycler.recycleView(v);
        }
    }

    private void placeLine(int line, int mainStart, int extent) {
        int spans = spanCount();
        int crossSize = Math.max(0, crossSize());
        int mainSize = mainSize();
        int col = 0;
        for (View child : mLineViews.get(line)) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int span = Math.min(spans, Math.max(1, spanSizeOf(getPosition(child))));
            int crossStart = spans == 1 ? 0 : crossSize * col / spans;
            col += span;
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (mOrientation == RecyclerView.VERTICAL) {
                int top = mReverseLayout ? mainSize - mainStart - h : mainStart;
                int left = getPaddingLeft() + crossStart;
                layoutDecoratedWithMargins(child, left, getPaddingTop() + top, left + w, getPaddingTop() + top + h);
            } else {
                int start = mReverseLayout ? mainSize - mainStart - w : mainStart;
                int top = getPaddingTop() + crossStart;
                layoutDecoratedWithMargins(child, getPaddingLeft() + start, top, getPaddingLeft() + start + w, top + h);
            }
        }
    }

    /**
     * Lays out the lines that cover the viewport starting at the anchor, pulling the anchor back
     * when the list would scroll past either end. With {@code unlimited} it lays out every line
     * (wrap-content measuring) and returns the total extent.
     */
    private int fill(RecyclerView.Recycler recycler, RecyclerView.State state, boolean unlimited, int limit) {
        mLineViews.clear();
        mLineExtents.clear();
        recycler.scrapAll();
        int n = getItemCount();
        int[] starts = lineStarts(n);
        int lines = starts.length - 1;
        mLineCount = lines;
        if (lines == 0) {
            recycler.clearScrap();
            mFirstShownLine = 0;
            mLastShownLine = -1;
            mLastEnd = 0;
            mAnchorLine = 0;
            mAnchorOffset = 0;
            return 0;
        }
        int mainSize = unlimited ? limit : mainSize();
        int[] extra = new int[2];
        if (!unlimited) {
            calculateExtraLayoutSpace(state, extra);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            int pos = Math.max(0, Math.min(n - 1, mPendingPosition));
            mAnchorLine = lineOf(starts, pos);
            if (mPendingAlignEnd) {
                mAnchorOffset = mainSize - measureLine(recycler, starts, mAnchorLine);
            } else {
                mAnchorOffset = mPendingOffset;
            }
            mPendingPosition = RecyclerView.NO_POSITION;
            mPendingAlignEnd = false;
        }
        mAnchorLine = Math.max(0, Math.min(lines - 1, mAnchorLine));
        int end = 0, line = 0;
        for (int pass = 0; pass < 2; pass++) {
            while (mAnchorOffset > 0 && mAnchorLine > 0) {
                mAnchorLine--;
                mAnchorOffset -= measureLine(recycler, starts, mAnchorLine);
            }
            if (mAnchorLine == 0 && mAnchorOffset > 0 && !(mStackFromEnd && pass > 0)) {
                mCorrection += mAnchorOffset;
                mAnchorOffset = 0;
            }
            while (mAnchorLine < lines - 1) {
                int ext = measureLine(recycler, starts, mAnchorLine);
                if (mAnchorOffset + ext > 0) {
                    break;
                }
                mAnchorOffset += ext;
                if (extra[0] == 0) {
                    dropLine(recycler, mAnchorLine);
                }
                mAnchorLine++;
            }
            end = mAnchorOffset;
            line = mAnchorLine;
            while (line < lines && (unlimited || end < mainSize + extra[1])) {
                end += measureLine(recycler, starts, line);
                line++;
            }
            if (unlimited || line < lines || end >= mainSize) {
                break;
            }
            // The last line ends inside the viewport: move everything down to the end.
            int gap = mainSize - end;
            // Lines of no height (an empty header) before the anchor still leave the list at the top.
            int before = 0;
            for (int l = 0; l < mAnchorLine && before == 0; l++) {
                before = measureLine(recycler, starts, l);
            }
            if (before == 0 && mAnchorOffset == 0 && !mStackFromEnd) {
                break;
            }
            mAnchorOffset += gap;
            mCorrection -= gap;
        }
        // Lines within the extra space before the anchor are laid out too (off screen).
        int firstLaid = mAnchorLine;
        int pos = mAnchorOffset;
        while (firstLaid > 0 && pos > -extra[0]) {
            firstLaid--;
            pos -= measureLine(recycler, starts, firstLaid);
        }
        // Place the laid-out lines; views of lines measured but not laid out leave the screen.
        mShownExtentSum = 0;
        for (int l = firstLaid; l < line; l++) {
            int ext = measureLine(recycler, starts, l);
            placeLine(l, pos, ext);
            pos += ext;
            if (l >= mAnchorLine) {
                mShownExtentSum += ext;
            }
        }
        for (Map.Entry<Integer, List<View>> e : mLineViews.entrySet()) {
            if (e.getKey() < firstLaid || e.getKey() >= line) {
                for (View v : e.getValue()) {
                    mRecyclerView.removeViewInLayout(v);
                    mRecyclerView.dispatchChildDetached(v);
                    recycler.recycleView(v);
                }
            }
        }
        recycler.clearScrap();
        mFirstShownLine = mAnchorLine;
        mLastShownLine = line - 1;
        mLastEnd = end;
        return end;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state, false, 0);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int wMode = View.MeasureSpec.getMode(widthSpec), hMode = View.MeasureSpec.getMode(heightSpec);
        int wSize = View.MeasureSpec.getSize(widthSpec), hSize = View.MeasureSpec.getSize(heightSpec);
        if (wMode == View.MeasureSpec.EXACTLY && hMode == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(wSize, hSize);
            return;
        }
        boolean vertical = mOrientation == RecyclerView.VERTICAL;
        int mainMode = vertical ? hMode : wMode;
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainLimit = mainMode == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4
                : (vertical ? hSize : wSize) - mainPad;
        int total = mainMode == View.MeasureSpec.EXACTLY ? 0
                : fill(recycler, state, true, mainLimit);
        if (mainMode == View.MeasureSpec.EXACTLY) {
            fill(recycler, state, false, 0);
        }
        int crossMax = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int c = vertical ? getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
                    : getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            crossMax = Math.max(crossMax, c * (spanCount() == 1 ? 1 : spanCount()));
        }
        int main = mainMode == View.MeasureSpec.EXACTLY ? (vertical ? hSize : wSize)
                : Math.min(total, mainLimit) + mainPad;
        int crossSpecMode = vertical ? wMode : hMode;
        int crossSpecSize = vertical ? wSize : hSize;
        int cross = crossSpecMode == View.MeasureSpec.EXACTLY ? crossSpecSize
                : crossSpecMode == View.MeasureSpec.AT_MOST ? Math.min(crossSpecSize, crossMax + crossPad)
                : crossMax + crossPad;
        main = Math.max(main, vertical ? mRecyclerView.getMinimumHeight() : mRecyclerView.getMinimumWidth());
        cross = Math.max(cross, vertical ? mRecyclerView.getMinimumWidth() : mRecyclerView.getMinimumHeight());
        if (vertical) {
            setMeasuredDimension(cross, main);
        } else {
            setMeasuredDimension(main, cross);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int virtual = mReverseLayout ? -delta : delta;
        mAnchorOffset -= virtual;
        mCorrection = 0;
        fill(recycler, state, false, 0);
        int used = virtual + mCorrection;
        mCorrection = 0;
        return mReverseLayout ? -used : used;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == RecyclerView.VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == RecyclerView.HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    boolean canScrollInDirection(int direction) {
        if (getChildCount() == 0) {
            return false;
        }
        int virtual = mReverseLayout ? -direction : direction;
        if (virtual < 0) {
            return mFirstShownLine > 0 || mAnchorOffset < 0;
        }
        return mLastShownLine < mLineCount - 1 || mLastEnd > mainSize();
    }

    @Override
    public void scrollToPosition(int position) {
        View shown = findViewByPosition(position);
        if (shown != null && isFullyShown(shown)) {
            return;
        }
        int first = findFirstVisibleItemPosition();
        mPendingPosition = position;
        mPendingOffset = 0;
        mPendingAlignEnd = first != RecyclerView.NO_POSITION && position > first;
        requestLayout();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        mPendingAlignEnd = false;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    // ---- visible positions ----

    private boolean isShown(View child, boolean fully) {
        int start, end, min, max;
        if (mOrientation == RecyclerView.VERTICAL) {
            start = child.getTop();
            end = child.getBottom();
            min = getPaddingTop();
            max = getHeight() - getPaddingBottom();
        } else {
            start = child.getLeft();
            end = child.getRight();
            min = getPaddingLeft();
            max = getWidth() - getPaddingRight();
        }
        return fully ? start >= min && end <= max : end > min && start < max;
    }

    private boolean isFullyShown(View child) {
        return isShown(child, true);
    }

    int findVisible(boolean first, boolean fully) {
        int best = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isShown(child, fully)) {
                continue;
            }
            int pos = getPosition(child);
            if (best == RecyclerView.NO_POSITION || (first ? pos < best : pos > best)) {
                best = pos;
            }
        }
        return best;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    // ---- scroll bars ----

    private int averageLine() {
        int shown = mLastShownLine - mFirstShownLine + 1;
        return shown <= 0 ? 0 : mShownExtentSum / shown;
    }

    private int offset() {
        return Math.max(0, mFirstShownLine * averageLine() - mAnchorOffset);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offset();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(mainSize(), mLineCount * averageLine());
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return mainSize();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offset();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return Math.max(mainSize(), mLineCount * averageLine());
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return mainSize();
    }
}
