/*
 * Activity base for a paged pull-to-refresh list that lives under the title layout. initWidgets
 * hides the title bar and divider, takes the RecyclerView and RefreshLayout from the binding, and
 * wires in the adapter, decoration and layout manager supplied by overridable factories. The
 * refresh and load-more callbacks only update paging state, so subclasses override them to fetch
 * data. After each result they call noMoreData and then finishRefresh to close whichever gesture
 * is running.
 */
package com.dravator.basic.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dravator.basic.core.R;
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding;

public abstract class BaseRecyclerViewActivity<VB extends ViewBinding> extends BaseTitleActivity<VB>
        implements OnRefreshLoadMoreListener, OnItemClickListener {

    public RecyclerView recyclerView;

    public RefreshLayout refreshLayout;

    public BaseQuickAdapter adapter;

    /**
     * 1-based page index. Refresh sets it to 1 and each load-more adds one, so a refresh followed
     * by two load-mores requests page 3.
     */
    public int page = 1;

    /**
     * Tells finishRefresh which gesture to close: true after onRefresh, false after onLoadMore.
     */
    public boolean isRefreshing = true;
    public boolean hasNoMore = false;

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        titleBar.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        // With the shared layout binding, the views come from its typed fields. Any other binding
        // must contain views with the ids recyclerView and refreshLayout, or findViewById returns
        // null.
        if (binding instanceof ActivityBaseRecyclerViewBinding) {
            recyclerView = ((ActivityBaseRecyclerViewBinding) binding).recyclerView;
            refreshLayout = ((ActivityBaseRecyclerViewBinding) binding).refreshLayout;
        } else {
            View rootView = binding.getRoot();
            recyclerView = rootView.findViewById(R.id.recyclerView);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
        }

        // Called once per initWidgets. The activity is registered as the item click listener, so
        // overriding onItemClick is enough to handle taps.
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        RecyclerView.ItemDecoration divider = createItemDecoration();
        // Subclasses can return null from createItemDecoration to get no divider.
        if (null != divider) {
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (refreshLayout != null) {
            // With auto load-more off, reaching the bottom does not fetch by itself; the user must
            // pull up, which calls onLoadMore.
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    public abstract BaseQuickAdapter createAdapter();

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onReload() {
        super.onReload();
        // A reload from the empty or error view is treated as a pull-to-refresh, so paging
        // restarts at page 1.
        onRefresh(refreshLayout);
    }

    /**
     * Four outcomes from isRefreshing and hasNoMore. For example, a load-more that got the last
     * page ends with finishLoadMoreWithNoMoreData, which stops further pull-up loading. Needs a
     * refresh layout to have been found.
     */
    public void finishRefresh() {
        if (isRefreshing) {
            if (hasNoMore) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            if (hasNoMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    public void noMoreData(boolean hasNoMore) {
        this.hasNoMore = hasNoMore;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The no-more flag is cleared before every request, so the subclass must set it again
        // after each result that turns out to be the last page.
        noMoreData(false);
        isRefreshing = false;
        page++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefreshing = true;
        page = 1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseRecyclerAdapter, View view, int position) {

    }
}
