/*
 * Lists comments the user has received, from one of three sources chosen by the selectType intent
 * extra, with pull-to-refresh and paging. loadData picks one of three presenter requests from
 * selectType, and each request sends pageIndex and pageSize. The presenter answers through the
 * matching handle callback, which fills the adapter, or through handleError, which steps the page
 * counter back. pageIndex is shared state: onRefresh sets it to 1, onLoadMore raises it before
 * loading, and the handlers use pageIndex == 1 to decide between replacing and appending.
 * selectType also tells the adapter and onItemClick which item class to expect.
 */
package com.dravator.basic.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.params.user.MyCommentsParams;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.strait.CommentListResponse;
import com.dravator.basic.dao.model.response.strait.PostCommentData;
import com.dravator.basic.dao.model.response.subscribe.MediaCommentListResponse;
import com.dravator.basic.dao.presenter.user.ReceivedCommentPersenter;
import com.dravator.basic.dao.wrapper.user.ReceivedCommentWrapper;
import com.dravator.basic.me.R;

import app.me.adapter.MineCommentAdapter;
import app.channel.RouteNavigator;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * 收到的评论
 */
@Route(path = "/me/ReceivedCommentActivity")
public class ReceivedCommentActivity extends BaseActivity<ReceivedCommentPersenter> implements ReceivedCommentWrapper.View {


    public ImageButton leftButton;
    public TextView titleView;
    public LRecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    /**
     * 0 selects received news comments and 1 selects media comments. Any other value selects the
     * strait-circle list.
     */
    public int selectType;

    public LRecyclerViewAdapter adapter;
    public MineCommentAdapter listAdapter;

