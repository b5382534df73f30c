package com.dravator.xinhuasdk.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * List activity of the SDK. It shows the layout of getContentLayoutId(), binds its list (id
 * recyclerView, added to the root when the layout has none), refresh layout (id refreshLayout,
 * optional) and empty view (id empty_view) to createAdapter() and createItemDecoration(), and
 * keeps the page number and load kind in mPageNum and mIsRefresh.
 */
public abstract class HBaseRecyclerViewActivity extends RxAppCompatActivity
        implements OnRefreshLoadMoreListener, OnItemClickListener {

    protected View mRootView;
    protected RecyclerView mRecyclerView;
    protected RefreshLayout mRefreshLayout;
    protected EmptyLayout mEmptyLayout;
    protected BaseQuickAdapter<Object, ?> mAdapter;

    /** Pages start at 1: a refresh goes back to 1, each load-more adds one. */
    protected int mPageNum = 1;
    protected boolean mIsRefresh = true;

    /** Swipe-back of the page; there is no swipe gesture here, the flag is only kept. */
    protected boolean mBackEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is injected from the component here.
        setupActivityComponent(new AppComponent() {
        });
        mRootView = getLayoutInflater().inflate(getContentLayoutId(), null);
        setContentView(mRootView);
        // As the app's BaseActivity: the pages draw their own top bar, the theme's action bar is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initViews(savedInstanceState);
        initData(getIntent().getExtras());
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int getContentLayoutId();

    public abstract BaseQuickAdapter createAdapter();

    public void initViews(Bundle savedInstanceState) {
        mEmptyLayout = mRootView.findViewById(R.id.empty_view);
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = new RecyclerView(this);
            ((ViewGroup) mRootView).addView(mRecyclerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    public void initData(Bundle extras) {
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public void setRecyclerMode(RecyclerMode mode) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(mode == RecyclerMode.BOTH);
            mRefreshLayout.setEnableLoadMore(mode == RecyclerMode.BOTH);
        }
    }

    public void setBackEnable(boolean backEnable) {
        mBackEnable = backEnable;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        mIsRefresh = true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageNum++;
        mIsRefresh = false;
    }
}
