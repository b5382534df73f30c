/*
 * initData turns the "serviceAuthority" argument into selectedIds, turns off loading more and
 * requests the whole list in one call. handleServiceAuthorityList shows the rows and calls
 * loadSuccess. Each checkbox click goes through onItemTick, which updates selectedIds and sends
 * the joined ids. convert reads the same list whenever a row is bound. A failure calls
 * loadDataError.
 */
package com.dravator.certification.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.base.BaseSmartRefreshFragment;
import com.dravator.basic.dao.model.response.subscribe.ServiceAuthorityListResponse;
import com.dravator.basic.dao.presenter.subscribe.AuthPermissionListPresenter;
import com.dravator.basic.dao.wrapper.subscribe.AuthPermissionListWrapper;
import com.dravator.modle_media_certification.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The service permissions of a media application (AuthPermissionListActivity's page): each can be
 * ticked; the ticked ids, each followed by a comma, go to the {@link DataObserver} on every change
 * (the page strips the last comma). The argument "serviceAuthority" (in the same form) ticks the
 * ones already chosen.
 */
@Route(path = "/mc/activity/AuthPermissionListFragment")
public class AuthPermissionListFragment extends BaseSmartRefreshFragment<AuthPermissionListPresenter> implements AuthPermissionListWrapper.View {

    /** The page that gets the load result and the ticked permissions. */
    public interface DataObserver {
        /**
         * Called after a failed list request, once the base error handling has run.
         */
        void loadDataError();

        /**
         * Called after the rows have been set.
         */
        void loadSuccess();

        /**
         * Receives every ticked id followed by a comma, for example "3,5,", or "" when nothing is
         * ticked.
         */
        void serviceItemSelect(String selectItems);
    }

    /**
     * Stays null until setDataObserver is called, and every notification checks it first, so
     * results that arrive earlier reach no page.
     */
    public DataObserver dataObserver;
    /**
     * Holds the ids in the order they were ticked; convert reads it so a rebound row keeps its
     * tick.
     */
    public List<String> selectedIds = new ArrayList<>();

    public void setDataObserver(DataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }

    @Override
    public void initData() {
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("serviceAuthority"))) {
            // String.split drops trailing empty strings, so "3,5," gives ["3", "5"].
            selectedIds.addAll(Arrays.asList(getArguments().getString("serviceAuthority").split(",")));
        }
        // The list arrives in one response, so there is nothing to load beyond it.
        refreshLayout.setEnableLoadMore(false);
        showLoading();
        presenter.requestServiceAuthorityList();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<ServiceAuthorityListResponse.ServiceAuthority, BaseViewHolder>(R.layout.item_auth_permission) {
            @Override
            protected void convert(BaseViewHolder holder, ServiceAuthorityListResponse.ServiceAuthority item) {
                CheckBox checkBox = holder.getView(R.id.cb_permission);
                checkBox.setText(item.getName());
                // The tick comes from selectedIds, not from the reused CheckBox, so a recycled row
                // shows its own item's state.
                checkBox.setChecked(selectedIds.contains(item.getId()));
                // The click listener runs after the CheckBox has toggled itself, so isChecked is
                // the new state.
                checkBox.setOnClickListener(v -> onItemTick(item.getId(), checkBox.isChecked()));
            }
        };
    }

    private void onItemTick(String id, boolean ticked) {
        // Removing the id first means it is never listed twice, and re-ticking moves it to the
        // end. For example, with [3, 5], unticking 3 gives "5,", and ticking it again gives
        // "5,3,".
        selectedIds.remove(id);
        if (ticked) {
            selectedIds.add(id);
        }
        StringBuilder selectItems = new StringBuilder();
        for (String selected : selectedIds) {
            selectItems.append(selected).append(',');
        }
        if (dataObserver != null) {
            dataObserver.serviceItemSelect(selectItems.toString());
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.requestServiceAuthorityList();
    }

    @Override
    public void setPresenter(AuthPermissionListWrapper.Presenter presenter) {
    }

    @Override
    public void handleServiceAuthorityList(ServiceAuthorityListResponse response) {
        finishRefreshLayout();
        hideEmptyLayout();
        // A null list becomes an empty one, so the rows are cleared rather than left stale.
        adapter.setList(response.getList() == null ? new ArrayList<>() : response.getList());
        if (dataObserver != null) {
            dataObserver.loadSuccess();
        }
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
        finishRefreshLayout();
        // The base class shows the error first, and only then is the observer told.
        handleError(code, msg);
        if (dataObserver != null) {
            dataObserver.loadDataError();
        }
    }
}
