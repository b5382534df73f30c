/*
 * Base fragment for a paged list with pull-to-refresh, built on a title fragment whose title bar
 * and divider it hides. initWidget locates the RecyclerView and RefreshLayout and installs the
 * subclass's adapter, decoration and layout manager. It also routes refresh, load-more and
 * item-click callbacks to this class. onRefresh and onLoadMore only update pageNum, isRefresh and
 * noMoreData; subclasses override them to fetch data, then call finishRefreshLayout. A
 * RefreshEvent posted while the list is on screen scrolls it to the top and starts a refresh.
 */
package com.dravator.basic.core.base;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRecyclerFragment<VB extends ViewBinding> extends BaseTitleFragment<VB> implements OnRefreshLoadMoreListener, OnItemClickListener {
    protected RecyclerView recyclerView;
    protected RefreshLayout refreshLayout;
    protected BaseQuickAdapter adapter;
    protected int pageNum = 1;
    protected int pageSize = 10;
    /**
     * True while the latest request came from a refresh; finishRefreshLayout uses it to choose
     * between the refresh and load-more finish calls.
     */
    protected boolean isRefresh = true;
    protected boolean noMoreData = false;
    protected View emptyView;

    public abstract BaseQuickAdapter getRecyclerAdapter();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        titleBar.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.login_register_bg));

        // The views must be found before the recycler view is configured below.
        setRefreshListWidget();
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        adapter = getRecyclerAdapter();
        adapter.setOnItemClickListener(this);
        RecyclerView.ItemDecoration dividerItemDecoration = getDividerItemDecoration();
        // A subclass can return null from getDividerItemDecoration to have no divider.
        if (dividerItemDecoration != null){
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            // Load-more is not started automatically when the list reaches its end.
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    public void setRefreshListWidget() {
        // Layouts that use the shared recycler layout get the views from their binding fields. Any
        // other layout must contain views with the ids recyclerView and refreshLayout, otherwise
        // the fields stay null.
        if (viewBinding instanceof FragmentBaseRecyclerViewBinding) {
            FragmentBaseRecyclerViewBinding recyclerViewBinding = (FragmentBaseRecyclerViewBinding) viewBinding;
            recyclerView = recyclerViewBinding.recyclerView;
            refreshLayout = recyclerViewBinding.refreshLayout;
        } else {
            View view = viewBinding.getRoot();
            recyclerView = view.findViewById(R.id.recyclerView);
            refreshLayout = view.findViewById(R.id.refreshLayout);
        }
    }

    public void noMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * Example: after a load-more, with noMoreData(true) set by the subclass, isRefresh is false
     * and this calls finishLoadMoreWithNoMoreData. It requires refreshLayout to be non-null.
     */
    public void finishRefreshLayout() {
        if (isRefresh) {
            if (noMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();// 第一页，并且后面没有更多数据，完成刷新且显示 没有更多数据 提示
            } else {
                refreshLayout.finishRefresh();// 第一页，并且后面有更多数据，完成刷新
            }
        } else {
            if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        // Tapping the empty layout runs the same reset as a pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Page numbers start at 1. Each load-more adds one and each refresh resets to 1, and both
        // clear the no-more-data flag before the next request.
        noMoreData(false);
        isRefresh = false;
        pageNum++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = true;
        pageNum = 1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    /**
     * 收到刷新事件且当前页面可见时，滚动到顶部并自动刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // The event is ignored unless this list is loaded, resumed, visible and user-visible.
        // Inside a parent fragment, the parent must also be user-visible.
        if (isResumeLoaded() && isResumed() && isVisible() && getUserVisibleHint()) {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment.getUserVisibleHint()) {
                recyclerView.scrollToPosition(0);
                // autoRefresh is posted 200 ms after the jump to position 0; it starts the refresh
                // animation and the onRefresh callback.
                recyclerView.postDelayed(() -> refreshLayout.autoRefresh(), 200);
            } else if (fragment == null) {
                recyclerView.scrollToPosition(0);
                recyclerView.postDelayed(() -> refreshLayout.autoRefresh(), 200);
            }
        }
    }


    public void showEmptyRecyclerNoData(String str) {
        // The list is cleared first, so the adapter shows its empty view; tapping that view calls
        // onRefresh.
        adapter.setList(new ArrayList());
        // The empty view is inflated once and reused; str is applied on every call.
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_global_no_data, null, false);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyView.setOnClickListener(view -> {
                onRefresh(refreshLayout);
            });
        }
        TextView tvEmptyNoData = emptyView.findViewById(R.id.tvEmptyNoData);
        tvEmptyNoData.setText(str);
        adapter.setEmptyView(emptyView);
    }
}
