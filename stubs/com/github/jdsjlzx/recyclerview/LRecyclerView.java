/*
 * Wraps whatever adapter it is given so the refresh header and the load-more footer become rows,
 * and uses two flags to keep a pull and a scroll from overlapping. mRefreshing and mLoadingData
 * are set when a listener fires and cleared by refreshComplete; isNoMore is set by setNoMore,
 * cleared on each refresh, and blocks load-more. While the list is at the top, each touch move
 * passes half the finger's travel to the header, and the move skips RecyclerView once the header
 * shows; any action other than down or move asks the header whether to refresh. Load-more fires
 * when scrolling stops at the bottom of a list that can still scroll up. An optional empty view
 * swaps with the list whenever the inner adapter's count reaches or leaves zero.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.CustomRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * Stand-in for LRecyclerView: a RecyclerView whose adapter is wrapped in an
 * {@link LRecyclerViewAdapter} with a refresh header and a load-more footer. Pulling down at the
 * top past the header height calls the refresh listener; scrolling to the end calls the load-more
 * listener unless loading is off or there is no more. {@link #refreshComplete(int)} ends either.
 */
public class LRecyclerView extends RecyclerView {

    private static final float DRAG_RATE = 2.0f;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean isNoMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    private IRefreshHeader mRefreshHeader;
    private LoadingFooter mLoadMoreFooter;
    private LRecyclerViewAdapter mWrapAdapter;
    private View mEmptyView;
    private float mLastY = -1;
    private float sumOffSet;
    private int mPageSize = 10;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new CustomRefreshHeader(context);
        mLoadMoreFooter = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.getInnerAdapter().unregisterAdapterDataObserver(mEmptyObserver);
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter
                ? (LRecyclerViewAdapter) adapter : new LRecyclerViewAdapter(adapter);
        mWrapAdapter.setRefreshHeader(mRefreshHeader);
        if (mLoadMoreEnabled) {
            mWrapAdapter.setLoadMoreFooter(mLoadMoreFooter);
        }
        super.setAdapter(mWrapAdapter);
        mWrapAdapter.getInnerAdapter().registerAdapterDataObserver(mEmptyObserver);
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView != null && mWrapAdapter != null) {
            boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                sumOffSet = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = (ev.getRawY() - mLastY) / DRAG_RATE;
                mLastY = ev.getRawY();
                sumOffSet += deltaY;
                if (isOnTop() && mPullRefreshEnabled && !mRefreshing) {
                    mRefreshHeader.onMove(deltaY, sumOffSet);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (isOnTop() && mPullRefreshEnabled && !mRefreshing && mRefreshHeader.onRelease()) {
                    startRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        return mRefreshHeader.getHeaderView().getParent() != null && !canScrollVertically(-1);
    }

    private void startRefresh() {
        mRefreshing = true;
        isNoMore = false;
        mLoadMoreFooter.setState(LoadingFooter.State.Normal);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadMoreListener != null && mLoadMoreEnabled && !mRefreshing
                && !mLoadingData && !isNoMore && !canScrollVertically(1) && canScrollVertically(-1)) {
            mLoadingData = true;
            mLoadMoreFooter.setState(LoadingFooter.State.Loading);
            mLoadMoreListener.onLoadMore();
        }
    }

    /** Starts a refresh as if the user had pulled: the header shows refreshing and the listener runs. */
    public void refresh() {
        if (mRefreshing || !mPullRefreshEnabled) {
            return;
        }
        scrollToPosition(0);
        mRefreshHeader.onRefreshing();
        startRefresh();
    }

    /** Ends the refresh or load-more that is running; pageSize is the size of one page. */
    public void refreshComplete(int pageSize) {
        mPageSize = pageSize;
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
        } else if (mLoadingData) {
            mLoadingData = false;
            if (!isNoMore) {
                mLoadMoreFooter.setState(LoadingFooter.State.Normal);
            }
        }
    }

    /** As {@link #refreshComplete(int)}; the page count is the caller's to compare. */
    public void refreshComplete(int pageSize, int total) {
        refreshComplete(pageSize);
    }

    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        isNoMore = noMore;
        mLoadMoreFooter.setState(noMore ? LoadingFooter.State.NoMore : LoadingFooter.State.Normal);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadMoreFooter.setState(LoadingFooter.State.Normal);
        }
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(refreshHeader);
            mWrapAdapter.notifyItemChanged(0);
        }
    }

    /** The spinner style of the refresh header; the stand-in header draws one spinner style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The spinner style of the load-more footer; the stand-in footer shows text only. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        if (mRefreshHeader instanceof CustomRefreshHeader) {
            ((CustomRefreshHeader) mRefreshHeader).setArrowImageView(resId);
        }
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadMoreFooter.setHint(loading, noMore, noNetWork);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Shows the network-error footer; a tap on it calls the listener and shows loading. */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
        mLoadMoreFooter.setState(LoadingFooter.State.NetWorkError);
        mLoadMoreFooter.setOnClickListener(v -> {
            mLoadMoreFooter.setState(LoadingFooter.State.Loading);
            mNetWorkErrorListener.reload();
        });
    }
}
