/*
 * Shows a paged list of entries in an LRecyclerView and opens an entry's URL in a web view when a
 * row is tapped. initData2 binds the views, builds the title bar and the list, shows a loading
 * state and requests the first page. Pull-to-refresh and load-more both end in requestList, which
 * reuses one CloudEntryListParams and hands it to the presenter. The presenter answers through
 * handleEntryListResult or handleError, which update the adapter, the empty layout and the list's
 * refresh state. The current page number is taken from the server's reply, not counted up locally.
 */
package com.dravator.basic.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.news.CloudEntryListParams;
import com.dravator.basic.dao.model.response.news.CloudEntryDetailResult;
import com.dravator.basic.dao.model.response.news.CloudEntryListResult;
import com.dravator.basic.dao.presenter.user.EntryListPresenter;
import com.dravator.basic.dao.utils.AnalyticsInfoManager;
import com.dravator.basic.dao.wrapper.user.EntryListWrapper;
import com.dravator.basic.me.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CloudEntryAdapter;
import app.channel.RouteNavigator;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
/**
 * Screen listing the user's entries, paged through pageIndex and pageSize, which are not declared in
 * this class.
 */
@Route(path = "/me/MyEntryActivity")
public class MyEntryActivity extends BaseActivity<EntryListPresenter> implements EntryListWrapper.View {

    public View backView;
    public ImageButton leftButton;
    public TextView titleView;
    public TextView rightView;
    public LRecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    /**
     * The LRecyclerView is given this wrapper around adapter, not adapter itself; a new wrapper is
     * made on every initRecyclerView call.
     */
    public LRecyclerViewAdapter wrapperAdapter;
    /**
     * Created on the first request and then reused, so only the page number and page size change
     * between calls.
     */
    public CloudEntryListParams requestParams;

    /**
     * Created once in initRecyclerView with checkable rows; its item count decides whether the
     * empty or error layout is shown.
     */
    public CloudEntryAdapter adapter;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_my_collect;
    }

    private void initViews(View view) {
        leftButton = view.findViewById(R.id.left_btn);
        titleView = view.findViewById(R.id.title_tv);
        rightView = view.findViewById(R.id.right_tv);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.empty_view);
        // Looked up with the same id as leftButton, so both fields refer to one button, whose
        // clicks end in finishOnBack.
        backView = view.findViewById(R.id.left_btn);
        backView.setOnClickListener(this::onLeftButtonClick);
    }

    private void initRecyclerView() {

        // The divider colour is read once, at setup; the decoration is built from it and does not
        // change if night mode is switched later.
        int divColor;
        if (NightModeManager.getInstance().isNightMode()) {
            divColor = activity.getResources().getColor(com.dravator.basic.core.R.color.color_313136);
        } else {
            divColor = activity.getResources().getColor(com.dravator.basic.core.R.color.theme_small_bg_color);
        }
        RecyclerView.ItemDecoration divider = new ItemDivider.Builder(AppContextUtils.getAppContext())
                .setHeight(com.dravator.basic.core.R.dimen.lrecyclerview_divider_height)
                .setPadding(com.dravator.basic.core.R.dimen.lrecyclerview_divider_padding)
                .setColor(divColor).build();
        recyclerView.addItemDecoration(divider);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(com.dravator.basic.common.R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(com.dravator.basic.common.R.string.list_footer_loading),
        getString(com.dravator.basic.common.R.string.list_footer_end),
        getString(com.dravator.basic.common.R.string.list_footer_network_error));

        // On a repeat call the existing adapter and its items are kept and only rewrapped.
        if (adapter == null) {
            adapter = new CloudEntryAdapter(this);
            adapter.setCheckable(true);
        }

        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        // Both listeners go through loadMore and refresh into requestList, so every list request
        // uses the same parameter object.
        recyclerView.setOnLoadMoreListener(this::loadMore);
        recyclerView.setOnRefreshListener(this::refresh);
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void itemClick(int postion, Object item, View view) {
                // Assumes every adapter item is a CloudEntryDetailResult; any other type throws
                // ClassCastException here.
                CloudEntryDetailResult bean = (CloudEntryDetailResult) item;
                RouteNavigator.openWebView(MyEntryActivity.this.context, bean.getUrl());
            }
        });
    }

    private void initTitleBar() {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("我的报名");
        leftButton.setVisibility(View.VISIBLE);
    }

    private void onLeftButtonClick(View view) {
        finishOnBack(view);
    }

    private void loadNextPage() {
        // pageIndex is not changed here; it only advances when a reply sets it, e.g. at page 2
        // this asks for 3 and pageIndex stays 2 until page 3 arrives.
        requestList(pageIndex + 1);
    }

    private void reloadFirstPage() {
        // Reset before the request so the reply for page 1 replaces the list.
        pageIndex = 1;
        requestList(pageIndex);
    }

    private void finishOnBack(View view) {
        if (view.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    public void initData2() {
        // Views must be bound first, because the title bar, the list setup and the empty layout
        // below all use these fields.
        initViews(floatView);
        ARouter.getInstance().inject(this);
        initTitleBar();
        initRecyclerView();
        // The loading state stays until a successful reply hides it or an error on an empty list
        // replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        requestList(pageIndex);
    }

    public final void loadMore() {
        loadNextPage();
    }

    public final void refresh() {
        reloadFirstPage();
    }

    public final void requestList(int page) {
        if (requestParams == null) {
            requestParams = new CloudEntryListParams();
        }
        requestParams.setPageNum(page);
        requestParams.setPageSize(pageSize);
        presenter.requestEntryList(requestParams);
    }

    @Override
    public void handleEntryListResult(CloudEntryListResult result) {
        // Replies with any other status are ignored: the list, the empty layout and the refresh
        // indicator are left as they were.
        if (result.status == 200) {
            pageIndex = result.getPageNum();
            // The flag is true only for page 1, which is the page refresh asks for.
            adapter.setItems(pageIndex == 1, result.getList());
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            recyclerView.refreshComplete(pageSize, result.getPages());
            // For example, a reply with page 3 of 3 turns off load-more; with 0 pages, page 1 also
            // counts as the last page.
            recyclerView.setNoMore(pageIndex >= result.getPages());

            // A successful but empty reply overrides the hidden layout set above with empty-state
            // type 9.
            if (adapter.getItemCount() == 0) {
                emptyLayout.setErrorType(9);
            }
        }
    }

    @Override
    public void handleError(boolean finish, String code, int status, String message) {
        // The error layout is shown only when nothing is listed, so a failed load-more keeps the
        // rows already shown.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        recyclerView.refreshComplete(pageSize);
        ToastUtils2.showInfo(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page title is reported with false on pause and true on resume.
        AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady("我的报名", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady("我的报名", true);
    }

    @Override
    public void setPresenter(EntryListWrapper.Presenter presenter) {
        // Any presenter that is not an EntryListPresenter throws ClassCastException here.
        this.presenter = (EntryListPresenter) presenter;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }

}
