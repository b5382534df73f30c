package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx ViewPager2: pages from a RecyclerView adapter, each the pager's size, in a
 * RecyclerView (its child 0) that settles on whole pages after drags and flings. Callbacks hear
 * page scrolls, selections (also of the first page once laid out) and scroll states.
 */
public final class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    /** Hears page scrolls and selections. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Moves or fades pages by where they stand relative to the current one (-1, 0, 1). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private final PagerRecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private PageTransformer mPageTransformer;
    private int mCurrentItem;
    private int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean mUserInputEnabled = true;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mSelectionDispatched;
    private boolean mStartingSettle;
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        // Only a full notifyDataSetChanged reaches this here. Range inserts, removals and moves
        // leave the current item as it was, whereas androidx ViewPager2 treats every change as a
        // full one.
        @Override
        public void onChanged() {
            RecyclerView.Adapter<?> adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 0 && mCurrentItem >= count) {
                setCurrentItem(count - 1, false);
            }
        }
    };

    /** The inner list: page-wise flings and the pager's switch for user input. */
    private final class PagerRecyclerView extends RecyclerView {
        PagerRecyclerView(Context context) {
            super(context);
        }

        @Override
        public boolean fling(int velocityX, int velocityY) {
            int velocity = mLayoutManager.getOrientation() == ORIENTATION_HORIZONTAL ? velocityX : velocityY;
            int[] p = pagePosition();
            if (p == null) {
                return false;
            }
            int minFling = android.view.ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
            if (Math.abs(velocity) < minFling) {
                settleTo(p[1] * 2 >= pageSize() ? p[0] + 1 : p[0]);
            } else {
                settleTo(velocity > 0 ? p[0] + 1 : p[0]);
            }
            return true;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return mUserInputEnabled && super.onInterceptTouchEvent(e);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return mUserInputEnabled && super.onTouchEvent(e);
        }
    }

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new PagerRecyclerView(context);
        mRecyclerView.setId(View.generateViewId());
        mLayoutManager = new LinearLayoutManager(context, ORIENTATION_HORIZONTAL, false) {
            @Override
            protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                // Pages within the offscreen limit stay laid out (and their fragments made).
                int extra = mOffscreenPageLimit > 0 ? mOffscreenPageLimit * pageSize() : 0;
                // At the default limit this gives no extra space, whereas androidx keeps
                // LinearLayoutManager's own extra space.
                extraLayoutSpace[0] = extra;
                extraLayoutSpace[1] = extra;
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mStartingSettle) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mScrollState == SCROLL_STATE_DRAGGING) {
                        // Released without a fling: settle on the nearer page.
                        int[] p = pagePosition();
                        if (p != null) {
                            settleTo(p[1] * 2 >= pageSize() ? p[0] + 1 : p[0]);
                            return;
                        }
                    }
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                dispatchScrolled();
            }
        });
        attachViewToParent(mRecyclerView, 0, mRecyclerView.getLayoutParams());
    }

    private int pageSize() {
        return mLayoutManager.getOrientation() == ORIENTATION_HORIZONTAL
                ? mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight()
                : mRecyclerView.getHeight() - mRecyclerView.getPaddingTop() - mRecyclerView.getPaddingBottom();
    }

    /** The first shown page and how many pixels of it are scrolled off, or null with no pages. */
    private int[] pagePosition() {
        int best = RecyclerView.NO_POSITION;
        View bestView = null;
        boolean horizontal = mLayoutManager.getOrientation() == ORIENTATION_HORIZONTAL;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            int end = horizontal ? child.getRight() - mRecyclerView.getPaddingLeft()
                    : child.getBottom() - mRecyclerView.getPaddingTop();
            if (end <= 0) {
                continue;
            }
            int pos = mRecyclerView.getChildLayoutPosition(child);
            if (pos != RecyclerView.NO_POSITION && (best == RecyclerView.NO_POSITION || pos < best)) {
                best = pos;
                bestView = child;
            }
        }
        if (bestView == null) {
            return null;
        }
        int offset = mLayoutManager.getOrientation() == ORIENTATION_HORIZONTAL
                ? mRecyclerView.getPaddingLeft() - bestView.getLeft()
                : mRecyclerView.getPaddingTop() - bestView.getTop();
        return new int[]{best, offset};
    }

    private void dispatchScrolled() {
        int[] p = pagePosition();
        int size = pageSize();
        if (p == null || size <= 0) {
            return;
        }
        float offset = (float) p[1] / size;
        // Callbacks may be added or removed during dispatch because a copy is walked, whereas
        // androidx ViewPager2 throws IllegalStateException in that case.
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) {
            c.onPageScrolled(p[0], offset, p[1]);
        }
        if (mPageTransformer != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                int start = mLayoutManager.getOrientation() == ORIENTATION_HORIZONTAL
                        ? child.getLeft() - mRecyclerView.getPaddingLeft()
                        : child.getTop() - mRecyclerView.getPaddingTop();
                mPageTransformer.transformPage(child, (float) start / size);
            }
        }
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) {
            c.onPageScrollStateChanged(state);
        }
    }

    private void dispatchSelected(int position) {
        mSelectionDispatched = true;
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) {
            c.onPageSelected(position);
        }
    }

    /** Glides to a page and selects it. */
    void settleTo(int page) {
        RecyclerView.Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        page = Math.max(0, Math.min(adapter.getItemCount() - 1, page));
        int[] p = pagePosition();
        int size = pageSize();
        if (page != mCurrentItem) {
            mCurrentItem = page;
            dispatchSelected(page);
        }
        if (p == null || size <= 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        int distance = (page - p[0]) * size - p[1];
        if (distance == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        // The inner list stops and restarts here; those state changes are not the pager's.
        mStartingSettle = true;
        try {
            if (mLayoutManager.getOrientation() == ORIENTATION_HORIZONTAL) {
                mRecyclerView.smoothScrollBy(distance, 0);
            } else {
                mRecyclerView.smoothScrollBy(0, distance);
            }
        } finally {
            mStartingSettle = false;
        }
        setScrollState(SCROLL_STATE_SETTLING);
    }

    // ---- public API ----

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter<?> old = mRecyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        // Pages that do not fill the pager are not rejected here, whereas androidx ViewPager2
        // throws IllegalStateException for pages that are not match_parent. No instance state is
        // saved either, unlike androidx, which keeps the current item and the adapter state.
        mRecyclerView.setAdapter(adapter);
        mCurrentItem = 0;
        mSelectionDispatched = false;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter<?> adapter = getAdapter();
        // With no adapter, the request is dropped here, whereas androidx remembers it and applies
        // it once an adapter with pages is set.
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(adapter.getItemCount() - 1, item));
        if (item == mCurrentItem && mScrollState == SCROLL_STATE_IDLE && mSelectionDispatched) {
            return;
        }
        if (smoothScroll && pageSize() > 0 && pagePosition() != null) {
            settleTo(item);
            return;
        }
        mRecyclerView.stopScroll();
        boolean changed = item != mCurrentItem || !mSelectionDispatched;
        mCurrentItem = item;
        mLayoutManager.scrollToPositionWithOffset(item, 0);
        if (changed) {
            dispatchSelected(item);
        }
    }

    public void setOffscreenPageLimit(int limit) {
        // Any value is taken here, and every value below 1 gives no extra pages. androidx
        // ViewPager2 throws IllegalArgumentException for values below 1 other than
        // OFFSCREEN_PAGE_LIMIT_DEFAULT.
        mOffscreenPageLimit = limit;
        mRecyclerView.requestLayout();
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setUserInputEnabled(boolean enabled) {
        mUserInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return mUserInputEnabled;
    }

    public void setOrientation(int orientation) {
        mLayoutManager.setOrientation(orientation);
    }

    public int getOrientation() {
        return mLayoutManager.getOrientation();
    }

    public int getScrollState() {
        return mScrollState;
    }

    public void setPageTransformer(PageTransformer transformer) {
        mPageTransformer = transformer;
        // Every callback's onPageScrolled also fires here, as with requestTransform, whereas
        // androidx runs only the transformer.
        dispatchScrolled();
    }

    /** Runs the page transformer again for where the pages stand now (e.g. after a return from a detail page). */
    public void requestTransform() {
        dispatchScrolled();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mRecyclerView.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mRecyclerView.canScrollVertically(direction);
    }

    // ---- measure and layout: the inner list fills the pager ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        int w = Math.max(mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int h = Math.max(mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        int h = b - t - getPaddingTop() - getPaddingBottom();
        if (mRecyclerView.getMeasuredWidth() != w || mRecyclerView.getMeasuredHeight() != h) {
            mRecyclerView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        RecyclerView.Adapter<?> adapter = getAdapter();
        if (!mSelectionDispatched && adapter != null && adapter.getItemCount() > 0) {
            dispatchSelected(mCurrentItem);
        }
    }
}
