/*
 * Presenter fragment base for a pull-to-refresh list on a fixed layout. Its empty, error and
 * loading states are shown by an EmptyLayout inside a NestedScrollView. initWidgets looks up the
 * views and wires the adapter and the pull gestures to onRefresh and loadMore. Those methods only
 * reset paging state, so subclasses override them to request data and then call noMoreData and
 * finishRefreshLayout. The fragment always subscribes to EventBus: a RefreshEvent scrolls the list
 * to the top and starts an automatic refresh, but only while this fragment, and any parent
 * fragment it has, is visible to the user.
 */
package com.dravator.basic.core.base;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

public abstract class BaseSmartRefreshFragment<P extends BasePresenter> extends BasePresenterFragment<P>
        implements View.OnClickListener, OnItemClickListener, BaseRecyclerAdapter.OnItemViewClickListener {

    /**
     * Found in initWidgets, so it is null before the view's first setup.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the empty layout. It is shown for the empty, error and loading states and hidden by
     * hideEmptyLayout.
     */
    public NestedScrollView scrollView;

    /**
     * emptyLayout
     */
    public EmptyLayout emptyLayout;

    /**
     * recyclerView
     */
    public RecyclerView recyclerView;


    /**
     * baseListAdapter
     */
    public BaseQuickAdapter adapter;

    /**
     * fragment class name
     */
    public String simpleName = getClass().getSimpleName();


    /**
     * true  刷新
     * false 加载更多
     */
    public boolean isRefreshing = true;


    /**
     * hasNoMore mData
     */
    public boolean hasNoMore = false;

    /**
     * The layout must contain the ids smart_refresh, nested_scrollView, recyclerview and
     * empty_view, because initWidgets uses each of them without a null check.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_smart;
    }


    @Override
    public void initData() {
    }

    /**
     * Shows the refresh header and fires the refresh listener set in initWidgets, which leads to
     * onRefresh.
     */
    private void startRefresh() {
        refreshLayout.autoRefresh();
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        refreshLayout = contentView.findViewById(R.id.smart_refresh);
        scrollView = contentView.findViewById(R.id.nested_scrollView);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        emptyLayout = contentView.findViewById(R.id.empty_view);
        emptyLayout.setOnLayoutClickListener(this);
        // The adapter is created only when none exists yet. If a subclass assigns one first, the
        // click listeners below are not attached to it.
        if (adapter == null) {
            adapter = createAdapter();
            adapter.setOnItemClickListener(this);
            if (adapter instanceof BaseRecyclerAdapter) {
                ((BaseRecyclerAdapter) adapter).setItemViewClickListener(this);
            }
        }

        // createItemDecoration is called twice. The default returns null, so no divider is added;
        // an override that builds a new object on each call gets the second one added.
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        // getLayoutManager is also called twice. The default returns a new LinearLayoutManager
        // each time, and the second one is the one installed.
        if (getLayoutManager() != null) {
            recyclerView.setLayoutManager(getLayoutManager());
        }
        refreshLayout.setOnLoadMoreListener(this::pullToLoadMore);

        refreshLayout.setOnRefreshListener(this::pullToRefresh);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    public abstract BaseQuickAdapter createAdapter();

    private void pullToLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void pullToRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // A tap on the empty view, or on a view with the id img_error_layout, restarts loading
        // from the first page.
        if (v.getId() == R.id.empty_view || v.getId() == R.id.img_error_layout) {
            retryLoad();
        }
    }

    /**
     * retry staff
     */
    public void retryLoad() {
        // The loading state is shown before onRefresh, so a subclass's fetch starts with the
        // spinner already visible.
        showLoading();
        onRefresh();
    }


    /**
     * 刷新的回调
     */
    public void onRefresh() {
        noMoreData(false);
        isRefreshing = true;
        // initialPage is the page counter. It is reset to 1 here and incremented by loadMore, so
        // refresh, load-more, load-more gives pages 1, 2, 3.
        initialPage = 1;
    }

    /**
     * 加载更多的回调
     */
    public void loadMore() {
        noMoreData(false);
        isRefreshing = false;
        initialPage++;
    }

    /**
     * 无更多数据
     */
    public void noMoreData(boolean hasNoMore) {
        this.hasNoMore = hasNoMore;
    }


    public void showEmptyMessage(String message) {
        scrollView.setVisibility(View.VISIBLE);
        // Error type 9 is the one that carries a caller-supplied message; the scroll container is
        // made visible first so the empty layout can be seen.
        emptyLayout.setErrorType(9, message);
    }

    public void showErrorLayout() {
        scrollView.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    public void showNoContent() {
        showEmptyMessage(getResources().getString(com.dravator.basic.common.R.string.error_nodata));
    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
        scrollView.setVisibility(View.VISIBLE);
        // Loading type 25 is used instead of NETWORK_LOADING when the feature config reports the
        // special layout variant.
        if (AppFeatureConfig.isSpecialLayoutVariant()) {
            emptyLayout.setErrorType(25);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

    }

    /**
     * SmartRefreshLayout 加载结束
     */
    public void finishRefreshLayout() {
        // After a successful refresh that may have more data, resetNoMoreData re-enables pull-up
        // loading that an earlier last-page result had turned off.
        if (isRefreshing) {
            if (hasNoMore) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        } else {
            if (hasNoMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }


    /**
     * error process
     */
    public void handleError(int requestCode, String message) {
        // The error page replaces the list only when there is nothing to show. With items already
        // loaded, the user keeps them and sees only the toast.
        if (adapter.getItemCount() <= 0) {
            showErrorLayout();
        }
        ToastUtils2.showInfo(message);
    }

    @Override
    public boolean isEventBus() {
        // Turns on the EventBus registration in BasePresenterFragment, which refreshEvent needs in
        // order to receive RefreshEvent.
        return true;
    }

    /**
     * 隐藏错误页面
     */
    public void hideEmptyLayout() {
        scrollView.setVisibility(View.GONE);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // Only the fragment currently on screen reacts. When there is a parent fragment, it must
        // also have a visible hint; when the parent is not visible, the event is ignored.
        if (viewCreated && isResumed() && isVisible() && getUserVisibleHint()) {
            Fragment parent = getParentFragment();
            if (parent != null && parent.getUserVisibleHint()) {
                recyclerView.scrollToPosition(0);
                // The refresh starts 200 ms after the scroll-to-top call, posted on the list's own
                // view.
                recyclerView.postDelayed(this::startRefresh, 200);
            } else {
                if (parent == null) {
                    recyclerView.scrollToPosition(0);
                    recyclerView.postDelayed(this::startRefresh, 200);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseRecyclerAdapter, View view, int position) {
        //do nothing
    }

    @Override
    public void itemViewClick(BaseRecyclerAdapter adapter, View view, int position) {
        //do nothing
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed when the shared video player handles it; otherwise false lets the host
        // handle it.
        if (VideoPlayerManager.handleBackPressed(context)) {
            return true;
        }
        return false;
    }
}
