/*
 * Loads the records through the presenter, starting at initialPage. The presenter answers with
 * handleAuthInfoList or handleError. While isRefreshing is set, a response replaces the rows;
 * otherwise it appends them. A tap opens the detail page through the host activity with request
 * code 1000, and a matching result reloads the list.
 */
package com.dravator.certification.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.base.BaseSmartRefreshFragment;
import com.dravator.basic.dao.model.response.subscribe.AuthInfoListResponse;
import com.dravator.basic.dao.model.response.subscribe.AuthInfoResponse;
import com.dravator.basic.dao.presenter.subscribe.AuthInfoPresenter;
import com.dravator.basic.dao.wrapper.subscribe.AuthInfoWrapper;
import com.dravator.certification.activity.AuthInfoDetailActivity;
import com.dravator.modle_media_certification.R;

/**
 * The user's media certification records (AuthInfoActivity's page), page by page; a tap opens the
 * record in AuthInfoDetailActivity, and when that page comes back with the record's id
 * ("read_TAG") the list is loaded again.
 */
@Route(path = "/mc/activity/AuthInfoFragment")
public class AuthInfoFragment extends BaseSmartRefreshFragment<AuthInfoPresenter> implements AuthInfoWrapper.View {

    @Override
    public void initData() {
        showLoading();
        // initialPage comes from the base class; showLoading runs first, so the loading view
        // covers the wait.
        presenter.requestAuthInfoList(initialPage);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<AuthInfoResponse, BaseViewHolder>(R.layout.item_auth_info) {
            @Override
            protected void convert(BaseViewHolder holder, AuthInfoResponse item) {
                holder.setText(R.id.tv_media_name, item.getMediaName());
                holder.setText(R.id.tv_media_time, item.getModifyTime());
            }
        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseRecyclerAdapter, View view, int position) {
        Intent intent = new Intent(getActivity(), AuthInfoDetailActivity.class);
        // The cast holds because createAdapter's rows are AuthInfoResponse items.
        intent.putExtra("AuthInfoResponse", (AuthInfoResponse) baseRecyclerAdapter.getItem(position));
        // The host activity hands the result back to this fragment.
        getActivity().startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result code equals 1000 and the returned Intent carries a non-null
        // "read_TAG". A return without data leaves the list as it is.
        if (resultCode == 1000 && data != null && data.getStringExtra("read_TAG") != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Starts again from initialPage, and handleAuthInfoList then replaces the rows rather than
        // appending them.
        presenter.requestAuthInfoList(initialPage);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        presenter.requestAuthInfoList(initialPage);
    }

    @Override
    public void setPresenter(AuthInfoWrapper.Presenter presenter) {
    }

    @Override
    public void handleAuthInfoList(AuthInfoListResponse response) {
        // Stops paging once the page number reaches the page count. For example, pageNum 3 of
        // pages 3 ends loading, while 2 of 3 does not.
        noMoreData(response.getPageNum() >= response.getPages());
        // A null list leaves the rows untouched, but the refresh still finishes and the empty
        // check still runs.
        if (response.getList() != null) {
            if (isRefreshing) {
                adapter.setList(response.getList());
            } else {
                adapter.addData(response.getList());
            }
        }
        finishRefreshLayout();
        // The empty layout is hidden before the count check, so the no-content view shown next for
        // zero rows is not hidden again.
        hideEmptyLayout();
        if (adapter.getItemCount() == 0) {
            showNoContent();
        }
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
        // Stops the refresh indicator before the base handleError shows the error.
        finishRefreshLayout();
        handleError(code, msg);
    }
}
