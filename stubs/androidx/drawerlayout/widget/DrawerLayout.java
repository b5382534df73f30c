/*
 * Drawers move only through these calls, unlike androidx: there is no edge swipe, scrim or
 * tap-outside close, STATE_DRAGGING is never sent, and every open or close animates over 250 ms.
 */
package androidx.drawerlayout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx DrawerLayout: the first child (or any without a start/end gravity) fills
 * the layout; children with {@code layout_gravity} start or end are drawers that slide in from
 * that edge by {@link #openDrawer} and out by {@link #closeDrawer}, telling listeners as they go.
 */
public class DrawerLayout extends ViewGroup {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /** Hears a drawer slide, open, close and change state. */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    /** Layout params with the gravity that marks a drawer. */
    public static class LayoutParams extends MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        float onScreen;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                gravity = ((LayoutParams) source).gravity;
            }
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            android.content.res.TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }
    }

    private final List<DrawerListener> mListeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDrawerListener(DrawerListener listener) {
        mListeners.add(listener);
    }

    public void removeDrawerListener(DrawerListener listener) {
        mListeners.remove(listener);
    }

    private int edgeOf(View child) {
        int g = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return g == Gravity.LEFT || g == Gravity.RIGHT ? g : Gravity.NO_GRAVITY;
    }

    /**
     * The first child on that edge wins, whereas androidx's measure throws an
     * IllegalStateException when two drawers share an edge.
     */
    private View findDrawer(int gravity) {
        int want = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edgeOf(child) == want) {
                return child;
            }
        }
        return null;
    }

    /**
     * A gravity with no drawer is ignored here, where androidx's openDrawer and closeDrawer throw
     * an IllegalArgumentException.
     */
    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null) {
            slide(drawer, 1f);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null) {
            slide(drawer, 0f);
        }
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            if (edgeOf(getChildAt(i)) != Gravity.NO_GRAVITY) {
                slide(getChildAt(i), 0f);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && ((LayoutParams) drawer.getLayoutParams()).onScreen >= 1f;
    }

    private void slide(View drawer, float to) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (lp.onScreen == to) {
            return;
        }
        for (DrawerListener l : new ArrayList<>(mListeners)) {
            l.onDrawerStateChanged(STATE_SETTLING);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(lp.onScreen, to);
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            lp.onScreen = (float) a.getAnimatedValue();
            requestLayout();
            for (DrawerListener l : new ArrayList<>(mListeners)) {
                l.onDrawerSlide(drawer, lp.onScreen);
            }
            if (a.getAnimatedFraction() >= 1f) {
                for (DrawerListener l : new ArrayList<>(mListeners)) {
                    if (to >= 1f) {
                        l.onDrawerOpened(drawer);
                    } else {
                        l.onDrawerClosed(drawer);
                    }
                    l.onDrawerStateChanged(STATE_IDLE);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any measure spec is taken as a size, whereas androidx throws unless both specs are
        // EXACTLY.
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (edgeOf(child) == Gravity.NO_GRAVITY) {
                child.measure(MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
            } else {
                child.measure(getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int edge = edgeOf(child);
            int left;
            if (edge == Gravity.LEFT) {
                left = -w + Math.round(w * lp.onScreen);
            } else if (edge == Gravity.RIGHT) {
                left = width - Math.round(w * lp.onScreen);
            } else {
                left = lp.leftMargin;
            }
            // Drawers sit at the top margin whatever their vertical gravity, unlike androidx,
            // which honours a drawer's vertical gravity.
            child.layout(left, lp.topMargin, left + w, lp.topMargin + h);
            if (edge != Gravity.NO_GRAVITY) {
                child.setVisibility(lp.onScreen > 0 ? VISIBLE : INVISIBLE);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
