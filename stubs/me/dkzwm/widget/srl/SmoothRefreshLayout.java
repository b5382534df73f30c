/*
 * Handles only the footer's load-more pull. Header children are never used, so the status never
 * reaches REFRESHING and there is no pull-to-refresh from the top, unlike SmoothRefreshLayout.
 * Offsets move in jumps through child translation, where the library scrolls smoothly and animates
 * back.
 */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * Stand-in for SmoothRefreshLayout: a ViewGroup with one content view and a footer view after it.
 * Pulling past the end of the content moves the footer in; released beyond the footer's size it
 * starts loading more (the listener's onLoadingMore) until {@link #refreshComplete()}. The
 * footer is told each step. Vertical here; {@link HorizontalSmoothRefreshLayout} pulls sideways.
 */
public class SmoothRefreshLayout extends ViewGroup implements IIndicator {

    public static final byte SR_STATUS_INIT = 1;
    public static final byte SR_STATUS_PREPARE = 2;
    public static final byte SR_STATUS_REFRESHING = 3;
    public static final byte SR_STATUS_LOADING_MORE = 4;
    public static final byte SR_STATUS_COMPLETE = 5;

    /** Told when a refresh or a load-more starts. */
    public interface OnRefreshListener {

        void onRefreshing();

        void onLoadingMore();
    }

    private View mContentView;
    private IRefreshView mFooterView;
    private OnRefreshListener mRefreshListener;
    private boolean mDisableLoadMore;
    private boolean mDisableLoadMoreWhenContentNotFull;
    private byte mStatus = SR_STATUS_INIT;
    private int mCurrentPos;
    private float mLastPoint;
    private boolean mDragging;
    private final int mTouchSlop;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A TYPE_HEADER child matches neither branch and is only laid out at the top. The
            // library takes such a child as its refresh header.
            if (child instanceof IRefreshView && ((IRefreshView) child).getType() == IRefreshView.TYPE_FOOTER) {
                mFooterView = (IRefreshView) child;
            } else if (mContentView == null && !(child instanceof IRefreshView)) {
                mContentView = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mContentView != null) {
            height = mContentView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mFooterView != null && child == mFooterView.getView()) {
                if (isHorizontal()) {
                    child.layout(right, top, right + w, top + h);
                } else {
                    child.layout(left, bottom, left + w, bottom + h);
                }
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    private float point(MotionEvent ev) {
        return isHorizontal() ? ev.getX() : ev.getY();
    }

    private boolean canPullFooter() {
        if (mDisableLoadMore || mFooterView == null || mStatus != SR_STATUS_INIT || mContentView == null) {
            return false;
        }
        boolean canScrollBack = isHorizontal() ? mContentView.canScrollHorizontally(-1) : mContentView.canScrollVertically(-1);
        boolean canScrollOn = isHorizontal() ? mContentView.canScrollHorizontally(1) : mContentView.canScrollVertically(1);
        return !canScrollOn && (canScrollBack || !mDisableLoadMoreWhenContentNotFull);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastPoint = point(ev);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastPoint - point(ev) > mTouchSlop && canPullFooter()) {
                    mDragging = true;
                    mLastPoint = point(ev);
                    mStatus = SR_STATUS_PREPARE;
                    mFooterView.onRefreshPrepare(this, this);
                    mFooterView.onStatusChanged(this, mStatus, this);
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.max(0, (mLastPoint - point(ev)) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mCurrentPos >= getOffsetToRefresh()) {
                    // Jumps straight to the refresh offset. The library animates this move, and
                    // the return to 0 in reset, with a scroller.
                    moveTo(getOffsetToRefresh());
                    mStatus = SR_STATUS_LOADING_MORE;
                    mFooterView.onStatusChanged(this, mStatus, this);
                    mFooterView.onRefreshBegin(this);
                    if (mRefreshListener != null) {
                        mRefreshListener.onLoadingMore();
                    }
                } else {
                    mFooterView.onRefreshBack(this, this);
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(int pos) {
        mCurrentPos = pos;
        for (int i = 0; i < getChildCount(); i++) {
            if (isHorizontal()) {
                getChildAt(i).setTranslationX(-pos);
            } else {
                getChildAt(i).setTranslationY(-pos);
            }
        }
        if (mFooterView != null) {
            mFooterView.onMove(this, mStatus, this);
        }
    }

    private void reset() {
        moveTo(0);
        mStatus = SR_STATUS_INIT;
        if (mFooterView != null) {
            mFooterView.onStatusChanged(this, mStatus, this);
            mFooterView.onRefreshReset(this);
        }
    }

    @Override
    public int getCurrentPos() {
        return mCurrentPos;
    }

    @Override
    public int getOffsetToRefresh() {
        if (mFooterView == null) {
            return 0;
        }
        int custom = mFooterView.getCustomHeight();
        if (custom > 0) {
            return custom;
        }
        View view = mFooterView.getView();
        return isHorizontal() ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    public void refreshComplete() {
        refreshComplete(true);
    }

    public void refreshComplete(boolean isSuccessful) {
        // Only LOADING_MORE can be the current status here, because nothing in this stub sets
        // REFRESHING.
        if (mStatus == SR_STATUS_REFRESHING || mStatus == SR_STATUS_LOADING_MORE) {
            mStatus = SR_STATUS_COMPLETE;
            if (mFooterView != null) {
                mFooterView.onStatusChanged(this, mStatus, this);
                mFooterView.onRefreshComplete(this, isSuccessful);
            }
            reset();
        }
    }

    /** Ends the refresh or load after the given delay in milliseconds. */
    public void refreshComplete(long delay) {
        postDelayed(this::refreshComplete, delay);
    }

    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    public void setDisableLoadMoreWhenContentNotFull(boolean disable) {
        mDisableLoadMoreWhenContentNotFull = disable;
    }

    public void setFooterView(IRefreshView footer) {
        if (mFooterView != null) {
            removeView(mFooterView.getView());
        }
        mFooterView = footer;
        View view = footer.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = isHorizontal()
                    ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, lp);
    }

    public IRefreshView getFooterView() {
        return mFooterView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }
}