    private void bindViews(View view) {
        leftButton = view.findViewById(R.id.left_btn);
        titleView = view.findViewById(R.id.title_tv);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.empty_view);
        leftButton.setOnClickListener(this::onLeftButtonClick);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_received_comment;
    }

    @Override
    public void setPresenter(ReceivedCommentWrapper.Presenter presenter) {
        this.presenter = (ReceivedCommentPersenter) presenter;
    }

    @Override
    public void initData2() {
        // Must run first, because every view field used below is filled here from floatView.
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        // Falls back to 0 (news comments) when the extra is absent.
        selectType = getIntent().getIntExtra("selectType", 0);

        initTitleBar();
        // The loading state shows until a handler replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        initRecyclerView();
        loadData();
        // Tapping the empty layout retries with the current pageIndex, so a failed page is
        // requested again.
        emptyLayout.setOnLayoutClickListener(v -> onEmptyLayoutClick(v));

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(com.dravator.basic.common.R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(com.dravator.basic.common.R.string.list_footer_loading), getString(com.dravator.basic.common.R.string.list_footer_end), getString(com.dravator.basic.common.R.string.list_footer_network_error));
        recyclerView.setEmptyView(emptyLayout);
        // Reuses an adapter that already exists and wraps it in a new LRecyclerViewAdapter.
        if (listAdapter == null) {
            listAdapter = new MineCommentAdapter<>(context);
        }
        adapter = new LRecyclerViewAdapter(listAdapter);
        recyclerView.setAdapter(adapter);

        // Depends on selectType having been read in initData2 before initRecyclerView is called.
        listAdapter.itemType = selectType;

        recyclerView.setOnRefreshListener(this::onRefresh);

        recyclerView.setOnLoadMoreListener(this::onLoadMore);

        listAdapter.setItemClickListener(this::onItemClick);
    }

    private void initTitleBar() {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.my_receiver_comment));
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.drawable.ic_left_back_black);
    }

    private void onLeftButtonClick(View v) {
        if (v.getId() == R.id.left_btn) {
            onBackPressed();
        }
    }

    private void onRefresh() {
        // Resetting to 1 makes the handlers replace the list instead of appending to it.
        pageIndex = 1;
        loadData();
    }

    public final void onLoadMore() {
        // Raised before the request. handleError lowers it again if the page fails.
        pageIndex++;
        loadData();
    }

    /**
     * The cast follows selectType, so data must be a CommentBean for 0 and a
     * MediaCommentListResponse for 1. The last branch checks the type and ignores anything that is
     * not a PostCommentData.
     */
    public final void onItemClick(int position, Object data, View v) {
        if (selectType == 0) {
            CommentBean commentBean = (CommentBean) data;
            NewsItemBean newsItemBean = new NewsItemBean(commentBean.getContentId(), commentBean.getContentType());
            newsItemBean.setListpattern(commentBean.getmListpattern());
            newsItemBean.setTitle(commentBean.getOriginalTitle());
            RouteNavigator.openNewsItem(this.context, newsItemBean);
        } else if (selectType == 1) {//媒体评论
            MediaCommentListResponse commentDto = (MediaCommentListResponse) data;
            RouteNavigator.openNewsItemWithTitle(this.context, commentDto.getContentId(), commentDto.getContentType(), commentDto.getmListpattern(), commentDto.getContentTitle());
        } else {
            if (data instanceof PostCommentData) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_POST_ID", ((PostCommentData) data).getContentId());
                RouteNavigator.navigateWithBundle("/topics/ScPostDetailActivity", bundle);
            }
        }
    }

    public final void loadData() {
        if (selectType == 0) {
            loadReceivedComments();
        } else if (selectType == 1) {//媒体评论
            loadMediaReceivedComments();
        } else {
            loadStraitCircleReceivedComments();
        }
    }

    private void onEmptyLayoutClick(View v) {
        loadData();
    }

    public final void loadMediaReceivedComments() {
        MyCommentsParams params = new MyCommentsParams();
        params.setPageNum(pageIndex);
        params.setPageSize(pageSize);
        presenter.requestMediaReceivedCommentList(params);
    }

    public final void loadReceivedComments() {
        MyCommentsParams params = new MyCommentsParams();
        params.setPageNum(pageIndex);
        params.setPageSize(pageSize);
        presenter.requestReceivedCommentList(params);
    }

    public final void loadStraitCircleReceivedComments() {
        MyCommentsParams params = new MyCommentsParams();
        params.setPageNum(pageIndex);
        params.setPageSize(pageSize);
        presenter.requestStraitCircleReceivedCommentList(params);
    }

    @Override
    public void handleError(boolean defaultError, String type, int error_code,
                            String error_msg) {
        ToastUtils2.showInfo(error_msg);
        // Example: if loading page 3 fails, pageIndex goes back to 2, so the next load-more asks
        // for page 3 again. It never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Ends the refresh or load-more indicator on failure too.
        recyclerView.refreshComplete(pageSize);
        // The empty layout shows only when no items are held. After a failed later page the
        // earlier items stay visible.
        if (listAdapter.getData().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleMediaReceivedCommentList(MediaCommentListResponse result) {
        // The loading layout is hidden first. It is replaced by error type 15 only if the adapter
        // ends up with no items.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.refreshComplete(pageSize);
        // A null list, or an empty list on a later page, never reaches the adapter, so existing
        // items stay. The flag is true only when pageIndex is 1.
        if (result != null && result.getList() != null && (pageIndex == 1 || !result.getList().isEmpty())) {
            listAdapter.setItems(pageIndex == 1, result.getList());
        }
        if (listAdapter.getItemCount() == 0) {
            emptyLayout.setErrorType(15);
        }
    }

    @Override
    public void handleReceivedCommentList(CommentListResult result) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.refreshComplete(pageSize);
        // Same guard as the media handler: page 1 always replaces, and a later page appends only
        // when it brought items.
        if (result != null && result.getList() != null && (pageIndex == 1 || !result.getList().isEmpty())) {
            listAdapter.setItems(pageIndex == 1, result.getList());
        }
        if (listAdapter.getItemCount() == 0) {
            emptyLayout.setErrorType(15);
        }
    }

    @Override
    public void handleStraitCircleCommentListResult(CommentListResponse result) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // refreshComplete gets the total page count when the response supplies it. A null response
        // uses the one-argument form.
        if (result == null) {
            recyclerView.refreshComplete(pageSize);
        } else {
            recyclerView.refreshComplete(pageSize, result.getPages());
        }
        // Only status 200 updates the list. Other statuses leave the items as they were and the
        // empty layout hidden.
        if (result != null && result.status == 200) {
            if (result.getList() != null && (pageIndex == 1 || !result.getList().isEmpty())) {
                listAdapter.setItems(pageIndex == 1, result.getList());
            }
            if (listAdapter.getItemCount() == 0) {
                emptyLayout.setErrorType(15);
            }
        }
    }

}
