package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for androidx RecyclerView: a ViewGroup that takes item views from an {@link Adapter},
 * keeps them in a pool by view type, lets a {@link LayoutManager} measure and place the visible
 * ones, scrolls them by touch, fling and code, and draws its {@link ItemDecoration}s.
 * Any data change marks every shown item for a new bind at the next layout.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnChildAttachStateChangeListener> mChildAttachListeners = new ArrayList<>();
    private final List<OnItemTouchListener> mItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveItemTouchListener;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mRecycler.markAllInvalid();
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mRecycler.markRangeChanged(positionStart, itemCount, payload);
            requestLayout();
        }
    };
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mHasFixedSize;
    private final int mTouchSlop;
    private final int mMaxFling;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastX, mLastY, mDownX, mDownY;
    private ValueAnimator mSmoothAnimator;
    private final FlingRunnable mFlingRunnable = new FlingRunnable();

    private final class FlingRunnable implements Runnable {
        int lastX, lastY;

        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                int x = mScroller.getCurrX(), y = mScroller.getCurrY();
                int[] used = scrollByInternal(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                if ((used[0] == 0 && used[1] == 0) && (x != mScroller.getFinalX() || y != mScroller.getFinalY())
                        && !mScroller.isFinished() && reachedEdge()) {
                    mScroller.abortAnimation();
                    setScrollState(SCROLL_STATE_IDLE);
                    return;
                }
                postOnAnimation(this);
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }

        void start() {
            lastX = 0;
            lastY = 0;
            postOnAnimation(this);
        }
    }

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
        setWillNotDraw(false);
        setClipToPadding(true);
        setFocusableInTouchMode(true);
        if (attrs != null) {
            // A layout may name its layout manager (app:layoutManager="...LinearLayoutManager"),
            // with app:spanCount and android:orientation.
            String name = null;
            int spanCount = 1;
            int orientation = VERTICAL;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String attr = attrs.getAttributeName(i);
                if ("layoutManager".equals(attr)) {
                    name = attrs.getAttributeValue(i);
                } else if ("spanCount".equals(attr)) {
                    spanCount = attrs.getAttributeIntValue(i, 1);
                } else if ("orientation".equals(attr)) {
                    String value = attrs.getAttributeValue(i);
                    orientation = "horizontal".equals(value) || "0".equals(value) ? HORIZONTAL : VERTICAL;
                }
            }
            // Names are matched by substring, and any other name gets a LinearLayoutManager;
            // androidx loads the named class by reflection, and its constructor also reads
            // attributes such as reverseLayout and stackFromEnd.
            if (name != null && name.contains("StaggeredGrid")) {
                setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));
            } else if (name != null && name.contains("Grid")) {
                setLayoutManager(new GridLayoutManager(context, spanCount, orientation, false));
            } else if (name != null) {
                setLayoutManager(new LinearLayoutManager(context, orientation, false));
            }
        }
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        swapAdapter(adapter, true);
    }

    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        stopScroll();
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        // Views are removed and the pool emptied whatever removeAndRecycleExistingViews says;
        // androidx keeps them when it is false, treating the new adapter as compatible.
        removeAndRecycleViews();
        mRecycler.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        if (mLayout != null) {
            mLayout.onAdapterChanged();
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        stopScroll();
        removeAndRecycleViews();
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            // A manager still attached to another RecyclerView is taken over silently here;
            // androidx throws IllegalArgumentException for it.
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored here: adapter changes always request a layout, which androidx skips for item
        // range changes when the size is fixed.
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    public RecycledViewPool getRecycledViewPool() {
        return mRecycler.mPool;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        mRecycler.mPool = pool != null ? pool : new RecycledViewPool();
    }

    /**
     * androidx keeps such views in a cache, two by default, and reuses them for the same position
     * without binding again.
     */
    public void setItemViewCacheSize(int size) {
        // Every view that leaves the screen goes to the pool; there is no separate cache.
    }

    private void removeAndRecycleViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            removeViewInLayout(child);
            dispatchChildDetached(child);
            mRecycler.recycleView(child);
        }
    }

    // ---- decorations ----

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) {
            mItemDecorations.add(decor);
        } else {
            mItemDecorations.add(index, decor);
        }
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecorationAt(int index) {
        removeItemDecoration(getItemDecorationAt(index));
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return mItemDecorations.get(index);
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public void invalidateItemDecorations() {
        requestLayout();
        invalidate();
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration d : mItemDecorations) {
            tmp.set(0, 0, 0, 0);
            d.getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return insets;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mItemDecorations) {
            d.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mItemDecorations) {
            d.onDrawOver(c, this, mState);
        }
    }

    // ---- listeners ----

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mChildAttachListeners.add(listener);
    }

    public void removeOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mChildAttachListeners.remove(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.remove(listener);
        if (mActiveItemTouchListener == listener) {
            mActiveItemTouchListener = null;
        }
    }

    void dispatchChildAttached(View child) {
        ViewHolder holder = getChildViewHolder(child);
        if (mAdapter != null && holder != null) {
            mAdapter.onViewAttachedToWindow(holder);
        }
        for (int i = mChildAttachListeners.size() - 1; i >= 0; i--) {
            mChildAttachListeners.get(i).onChildViewAttachedToWindow(child);
        }
    }

    void dispatchChildDetached(View child) {
        ViewHolder holder = getChildViewHolder(child);
        if (mAdapter != null && holder != null) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
        for (int i = mChildAttachListeners.size() - 1; i >= 0; i--) {
            mChildAttachListeners.get(i).onChildViewDetachedFromWindow(child);
        }
    }

    // ---- view holders and positions ----

    public ViewHolder getChildViewHolder(View child) {
        // Any view with these layout params gives its holder here; androidx throws
        // IllegalArgumentException for a view that is not a direct child.
        if (child == null || !(child.getLayoutParams() instanceof LayoutParams)) {
            return null;
        }
        return ((LayoutParams) child.getLayoutParams()).mViewHolder;
    }

    public View findContainingItemView(View view) {
        View v = view;
        while (v != null && v.getParent() != this) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    public ViewHolder findContainingViewHolder(View view) {
        View item = findContainingItemView(view);
        return item == null ? null : getChildViewHolder(item);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAbsoluteAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getLayoutPosition() : NO_POSITION;
    }

    public long getChildItemId(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getItemId() : NO_ID;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // The same as the layout-position lookup here; androidx tells the two apart while adapter
        // updates are pending.
        return findViewHolderForLayoutPosition(position);
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder != null && holder.mPosition == position && !holder.mInvalid) {
                return holder;
            }
        }
        return null;
    }

    public ViewHolder findViewHolderForItemId(long id) {
        // androidx returns null at once when the adapter has no stable ids; here holders all
        // carrying NO_ID can match a search for NO_ID.
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder != null && holder.getItemId() == id) {
                return holder;
            }
        }
        return null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX(), ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    public boolean isComputingLayout() {
        // True only inside onMeasure and onLayout here; androidx also reports true during scrolls,
        // which lay out views too.
        return mState.mInLayout;
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mWidthMode = MeasureSpec.getMode(widthSpec);
        mHeightMode = MeasureSpec.getMode(heightSpec);
        mLayoutWidth = MeasureSpec.getSize(widthSpec);
        mLayoutHeight = MeasureSpec.getSize(heightSpec);
        mState.mInLayout = true;
        try {
            mState.mItemCount = mAdapter != null ? mAdapter.getItemCount() : 0;
            mLayout.onMeasure(mRecycler, mState, widthSpec, heightSpec);
        } finally {
            mState.mInLayout = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        mWidthMode = MeasureSpec.EXACTLY;
        mHeightMode = MeasureSpec.EXACTLY;
        mLayoutWidth = r - l;
        mLayoutHeight = b - t;
        mState.mInLayout = true;
        try {
            mState.mItemCount = mAdapter != null ? mAdapter.getItemCount() : 0;
            mLayout.onLayoutChildren(mRecycler, mState);
        } finally {
            mState.mInLayout = false;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Without a layout manager this falls back to WRAP_CONTENT params; androidx throws
        // IllegalStateException there.
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- scrolling ----

    public int getScrollState() {
        return mScrollState;
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        // Unlike androidx, changing to IDLE or DRAGGING here does not itself stop a running fling
        // or smooth scroll.
        mScrollState = state;
        if (mLayout != null) {
            mLayout.onScrollStateChanged(state);
        }
        onScrollStateChanged(state);
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrollStateChanged(this, state);
        }
    }

    public void onScrollStateChanged(int state) {
    }

    public void onScrolled(int dx, int dy) {
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
        // Android's window tells the view tree's scroll listeners (a SmartRefreshLayout's load-more
        // among them) on its next draw after a view scrolled; the host here draws nothing.
        post(this::dispatchTreeScrolled);
    }

    private void dispatchTreeScrolled() {
        try {
            Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
            dispatch.setAccessible(true);
            dispatch.invoke(getViewTreeObserver());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scrolls the content by (dx, dy) through the layout manager; returns what was used. */
    int[] scrollByInternal(int dx, int dy) {
        // No nested scrolling or edge glow here; androidx offers unused distance to nested-scroll
        // parents and pulls an EdgeEffect at the ends.
        int[] used = new int[2];
        if (mLayout == null || mAdapter == null) {
            return used;
        }
        if (dx != 0 && mLayout.canScrollHorizontally()) {
            used[0] = mLayout.scrollHorizontallyBy(dx, mRecycler, mState);
        }
        if (dy != 0 && mLayout.canScrollVertically()) {
            used[1] = mLayout.scrollVerticallyBy(dy, mRecycler, mState);
        }
        if (used[0] != 0 || used[1] != 0) {
            dispatchOnScrolled(used[0], used[1]);
            invalidate();
        }
        return used;
    }

    private boolean reachedEdge() {
        return mLayout == null || !(canScrollVertically(1) || canScrollVertically(-1)
                || canScrollHorizontally(1) || canScrollHorizontally(-1));
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Content positions are kept by the layout manager, not by the view's own scroll.
    }

    public void scrollToPosition(int position) {
        stopScroll();
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
            awakenScrollBars();
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        // A fixed 250 ms here; androidx works the default duration out from the distance.
        smoothScrollBy(dx, dy, 250);
    }

    public void smoothScrollBy(int dx, int dy, int duration) {
        stopScroll();
        if (mLayout == null || (dx == 0 && dy == 0)) {
            return;
        }
        final int fdx = mLayout.canScrollHorizontally() ? dx : 0;
        final int fdy = mLayout.canScrollVertically() ? dy : 0;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(1, duration));
        // androidx's default curve for smoothScrollBy is a quintic interpolator, not a decelerate
        // one.
        animator.setInterpolator(new DecelerateInterpolator());
        final int[] done = new int[2];
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            int tx = Math.round(fdx * f), ty = Math.round(fdy * f);
            scrollByInternal(tx - done[0], ty - done[1]);
            done[0] = tx;
            done[1] = ty;
            if (f >= 1f) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        });
        mSmoothAnimator = animator;
        setScrollState(SCROLL_STATE_SETTLING);
        animator.start();
    }

    public boolean fling(int velocityX, int velocityY) {
        if (mLayout == null) {
            return false;
        }
        if (!mLayout.canScrollHorizontally()) {
            velocityX = 0;
        }
        if (!mLayout.canScrollVertically()) {
            velocityY = 0;
        }
        // Speeds are neither dropped below a minimum nor clamped to the maximum here; androidx
        // zeroes each below the scaled minimum fling velocity, returning false when both end up
        // zero, and clamps the rest.
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        mScroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        setScrollState(SCROLL_STATE_SETTLING);
        mFlingRunnable.start();
        return true;
    }

    public void stopScroll() {
        if (mSmoothAnimator != null) {
            ValueAnimator a = mSmoothAnimator;
            mSmoothAnimator = null;
            a.cancel();
        }
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        removeCallbacks(mFlingRunnable);
        if (mLayout != null && mLayout.mSmoothScroller != null) {
            mLayout.mSmoothScroller.stop();
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mLayout != null && mLayout.canScrollVertically() && mLayout.canScrollInDirection(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mLayout != null && mLayout.canScrollHorizontally() && mLayout.canScrollInDirection(direction);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollOffset(mState) : 0;
    }

    @Override
    public int computeVerticalScrollRange() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollRange(mState) : 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeVerticalScrollExtent(mState) : 0;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollOffset(mState) : 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollRange(mState) : 0;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeHorizontalScrollExtent(mState) : 0;
    }

    // ---- touch ----

    private boolean dispatchItemTouch(MotionEvent e, boolean intercept) {
        int action = e.getActionMasked();
        if (mActiveItemTouchListener != null) {
            if (!intercept) {
                mActiveItemTouchListener.onTouchEvent(this, e);
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mActiveItemTouchListener = null;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN || intercept) {
            for (OnItemTouchListener l : new ArrayList<>(mItemTouchListeners)) {
                if (l.onInterceptTouchEvent(this, e)) {
                    mActiveItemTouchListener = l;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : mItemTouchListeners) {
            l.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e, true)) {
            return true;
        }
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                trackVelocity(e, true);
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    stopScroll();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(e, false);
                if (mScrollState != SCROLL_STATE_DRAGGING && startsDrag(e)) {
                    mLastX = e.getX();
                    mLastY = e.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    private boolean startsDrag(MotionEvent e) {
        float dx = e.getX() - mDownX, dy = e.getY() - mDownY;
        // Requires movement mostly along a scrollable axis; androidx starts a drag once either
        // scrollable axis passes the touch slop, whatever the other axis did.
        return (mLayout.canScrollHorizontally() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy))
                || (mLayout.canScrollVertically() && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx));
    }

    private void trackVelocity(MotionEvent e, boolean reset) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        if (reset) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e, false)) {
            return true;
        }
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                trackVelocity(e, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(e, false);
                if (mScrollState != SCROLL_STATE_DRAGGING && startsDrag(e)) {
                    mLastX = e.getX();
                    mLastY = e.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    int dx = Math.round(mLastX - e.getX()), dy = Math.round(mLastY - e.getY());
                    mLastX = e.getX();
                    mLastY = e.getY();
                    scrollByInternal(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                trackVelocity(e, false);
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    if (!fling(-(int) mVelocityTracker.getXVelocity(), -(int) mVelocityTracker.getYVelocity())) {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    // ---- nested types ----

    /** Makes item views for positions and binds data to them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // Can be changed at any time here; androidx throws IllegalStateException while the
            // adapter has registered observers.
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            // androidx throws IllegalStateException when the created item view already has a
            // parent; no such check is made here.
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            holder.mBindingAdapter = this;
            if (hasStableIds()) {
                holder.mItemId = getItemId(position);
            }
            holder.mInvalid = false;
            holder.mNeedsUpdate = false;
            holder.mPayloads.clear();
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void onViewRecycled(VH holder) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** Hears of adapter data changes; every change here leads to a full rebind by default. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /**
         * Range changes, inserts, removals and moves fall back to onChanged here, while in
         * androidx these defaults do nothing, so an observer overriding only onChanged hears them
         * here but not there.
         */
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    /** Holds one item view and where it stands in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        long mItemId = NO_ID;
        boolean mInvalid = true;
        boolean mWasAttached;
        /** Payloads of changes since the last bind; the holder is rebound with them at the next layout. */
        final ArrayList<Object> mPayloads = new ArrayList<>();
        boolean mNeedsUpdate;
        int mIsRecyclableCount;
        Adapter mBindingAdapter;
        RecyclerView mOwnerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        /**
         * Both adapter-position getters return the last bound position even after a change marked
         * the holder invalid; androidx gives NO_POSITION then, until the holder is bound again.
         */
        public final int getBindingAdapterPosition() {
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        public final int getAbsoluteAdapterPosition() {
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        public final Adapter<? extends ViewHolder> getBindingAdapter() {
            return mBindingAdapter;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final void setIsRecyclable(boolean recyclable) {
            mIsRecyclableCount = recyclable ? Math.max(0, mIsRecyclableCount - 1) : mIsRecyclableCount + 1;
        }

        public final boolean isRecyclable() {
            return mIsRecyclableCount == 0;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition + "}";
        }
    }

    /** Layout params of item views; they carry the view's holder and its decoration insets. */
    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }

        public int getViewAdapterPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getBindingAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getLayoutPosition();
        }
    }

    /** Keeps holders by view type for reuse. */
    public static class RecycledViewPool {
        private final SparseArray<ArrayList<ViewHolder>> mScrap = new SparseArray<>();
        private final SparseArray<Integer> mMax = new SparseArray<>();

        public void setMaxRecycledViews(int viewType, int max) {
            mMax.put(viewType, max);
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            while (list != null && list.size() > max) {
                list.remove(list.size() - 1);
            }
        }

        public ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
        }

        public void putRecycledView(ViewHolder scrap) {
            int type = scrap.getItemViewType();
            ArrayList<ViewHolder> list = mScrap.get(type);
            if (list == null) {
                list = new ArrayList<>();
                mScrap.put(type, list);
            }
            if (list.size() < mMax.get(type, 5) && !list.contains(scrap)) {
                scrap.mPosition = NO_POSITION;
                scrap.mInvalid = true;
                scrap.mNeedsUpdate = false;
                scrap.mPayloads.clear();
                list.add(scrap);
            }
        }

        public int getRecycledViewCount(int viewType) {
            ArrayList<ViewHolder> list = mScrap.get(viewType);
            return list == null ? 0 : list.size();
        }

        public void clear() {
            mScrap.clear();
        }
    }

    /** Hands out item views for positions: a kept view of the same position, a pooled one, or a new one. */
    public final class Recycler {
        RecycledViewPool mPool = new RecycledViewPool();
        /** Holders taken off screen during the current layout pass, by position. */
        final SparseArray<ViewHolder> mAttachedScrap = new SparseArray<>();

        public View getViewForPosition(int position) {
            // No range check here; androidx throws IndexOutOfBoundsException for a position
            // outside the item count.
            ViewHolder holder = mAttachedScrap.get(position);
            if (holder != null) {
                mAttachedScrap.remove(position);
                int type = mAdapter.getItemViewType(position);
                if (holder.mItemViewType != type) {
                    recycleHolder(holder);
                    holder = null;
                }
            }
            // Only position-keyed scrap is tried before the pool; androidx also matches scrap and
            // cached views by stable id when the adapter has them.
            if (holder == null) {
                int type = mAdapter.getItemViewType(position);
                holder = mPool.getRecycledView(type);
                if (holder == null) {
                    holder = mAdapter.createViewHolder(RecyclerView.this, type);
                }
            }
            holder.mOwnerRecyclerView = RecyclerView.this;
            if (holder.mInvalid || holder.mPosition != position) {
                holder.mPosition = position;
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                LayoutParams rvLp;
                if (lp == null) {
                    rvLp = (LayoutParams) generateDefaultLayoutParams();
                } else if (!(lp instanceof LayoutParams)) {
                    rvLp = (LayoutParams) generateLayoutParams(lp);
                } else {
                    rvLp = (LayoutParams) lp;
                }
                rvLp.mViewHolder = holder;
                holder.itemView.setLayoutParams(rvLp);
                mAdapter.bindViewHolder(holder, position);
            } else {
                ((LayoutParams) holder.itemView.getLayoutParams()).mViewHolder = holder;
                if (holder.mNeedsUpdate) {
                    // Changed with payloads only: a partial bind with what changed.
                    List<Object> payloads = new ArrayList<>(holder.mPayloads);
                    holder.mPayloads.clear();
                    holder.mNeedsUpdate = false;
                    mAdapter.onBindViewHolder(holder, position, payloads);
                }
            }
            return holder.itemView;
        }

        public void recycleView(View view) {
            ViewHolder holder = getChildViewHolder(view);
            if (holder != null) {
                recycleHolder(holder);
            }
        }

        void recycleHolder(ViewHolder holder) {
            // Called here for every bound holder, even one then left out of the pool; androidx
            // calls onViewRecycled only as a holder enters the pool.
            if (mAdapter != null && holder.mBindingAdapter != null) {
                mAdapter.onViewRecycled(holder);
            }
            holder.mOwnerRecyclerView = null;
            holder.mWasAttached = false;
            // androidx asks onFailedToRecycleView only for a view whose transient state blocks
            // recycling, not for one marked unrecyclable with setIsRecyclable.
            if (holder.isRecyclable() || (mAdapter != null && mAdapter.onFailedToRecycleView(holder))) {
                mPool.putRecycledView(holder);
            }
        }

        /** Takes every child off screen, keeping holders by position for this pass. */
        void scrapAll() {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                ViewHolder holder = getChildViewHolder(child);
                removeViewInLayout(child);
                if (holder != null) {
                    // With stable ids a holder changed as a whole is kept and bound again, as RecyclerView does.
                    if ((holder.mInvalid && !(mAdapter != null && mAdapter.hasStableIds())) || holder.mPosition == NO_POSITION) {
                        dispatchChildDetached(child);
                        recycleHolder(holder);
                    } else {
                        mAttachedScrap.put(holder.mPosition, holder);
                    }
                }
            }
        }

        /** Ends a layout pass: holders not used again leave the screen for the pool. */
        void clearScrap() {
            for (int i = 0; i < mAttachedScrap.size(); i++) {
                ViewHolder holder = mAttachedScrap.valueAt(i);
                dispatchChildDetached(holder.itemView);
                recycleHolder(holder);
            }
            mAttachedScrap.clear();
        }

        void markAllInvalid() {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null) {
                    holder.mInvalid = true;
                }
            }
        }

        void markRangeChanged(int start, int count, Object payload) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null && holder.mPosition >= start && holder.mPosition < start + count) {
                    if (payload != null && !holder.mInvalid) {
                        holder.mPayloads.add(payload);
                        holder.mNeedsUpdate = true;
                    } else {
                        holder.mInvalid = true;
                    }
                }
            }
        }

        void clear() {
            mAttachedScrap.clear();
            mPool.clear();
        }
    }

    /** What a layout pass knows: the item count and whether a pass is running. */
    public static class State {
        int mItemCount;
        boolean mInLayout;
        int mTargetPosition = NO_POSITION;

        public int getItemCount() {
            return mItemCount;
        }

        public boolean isPreLayout() {
            // Always false: no pre-layout pass runs here, which androidx runs before predictive
            // item animations.
            return false;
        }

        public boolean willRunPredictiveAnimations() {
            return false;
        }

        public int getTargetScrollPosition() {
            return mTargetPosition;
        }

        public boolean hasTargetScrollPosition() {
            return mTargetPosition != NO_POSITION;
        }
    }

    /** Measures and places item views and turns scrolls into moves of them. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        SmoothScroller mSmoothScroller;

        public abstract LayoutParams generateDefaultLayoutParams();

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public boolean checkLayoutParams(LayoutParams lp) {
            return lp != null;
        }

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public void onMeasure(Recycler recycler, State state, int widthSpec, int heightSpec) {
            mRecyclerView.setMeasuredDimension(
                    View.getDefaultSize(mRecyclerView.getSuggestedMinimumWidth(), widthSpec),
                    View.getDefaultSize(mRecyclerView.getSuggestedMinimumHeight(), heightSpec));
        }

        public void setMeasuredDimension(int width, int height) {
            mRecyclerView.setMeasuredDimension(width, height);
        }

        void onAdapterChanged() {
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        boolean canScrollInDirection(int direction) {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mSmoothScroller != null && mSmoothScroller != smoothScroller) {
                mSmoothScroller.stop();
            }
            mSmoothScroller = smoothScroller;
            smoothScroller.start(mRecyclerView, this);
        }

        public boolean isSmoothScrolling() {
            return mSmoothScroller != null && mSmoothScroller.isRunning();
        }

        public void onScrollStateChanged(int state) {
        }

        public int computeHorizontalScrollOffset(State state) {
            return 0;
        }

        public int computeHorizontalScrollRange(State state) {
            return 0;
        }

        public int computeHorizontalScrollExtent(State state) {
            return 0;
        }

        public int computeVerticalScrollOffset(State state) {
            return 0;
        }

        public int computeVerticalScrollRange(State state) {
            return 0;
        }

        public int computeVerticalScrollExtent(State state) {
            return 0;
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public boolean isAttachedToWindow() {
            return mRecyclerView != null && mRecyclerView.isAttachedToWindow();
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public View getChildAt(int index) {
            return mRecyclerView != null ? mRecyclerView.getChildAt(index) : null;
        }

        public int getItemCount() {
            Adapter a = mRecyclerView != null ? mRecyclerView.getAdapter() : null;
            return a != null ? a.getItemCount() : 0;
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        }

        public int getItemViewType(View view) {
            ViewHolder holder = mRecyclerView.getChildViewHolder(view);
            return holder == null ? INVALID_TYPE : holder.getItemViewType();
        }

        public View findViewByPosition(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (getPosition(child) == position) {
                    return child;
                }
            }
            return null;
        }

        public void addView(View child) {
            addView(child, -1);
        }

        public void addView(View child, int index) {
            ViewHolder holder = mRecyclerView.getChildViewHolder(child);
            boolean wasKept = holder != null && holder.mWasAttached;
            mRecyclerView.addViewInLayout(child, index, child.getLayoutParams(), true);
            if (holder != null && !wasKept) {
                holder.mWasAttached = true;
                mRecyclerView.dispatchChildAttached(child);
            }
        }

        public void removeAndRecycleAllViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                mRecyclerView.removeViewInLayout(child);
                ViewHolder holder = mRecyclerView.getChildViewHolder(child);
                if (holder != null) {
                    holder.mWasAttached = false;
                }
                mRecyclerView.dispatchChildDetached(child);
                recycler.recycleView(child);
            }
        }

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            widthUsed += insets.left + insets.right;
            heightUsed += insets.top + insets.bottom;
            int ws = getChildMeasureSpec(getWidth(), getWidthMode(),
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed,
                    lp.width, canScrollHorizontally());
            int hs = getChildMeasureSpec(getHeight(), getHeightMode(),
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed,
                    lp.height, canScrollVertically());
            child.measure(ws, hs);
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension,
                boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) {
                return View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
            }
            if (canScroll) {
                // Along the scroll axis a child may fill the viewport but is never squeezed to it.
                return childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != View.MeasureSpec.UNSPECIFIED
                        ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            // MATCH_PARENT gets EXACTLY under an AT_MOST parent here, on the scroll axis too;
            // androidx passes the parent's AT_MOST mode on.
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                return parentMode == View.MeasureSpec.UNSPECIFIED
                        ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            }
            return parentMode == View.MeasureSpec.UNSPECIFIED
                    ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    : View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
        }

        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            child.layout(left + insets.left + lp.leftMargin, top + insets.top + lp.topMargin,
                    right - insets.right - lp.rightMargin, bottom - insets.bottom - lp.bottomMargin);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.left;
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.top;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.right;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
        }

        int getWidthMode() {
            return mRecyclerView.mWidthMode;
        }

        int getHeightMode() {
            return mRecyclerView.mHeightMode;
        }

        public int getWidth() {
            return mRecyclerView != null ? mRecyclerView.mLayoutWidth : 0;
        }

        public int getHeight() {
            return mRecyclerView != null ? mRecyclerView.mLayoutHeight : 0;
        }

        public int getPaddingLeft() {
            return mRecyclerView != null ? mRecyclerView.getPaddingLeft() : 0;
        }

        public int getPaddingTop() {
            return mRecyclerView != null ? mRecyclerView.getPaddingTop() : 0;
        }

        public int getPaddingRight() {
            return mRecyclerView != null ? mRecyclerView.getPaddingRight() : 0;
        }

        public int getPaddingBottom() {
            return mRecyclerView != null ? mRecyclerView.getPaddingBottom() : 0;
        }

        public boolean getClipToPadding() {
            return mRecyclerView != null && mRecyclerView.getClipToPadding();
        }
    }

    /** Space and lines around item views. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            onDraw(c, parent);
        }

        @Deprecated
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            onDrawOver(c, parent);
        }

        @Deprecated
        public void onDrawOver(Canvas c, RecyclerView parent) {
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, ((LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
        }
    }

    /** Hears scrolls of a RecyclerView. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Hears item views come onto and leave the screen. */
    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /** Sees touches before the RecyclerView scrolls with them. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** An item touch listener that takes nothing. */
    public static class SimpleOnItemTouchListener implements OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Scrolls to a target position: jumps near it if it is not laid out, then glides the rest by
     * the distance {@link LinearSmoothScroller} works out.
     */
    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;
        private RecyclerView mRecyclerView;
        private LayoutManager mLayoutManager;
        private boolean mRunning;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        public LayoutManager getLayoutManager() {
            return mLayoutManager;
        }

        public boolean isRunning() {
            return mRunning;
        }

        public int getChildCount() {
            return mRecyclerView.getChildCount();
        }

        public int getChildPosition(View view) {
            return mRecyclerView.getChildLayoutPosition(view);
        }

        public View findViewByPosition(int position) {
            return mLayoutManager.findViewByPosition(position);
        }

        void start(RecyclerView recyclerView, LayoutManager layoutManager) {
            mRecyclerView = recyclerView;
            mLayoutManager = layoutManager;
            if (mTargetPosition == NO_POSITION) {
                return;
            }
            mRunning = true;
            recyclerView.mState.mTargetPosition = mTargetPosition;
            onStart();
            View target = findViewByPosition(mTargetPosition);
            // androidx never jumps: it keeps scrolling by steps from onSeekTargetStep until the
            // target is laid out, so the whole way is animated.
            if (target == null) {
                // Not on screen: bring it to the near edge first.
                layoutManager.scrollToPosition(mTargetPosition);
                recyclerView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY));
                recyclerView.layout(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(),
                        recyclerView.getBottom());
                target = findViewByPosition(mTargetPosition);
            }
            Action action = new Action(0, 0);
            if (target != null) {
                onTargetFound(target, recyclerView.mState, action);
            }
            final LayoutManager lm = layoutManager;
            if (action.dx != 0 || action.dy != 0) {
                // The glide always uses a decelerate curve here, whatever interpolator the Action
                // carries; androidx runs it with that interpolator.
                recyclerView.smoothScrollBy(action.dx, action.dy,
                        action.duration > 0 ? action.duration : 250);
                recyclerView.mSmoothAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        if (lm.mSmoothScroller == SmoothScroller.this) {
                            stop();
                        }
                    }
                });
            } else {
                stop();
            }
        }

        protected final void stop() {
            if (!mRunning) {
                return;
            }
            mRunning = false;
            onStop();
            if (mRecyclerView != null) {
                mRecyclerView.mState.mTargetPosition = NO_POSITION;
            }
            if (mLayoutManager != null && mLayoutManager.mSmoothScroller == this) {
                mLayoutManager.mSmoothScroller = null;
            }
            mTargetPosition = NO_POSITION;
        }

        protected void onChildAttachedToWindow(View child) {
        }

        protected abstract void onStart();

        protected abstract void onStop();

        protected abstract void onSeekTargetStep(int dx, int dy, State state, Action action);

        protected abstract void onTargetFound(View targetView, State state, Action action);

        /** Where and how long to scroll. */
        public static class Action {
            int dx;
            int dy;
            int duration;
            android.view.animation.Interpolator interpolator;

            public Action(int dx, int dy) {
                this.dx = dx;
                this.dy = dy;
            }

            public void update(int dx, int dy, int duration, android.view.animation.Interpolator interpolator) {
                this.dx = dx;
                this.dy = dy;
                this.duration = duration;
                this.interpolator = interpolator;
            }
        }
    }

    // Sizes the layout manager lays out in; set from the measure spec or the final size.
    int mLayoutWidth;
    int mLayoutHeight;
    int mWidthMode = View.MeasureSpec.EXACTLY;
    int mHeightMode = View.MeasureSpec.EXACTLY;

    static DisplayMetrics metrics(View v) {
        return v.getResources().getDisplayMetrics();
    }
}
