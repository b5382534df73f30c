/*
 * Searches a media account's items by keyword and shows the results two per row with
 * pull-to-refresh and paging. doSearch stores the keyword and mediaId and starts a refresh.
 * onRefresh resets pageIndex to 1, and requestPaiList sends the page, media id and keyword to
 * PaiListPresenter, whose handlePaiList replaces or appends items and advances pageIndex. loadData
 * must create the presenter first, since requestPaiList does nothing while presenter is null.
 * Tapping an item passes the whole loaded list and the paging state to ShortVideoDetailActivity;
 * the edit icon shows the item's review state.
 */
package com.dravator.basic.subscribe.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.model.params.alrecord.GetMyPaipaiParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaIdCreateResponse;
import com.dravator.basic.dao.presenter.alrecord.PaiListPresenter;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.wrapper.alrecord.PaiListWrapper;
import com.dravator.basic.subscribe.R;

import dialog.DialogUtils;

import app.adapter.BaseRecyclerAdapter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.channel.NewsListHolder;
import app.channel.RouteNavigator;

import subscribe.PaiAdapter;

@Route(path = "/subscribe/fragment/PaiSearchFragment")
public class PaiSearchFragment extends BaseLRecyclerViewFragment implements PaiListWrapper.View, BaseRecyclerAdapter.OnItemViewClickListener {
    public PaiListPresenter presenter;
    public String keyword;
    public String mediaId;
    /**
     * Total page count from the last response, passed on to the detail screen.
     */
    public int pageTotal = 0;

    private void initViews() {
        // Two columns, so each row holds two results.
        GridLayoutManager layoutManager = new GridLayoutManager(fragmentContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        adapter.setItemClickListener(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setOnLoadMoreListener(() -> loadMore());
        recyclerView.setOnRefreshListener(() -> refreshList());
        emptyLayout.setOnClickListener(view -> onRetryClick(view));
    }

    private void loadMore() {
        onLoadMore();
    }

    private void refreshList() {
        onRefresh();
    }

    private void onRetryClick(View view) {
        // A retry tap only reloads once a keyword has been searched; before that it does nothing.
        if (!TextUtils.isEmpty(keyword)) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            onRefresh();
        }
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new PaiAdapter(activity);
    }

    @Override
    public void initRecyclerView() {
        initViews();
        adapter.setItemViewClickListener(this);
    }

    @Override
    public void onLoadMore() {
        requestPaiList();
    }

    @Override
    public void handleRegisterMediaId(MediaIdCreateResponse response) {

    }

    public void doSearch(String keyword, String mediaId) {
        this.mediaId = mediaId;
        this.keyword = keyword;
        ((PaiAdapter) adapter).setKeyword(keyword);
        // An empty keyword sends no request, so the results already shown stay on screen.
        if (!TextUtils.isEmpty(this.keyword)) {
            onRefresh();
        }
    }

    @Override
    public void handleError(boolean isNet, String code, int statusCode, String msg) {
        // Every failure is shown as a network error, whatever code or message came back.
        showNetworkError();
    }

    @Override
    public void handlePaiList(NewsContentResult result) {
        DialogUtils.dismissLoading();
        pageTotal = result.getPages();
        emptyLayout.showContent();
        // pageIndex 1 replaces the list and any later page appends to it.
        adapter.setItems(pageIndex == 1, result.getList());
        recyclerView.refreshComplete(pageSize);
        // Paging stops once the page just loaded reaches the total; with 3 pages, loading page 3
        // sets no-more.
        recyclerView.setNoMore(pageIndex >= result.getPages());
        // pageIndex advances only when the list holds items, so after page 1 loads it is 2 and the
        // next load-more asks for page 2.
        if (adapter.getItems().size() <= 0) {
            showNoData();
        } else {
            pageIndex++;
        }
    }


    @Override
    public void itemClick(int position, Object o, View view) {

        if (FastClickUtils.isFastClick()) {
            return;
        }
        NewsItemBean newsItemBean = (NewsItemBean) o;

        Bundle bundle = new Bundle();
        // The full loaded list is held in NewsListHolder, not in the bundle; the bundle carries
        // only paging and position.
        NewsListHolder.INSTANCE.setPendingNews(adapter.getItems());
        // pageIndex has already been advanced past the last loaded page, so one is taken off to
        // give that page.
        bundle.putInt("page_num", pageIndex - 1);
        bundle.putInt("pages", pageTotal);
        bundle.putInt("mPosition", position);
        bundle.putInt("type", 209);
        bundle.putString("mediaId", mediaId);
        RouteNavigator.navigate("/main/ShortVideoDetailActivity", bundle);
        //统计
        AppStatisticUtils.getInstance().trackEvent(ContentParams.newsItemParams(newsItemBean));
    }

    @Override
    public void itemViewClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The item is read from this fragment's adapter by position, not from the adapter
        // parameter.
        NewsItemBean newsItemBean = (NewsItemBean) this.adapter.getItemOrNull(position);
        if (view.getId() == R.id.iv_pai_edit) {
            if (newsItemBean.getMediaBean() == null) {
                return;
            }
            PromptDialogFragment.DialogBuilder mDialogBuilder = new PromptDialogFragment.DialogBuilder();
            // State 2 gives the "un-reviewed" title and any other state "not passed"; the review
            // note becomes the message.
            mDialogBuilder.setTitle(newsItemBean.getMediaBean().getState() == 2 ? getResources().getString(R.string.string_state_un_reviewed) : getResources().getString(R.string.string_state_not_pass));
            mDialogBuilder.setMessage(newsItemBean.getMediaBean().getAuditMind());
            PromptDialogFragment.newInstance(mDialogBuilder).show(getChildFragmentManager());
        }

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestPaiList();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void loadData() {
        emptyLayout.setErrorType(18);
        // An existing presenter is reused, so repeated loadData calls do not create a second one.
        if (presenter == null) {
            presenter = new PaiListPresenter(activity, this);
        }
        ((PaiAdapter) adapter).defaultViewType = 209;
        presenter.start();
    }

    public final void requestPaiList() {
        // With no presenter yet, a refresh or load-more sends nothing.
        if (presenter != null) {
            GetMyPaipaiParams params = new GetMyPaipaiParams();
            params.setPageNum(pageIndex);
            params.setMediaId(mediaId);
            params.setKeyword(keyword);
            presenter.requestMyPaiList(params);
        }
    }

    @Override
    public void setPresenter(PaiListWrapper.Presenter presenter) {
        this.presenter = (PaiListPresenter) presenter;
    }

}
