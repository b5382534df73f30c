package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout: a ViewGroup that holds one content view, with an optional
 * header laid out above it and footer below it. Pulling the content down past the header height
 * (or {@link #autoRefresh()}) starts a refresh and calls the refresh listener; scrolling the
 * content to its end (or {@link #autoLoadMore()}), or pulling it up there past the footer height,
 * calls the load-more listener while load-more is enabled and there is more data. The finish calls
 * bring the state back to {@link RefreshState#None}; a pull up's finished load scrolls the content on
 * by the footer's place, so the loaded rows show, and a successful refresh clears "no more data".
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected View mContent;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected RefreshState mState = RefreshState.None;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiListener mMultiListener;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mNoMoreData = false;
    protected float mHeaderHeight;
    protected float mDragRate = 0.5f;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mHeaderTriggerRate = 1f;
    protected float mFooterHeight;
    protected float mFooterMaxDragRate = 2.5f;
    private float mTouchStartY;
    private boolean mDragging;
    private boolean mPullingUp;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = 100 * context.getResources().getDisplayMetrics().density;
        mFooterHeight = 60 * context.getResources().getDisplayMetrics().density;
        getViewTreeObserver().addOnScrollChangedListener(this::checkAutoLoadMore);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                measureChild(child, widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mContent != null) {
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = ev.getY();
                mDragging = false;
                mPullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchStartY;
                if (dy > mTouchSlop && mEnableRefresh && mState == RefreshState.None
                        && (mContent == null || !mContent.canScrollVertically(-1))) {
                    mDragging = true;
                } else if (-dy > mTouchSlop && mEnableLoadMore && !mNoMoreData && mState == RefreshState.None
                        && (mContent == null || !mContent.canScrollVertically(1))) {
                    mDragging = mPullingUp = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        if (mPullingUp) {
            return onPullUp(ev);
        }
        float offset = Math.min((ev.getY() - mTouchStartY) * mDragRate, mHeaderHeight * mHeaderMaxDragRate);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveSpinner(Math.max(0, offset));
                if (mRefreshHeader instanceof TwoLevelHeader && ((TwoLevelHeader) mRefreshHeader).isEnableTwoLevel()
                        && offset >= mHeaderHeight * TwoLevelHeader.FLOOR_RATE) {
                    notifyStateChanged(RefreshState.ReleaseToTwoLevel);
                } else {
                    notifyStateChanged(offset >= mHeaderHeight * mHeaderTriggerRate
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToTwoLevel
                        && ((TwoLevelHeader) mRefreshHeader).openTwoLevel(true)) {
                    moveSpinner(getHeight());
                } else if (mState == RefreshState.ReleaseToRefresh) {
                    notifyStateChanged(RefreshState.RefreshReleased);
                    startRefresh();
                } else if (mState != RefreshState.TwoLevel) {
                    moveSpinner(0);
                    notifyStateChanged(RefreshState.PullDownCanceled);
                    notifyStateChanged(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    /** The pull down's mirror at the content's end: released past the footer height, it loads more. */
    private boolean onPullUp(MotionEvent ev) {
        float offset = Math.min((mTouchStartY - ev.getY()) * mDragRate, mFooterHeight * mFooterMaxDragRate);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveFooter(Math.max(0, offset));
                notifyStateChanged(offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToLoad) {
                    moveFooter(mRefreshFooter != null ? mRefreshFooter.getView().getHeight() : mFooterHeight);
                    notifyStateChanged(RefreshState.LoadReleased);
                    startLoadMore();
                } else {
                    moveFooter(0);
                    notifyStateChanged(RefreshState.PullUpCanceled);
                    notifyStateChanged(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves every child up by the given pull-up offset, which shows the footer below the content. */
    private void moveFooter(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(-offset);
        }
    }

    /** Moves every child down by the given pull offset and tells the multi listener. */
    protected void moveSpinner(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (mMultiListener != null && mRefreshHeader != null) {
            mMultiListener.onHeaderMoving(mRefreshHeader, mDragging, offset / mHeaderHeight, (int) offset,
                    (int) mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
    }

    /** Sets the state and tells the multi listener; headers such as TwoLevelHeader call it too. */
    public void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mMultiListener != null) {
            mMultiListener.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        moveSpinner(mRefreshHeader != null ? mRefreshHeader.getView().getHeight() : 0);
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiListener != null) {
            mMultiListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        notifyStateChanged(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mMultiListener != null) {
            mMultiListener.onLoadMore(this);
        }
    }

    private void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && mContent != null && mContent.getHeight() > 0
                && !mContent.canScrollVertically(1) && mContent.canScrollVertically(-1)) {
            autoLoadMore();
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /**
     * The argument is ignored in this stub, while SmartRefreshLayout uses it to allow or stop
     * dragging the content past its ends.
     */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /**
     * Ignored here as well; the library uses this flag to allow or stop the content bouncing back
     * after a fling past its ends.
     */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /**
     * Ignored here; the library uses it to decide whether load-more may start when the content
     * does not fill the layout.
     */
    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }

    /**
     * Ignored here, where a pull always moves every child; in the library the flag decides whether
     * the content moves along with the header.
     */
    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        // Only true is acted on in this stub, and it turns refresh and load-more off as plain
        // flags; false turns neither back on, while the library keeps pure scroll mode as a
        // separate setting.
        if (enabled) {
            mEnableRefresh = false;
            mEnableLoadMore = false;
        }
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp * getResources().getDisplayMetrics().density;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeightPx(int px) {
        mHeaderHeight = px;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        // Only the first id is used here, as a plain background for header and footer; the library
        // passes all the colors to the header and footer to apply.
        if (colorIds.length > 0) {
            int color = getContext().getColor(colorIds[0]);
            if (mRefreshHeader != null) {
                mRefreshHeader.getView().setBackgroundColor(color);
            }
            if (mRefreshFooter != null) {
                mRefreshFooter.getView().setBackgroundColor(color);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiListener(OnMultiListener listener) {
        mMultiListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The header jumps back to 0 at once in this stub, where the library animates it back
        // after the finish.
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            notifyStateChanged(RefreshState.RefreshFinish);
            moveSpinner(0);
            notifyStateChanged(RefreshState.None);
            // As the library: a refreshed list pages on from its first page again.
            if (success) {
                setNoMoreData(false);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The footer drops back to 0 at once here, where the library animates it back after the
        // finish.
        if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            notifyStateChanged(RefreshState.LoadFinish);
            float lifted = mContent != null ? -mContent.getTranslationY() : 0;
            moveFooter(0);
            notifyStateChanged(RefreshState.None);
            // As the library scrolls the content when loaded: it moves on by the footer's place, once
            // the caller has handed over what was loaded, so the first loaded row shows.
            if (lifted > 0) {
                post(() -> mContent.scrollBy(0, (int) lifted));
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        finishRefresh();
        return finishLoadMore();
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        notifyStateChanged(RefreshState.RefreshReleased);
        startRefresh();
        return true;
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        postDelayed(this::autoRefresh, delayed);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return false;
        }
        notifyStateChanged(RefreshState.LoadReleased);
        startLoadMore();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }
}
