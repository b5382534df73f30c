/*
 * Measures each visible child from its own size and ratio, then sizes itself from the spec or from
 * wrapSize. Children of size 0 tied on both sides of an axis are then remeasured to the span
 * between their anchors. onLayout places every child at bounds(), which follows anchors
 * recursively through siblings found in mById, caches results per child and uses mResolving to cut
 * loops. resolve() has to run before any span or bounds lookup, because it resets the id map, both
 * caches and the parent size those lookups read.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for androidx ConstraintLayout: places each child by its constraints to the parent's
 * or a sibling's sides. A child tied on both sides of an axis is centred between them by its bias,
 * or, with size 0 (match constraint), stretched between them; a dimension ratio sizes one side from
 * the other. Chains are not solved as such: a loop of constraints drops the anchor that closes it.
 */
public class ConstraintLayout extends ViewGroup {
    private static final int LEFT = 1, RIGHT = 2, TOP = 3, BOTTOM = 4;

    private final SparseArray<View> mById = new SparseArray<>();
    private final SparseArray<int[]> mBoundsH = new SparseArray<>();
    private final SparseArray<int[]> mBoundsV = new SparseArray<>();
    private final Set<View> mResolving = new HashSet<>();
    private int mParentWidth, mParentHeight;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Layout params carrying the constraints (ids of sibling views, or {@link #PARENT_ID}). */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int MATCH_CONSTRAINT = 0;
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public int startToEnd = UNSET;
        public int startToStart = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public String dimensionRatio = null;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                copyFrom((LayoutParams) source);
            }
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            copyFrom(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null || !name.startsWith("layout_constraint")) {
                    continue;
                }
                String key = name.substring("layout_constraint".length());
                // Only these constraint attributes are read. Chain styles, gone margins, percent
                // sizes, min and max sizes and circular positions are ignored here, while androidx
                // ConstraintLayout applies them.
                switch (key) {
                    case "Left_toLeftOf": leftToLeft = target(attrs, i); break;
                    case "Left_toRightOf": leftToRight = target(attrs, i); break;
                    case "Right_toLeftOf": rightToLeft = target(attrs, i); break;
                    case "Right_toRightOf": rightToRight = target(attrs, i); break;
                    case "Top_toTopOf": topToTop = target(attrs, i); break;
                    case "Top_toBottomOf": topToBottom = target(attrs, i); break;
                    case "Bottom_toTopOf": bottomToTop = target(attrs, i); break;
                    case "Bottom_toBottomOf": bottomToBottom = target(attrs, i); break;
                    case "Baseline_toBaselineOf": baselineToBaseline = target(attrs, i); break;
                    case "Start_toEndOf": startToEnd = target(attrs, i); break;
                    case "Start_toStartOf": startToStart = target(attrs, i); break;
                    case "End_toStartOf": endToStart = target(attrs, i); break;
                    case "End_toEndOf": endToEnd = target(attrs, i); break;
                    case "Horizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "Vertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                    case "DimensionRatio": dimensionRatio = attrs.getAttributeValue(i); break;
                    default: break;
                }
            }
        }

        /** A constraint target: an id reference, or "parent" (0). */
        private static int target(AttributeSet attrs, int index) {
            int ref = attrs.getAttributeResourceValue(index, 0);
            if (ref != 0) {
                return ref;
            }
            String value = attrs.getAttributeValue(index);
            if (value == null || "parent".equals(value)) {
                return PARENT_ID;
            }
            return attrs.getAttributeIntValue(index, PARENT_ID);
        }

        void copyFrom(LayoutParams s) {
            leftToLeft = s.leftToLeft;
            leftToRight = s.leftToRight;
            rightToLeft = s.rightToLeft;
            rightToRight = s.rightToRight;
            topToTop = s.topToTop;
            topToBottom = s.topToBottom;
            bottomToTop = s.bottomToTop;
            bottomToBottom = s.bottomToBottom;
            baselineToBaseline = s.baselineToBaseline;
            startToEnd = s.startToEnd;
            startToStart = s.startToStart;
            endToStart = s.endToStart;
            endToEnd = s.endToEnd;
            horizontalBias = s.horizontalBias;
            verticalBias = s.verticalBias;
            dimensionRatio = s.dimensionRatio;
        }

        // Start/end read as left/right (left-to-right layout).
        int leftTarget() {
            return first(leftToLeft, leftToRight, startToStart, startToEnd);
        }

        int leftSide() {
            return leftToLeft != UNSET || (leftToRight == UNSET && startToStart != UNSET) ? LEFT : RIGHT;
        }

        int rightTarget() {
            return first(rightToRight, rightToLeft, endToEnd, endToStart);
        }

        int rightSide() {
            return rightToRight != UNSET || (rightToLeft == UNSET && endToEnd != UNSET) ? RIGHT : LEFT;
        }

        int topTarget() {
            // Baseline_toBaselineOf stands in for a top-to-top constraint only when no other top
            // constraint is set. The child's top, not its text baseline, then lines up with the
            // target's top, whereas androidx ConstraintLayout aligns the two baselines.
            return first(topToTop, topToBottom, baselineToBaseline, UNSET);
        }

        int topSide() {
            return topToTop != UNSET || (topToBottom == UNSET) ? TOP : BOTTOM;
        }

        int bottomTarget() {
            return first(bottomToBottom, bottomToTop, UNSET, UNSET);
        }

        int bottomSide() {
            return bottomToBottom != UNSET ? BOTTOM : TOP;
        }

        private static int first(int a, int b, int c, int d) {
            return a != UNSET ? a : b != UNSET ? b : c != UNSET ? c : d;
        }

        /** Width over height from "16:9", "W,16:9", "H,16:9" or "1.5"; 0 when unset. */
        float ratio() {
            if (dimensionRatio == null || dimensionRatio.isEmpty()) {
                return 0;
            }
            String r = dimensionRatio;
            int comma = r.indexOf(',');
            if (comma >= 0) {
                r = r.substring(comma + 1);
            }
            try {
                int colon = r.indexOf(':');
                if (colon < 0) {
                    return Float.parseFloat(r.trim());
                }
                float w = Float.parseFloat(r.substring(0, colon).trim());
                float h = Float.parseFloat(r.substring(colon + 1).trim());
                return w > 0 && h > 0 ? w / h : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Which side the ratio sets: 'W', 'H', or 0 when the sizes decide. */
        char ratioSide() {
            if (dimensionRatio != null && dimensionRatio.length() > 1 && dimensionRatio.charAt(1) == ',') {
                return Character.toUpperCase(dimensionRatio.charAt(0));
            }
            return 0;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- measure ----

    private static boolean tiedBoth(LayoutParams lp, boolean horizontal) {
        return horizontal ? lp.leftTarget() != LayoutParams.UNSET && lp.rightTarget() != LayoutParams.UNSET
                : lp.topTarget() != LayoutParams.UNSET && lp.bottomTarget() != LayoutParams.UNSET;
    }

    private static int childSpec(int dim, int avail, int parentMode, int margins) {
        int size = Math.max(0, avail - margins);
        if (dim >= 0 && dim != LayoutParams.MATCH_CONSTRAINT) {
            return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        }
        if (parentMode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(size, dim == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    /** Applies the dimension ratio to a measured child whose other side is known. */
    private void applyRatio(View child, LayoutParams lp) {
        float ratio = lp.ratio();
        if (ratio <= 0) {
            return;
        }
        char side = lp.ratioSide();
        int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
        // A 'W' or 'H' prefix sets that side here even when it has a fixed size, whereas androidx
        // ConstraintLayout uses the ratio only for a side set to 0 (match constraint).
        boolean widthFromHeight = side == 'W' || (side == 0 && lp.width == 0 && lp.height != 0);
        if (widthFromHeight) {
            w = Math.round(h * ratio);
        } else if (lp.height == 0 || side == 'H') {
            h = Math.round(w / ratio);
        } else {
            return;
        }
        child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec), hMode = MeasureSpec.getMode(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        int availW = MeasureSpec.getSize(widthMeasureSpec) - padH;
        int availH = MeasureSpec.getSize(heightMeasureSpec) - padV;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(childSpec(lp.width, availW, wMode, lp.leftMargin + lp.rightMargin),
                    childSpec(lp.height, availH, hMode, lp.topMargin + lp.bottomMargin));
            applyRatio(child, lp);
        }
        int width = wMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : wrapSize(true) + padH;
        int height = hMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : wrapSize(false) + padV;
        if (wMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        if (hMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        // Children stretched between two anchors take the space the anchors leave.
        resolve(width, height);
        boolean remeasured = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            boolean stretchW = lp.width == LayoutParams.MATCH_CONSTRAINT && tiedBoth(lp, true);
            boolean stretchH = lp.height == LayoutParams.MATCH_CONSTRAINT && tiedBoth(lp, false);
            if (!stretchW && !stretchH) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (stretchW) {
                int[] b = span(child, true);
                w = Math.max(0, b[1] - b[0]);
            }
            if (stretchH) {
                int[] b = span(child, false);
                h = Math.max(0, b[1] - b[0]);
            }
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            applyRatio(child, lp);
            remeasured = true;
        }
        if (remeasured && hMode != MeasureSpec.EXACTLY) {
            height = Math.max(getSuggestedMinimumHeight(), wrapSize(false) + padV);
            if (hMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    /** The size that holds every child laid out from the start side along its anchors. */
    private int wrapSize(boolean horizontal) {
        mById.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() != NO_ID) {
                mById.put(child.getId(), child);
            }
        }
        int max = 0;
        SparseArray<Integer> ends = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            max = Math.max(max, wrapEnd(getChildAt(i), horizontal, ends, new HashSet<>()));
        }
        return max;
    }

    private int wrapEnd(View child, boolean horizontal, SparseArray<Integer> ends, Set<View> seen) {
        Integer known = ends.get(System.identityHashCode(child));
        if (known != null) {
            return known;
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        boolean gone = child.getVisibility() == GONE;
        int size = gone ? 0 : horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
        int m1 = horizontal ? lp.leftMargin : lp.topMargin, m2 = horizontal ? lp.rightMargin : lp.bottomMargin;
        int startTarget = horizontal ? lp.leftTarget() : lp.topTarget();
        int start = 0;
        seen.add(child);
        // Only the start anchor counts toward the wrap size. A child tied to a sibling adds its
        // margins and size from that sibling's edge, and a child with no start anchor, or one on
        // the parent, counts from 0. Wrap content can therefore differ from androidx
        // ConstraintLayout, which solves all constraints.
        if (startTarget != LayoutParams.UNSET && startTarget != LayoutParams.PARENT_ID) {
            View t = mById.get(startTarget);
            if (t != null && !seen.contains(t)) {
                int tEnd = wrapEnd(t, horizontal, ends, seen);
                boolean toEndSide = horizontal ? lp.leftSide() == RIGHT : lp.topSide() == BOTTOM;
                int tSize = t.getVisibility() == GONE ? 0 : horizontal ? t.getMeasuredWidth() : t.getMeasuredHeight();
                start = toEndSide ? tEnd : tEnd - tSize;
            }
        }
        int end = start + (gone ? 0 : m1 + size + m2);
        ends.put(System.identityHashCode(child), end);
        return end;
    }

    // ---- positions ----

    private void resolve(int width, int height) {
        mParentWidth = width;
        mParentHeight = height;
        mById.clear();
        mBoundsH.clear();
        mBoundsV.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() != NO_ID) {
                mById.put(child.getId(), child);
            }
        }
    }

    /** Where an anchor sits: a side of the parent (inside its padding) or of a sibling. */
    private Integer anchor(int target, int side, boolean horizontal) {
        if (target == LayoutParams.UNSET) {
            return null;
        }
        if (target == LayoutParams.PARENT_ID) {
            if (horizontal) {
                return side == LEFT ? getPaddingLeft() : mParentWidth - getPaddingRight();
            }
            return side == TOP ? getPaddingTop() : mParentHeight - getPaddingBottom();
        }
        View t = mById.get(target);
        if (t == null || mResolving.contains(t)) {
            return null;
        }
        int[] b = bounds(t, horizontal);
        return side == LEFT || side == TOP ? b[0] : b[1];
    }

    /** The space between a child's two anchors, inside its margins. */
    private int[] span(View child, boolean horizontal) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        mResolving.add(child);
        Integer a = horizontal ? anchor(lp.leftTarget(), lp.leftSide(), true) : anchor(lp.topTarget(), lp.topSide(), false);
        Integer b = horizontal ? anchor(lp.rightTarget(), lp.rightSide(), true) : anchor(lp.bottomTarget(), lp.bottomSide(), false);
        mResolving.remove(child);
        int lo = a != null ? a + (horizontal ? lp.leftMargin : lp.topMargin) : 0;
        int hi = b != null ? b - (horizontal ? lp.rightMargin : lp.bottomMargin) : lo;
        return new int[]{lo, hi};
    }

    /** A child's start and end along one axis. */
    private int[] bounds(View child, boolean horizontal) {
        SparseArray<int[]> cache = horizontal ? mBoundsH : mBoundsV;
        int key = System.identityHashCode(child);
        int[] known = cache.get(key);
        if (known != null) {
            return known;
        }
        if (child instanceof Barrier) {
            int[] out = barrierBounds((Barrier) child, horizontal);
            cache.put(key, out);
            return out;
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // A gone child keeps its margins when placed here. androidx ConstraintLayout instead takes
        // a gone view's margins as 0 and applies goneMargin values to views anchored to it.
        int size = child.getVisibility() == GONE ? 0 : horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
        int m1 = horizontal ? lp.leftMargin : lp.topMargin;
        int m2 = horizontal ? lp.rightMargin : lp.bottomMargin;
        float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
        mResolving.add(child);
        Integer a = horizontal ? anchor(lp.leftTarget(), lp.leftSide(), true) : anchor(lp.topTarget(), lp.topSide(), false);
        Integer b = horizontal ? anchor(lp.rightTarget(), lp.rightSide(), true) : anchor(lp.bottomTarget(), lp.bottomSide(), false);
        mResolving.remove(child);
        int start;
        if (a != null && b != null) {
            int space = (b - m2) - (a + m1) - size;
            start = a + m1 + Math.round(bias * space);
        } else if (a != null) {
            start = a + m1;
        } else if (b != null) {
            start = b - m2 - size;
        } else {
            start = (horizontal ? getPaddingLeft() : getPaddingTop()) + m1;
        }
        int[] out = {start, start + size};
        cache.put(key, out);
        return out;
    }

    /** A barrier lies along the farthest side of the views it references, in its direction. */
    private int[] barrierBounds(Barrier barrier, boolean horizontal) {
        int dir = barrier.getType();
        // START and END count as left and right whatever the layout direction, while androidx
        // Barrier maps them by the view's layout direction.
        boolean alongAxis = horizontal == (dir == Barrier.LEFT || dir == Barrier.RIGHT || dir == Barrier.START || dir == Barrier.END);
        boolean toEnd = dir == Barrier.RIGHT || dir == Barrier.END || dir == Barrier.BOTTOM;
        Integer edge = null;
        mResolving.add(barrier);
        for (int id : barrier.getReferencedIds()) {
            View v = mById.get(id);
            if (v == null || mResolving.contains(v) || !alongAxis) {
                continue;
            }
            int[] b = bounds(v, horizontal);
            int e = toEnd ? b[1] : b[0];
            edge = edge == null ? e : toEnd ? Math.max(edge, e) : Math.min(edge, e);
        }
        mResolving.remove(barrier);
        int at = edge != null ? edge : horizontal ? getPaddingLeft() : getPaddingTop();
        return new int[]{at, at};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        resolve(r - l, b - t);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int[] h = bounds(child, true);
            int[] v = bounds(child, false);
            child.layout(h[0], v[0], h[0] + child.getMeasuredWidth(), v[0] + child.getMeasuredHeight());
        }
    }
}
