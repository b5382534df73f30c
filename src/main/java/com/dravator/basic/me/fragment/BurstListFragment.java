/*
 * Lists the user's tips page by page on top of BaseRecyclerFragment. initData and the refresh and
 * load-more callbacks each ask the BurstPresenter for page pageNum of size pageSize, and
 * showBurstList or handleError receives the answer. The submit page is opened with REQUEST_SUBMIT
 * so that a successful submit can trigger a refresh.
 */
package com.dravator.basic.me.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.model.response.burst.BurstDetailResult;
import com.dravator.basic.dao.presenter.burst.BurstPresenter;
import com.dravator.basic.dao.wrapper.burst.BurstWrapper;
import com.dravator.basic.me.R;
import com.dravator.basic.me.activity.BurstDetailActivity;
import com.dravator.basic.me.activity.BurstListActivity;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import app.me.adapter.BurstListAdapter;

/**
 * The user's news tips, page by page; a tip opens its detail, the action on the title bar of the
 * hosting list page (BurstListActivity) opens the submit page, and a tip sent from there reloads
 * the list (the hosting activity hands the result on).
 */
@Route(path = "/me/burstFragment")
public class BurstListFragment extends BaseRecyclerFragment<FragmentBaseRecyclerViewBinding> implements BurstWrapper.View {

    /**
     * Request code of the submit page; onActivityResult reloads only for this code together with
     * RESULT_OK.
     */
    public static final int REQUEST_SUBMIT = 1001;

    public BurstPresenter presenter;

    @Override
    public void setPresenter(BurstWrapper.Presenter presenter) {
        this.presenter = (BurstPresenter) presenter;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new BurstListAdapter();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The fragment's own title bar is hidden: the action sits on the hosting list page's bar.
        if (getActivity() instanceof BurstListActivity) {
            TextView submit = ((BurstListActivity) getActivity()).rightTitleView;
            submit.setText(R.string.burst_submit);
            // navigation with a request code starts the submit page for a result on the hosting
            // activity, not on this fragment.
            submit.setOnClickListener(v -> ARouter.getInstance().build("/me/BurstSubmitActivity").navigation(getActivity(), REQUEST_SUBMIT));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (presenter == null) {
            presenter = new BurstPresenter(context, this);
        }
        presenter.getMyBurst(pageNum, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base call runs first, so the request reads pageNum after the base class has handled
        // the refresh.
        super.onRefresh(refreshLayout);
        presenter.getMyBurst(pageNum, pageSize);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.getMyBurst(pageNum, pageSize);
    }

    @Override
    public void handleError(boolean isRefresh, String code, int id, String defaultMsg) {
        ToastUtils2.showInfo(defaultMsg);
        finishRefreshLayout();
        // The no-data view appears only when nothing is loaded, so a failed load-more keeps the
        // rows already shown.
        if (adapter.getItemCount() == 0) {
            emptyLoad.showNoData();
        }
    }

    @Override
    public void showBurstList(List<BurstDetailResult> list, boolean isAll) {
        noMoreData(isAll);
        finishRefreshLayout();
        // isRefresh picks replace or append. A refresh returning 0 tips empties the list and shows
        // no data, while an empty load-more after 10 rows keeps those 10 and shows success.
        if (isRefresh) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
        if (adapter.getItemCount() == 0) {
            emptyLoad.showNoData();
        } else {
            emptyLoad.showSuccess();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast assumes each adapter item is a BurstDetailResult; its id opens the detail page.
        BurstDetailActivity.startAction(getActivity(), ((BurstDetailResult) adapter.getItem(position)).getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUBMIT && resultCode == Activity.RESULT_OK) {
            // Reuses the pull-to-refresh path with this fragment's refreshLayout, so the new tip
            // appears after a full reload.
            onRefresh(refreshLayout);
        }
    }
}
