/*
 * Pages through the user's points records. loadData sends requestPage with pageParams, built from
 * the shared pageIndex and pageSize, and appendList takes the reply on the main thread. appendList
 * advances pageIndex after each page, so onLoadMore just loads again, while onRefresh cancels any
 * pending request and resets pageIndex to 1. IntegralDaysTaskFragment replaces only requestPage
 * and reuses the rest.
 */
package com.dravator.basic.me.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.core.holder.XYBaseViewHolder;

import java.util.HashMap;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.me.adapter.IntegralAdapter;
import app.network.UserApiService;
import app.state.UserManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The "points detail" tab of the points page: the user's points records, newest first, page by
 * page; pull to refresh, scroll to load more.
 */
@Route(path = "/me/activity/IntegralFragment")
public class IntegralFragment extends BaseLRecyclerViewFragment<Object, XYBaseViewHolder> {

    /**
     * Holds the latest request so that onRefresh and onDestroy can dispose it.
     */
    public Disposable request;

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new IntegralAdapter<Object>(getActivity());
    }

    @Override
    public void loadData() {
        // On error, this passes 0 and the error's message to handleError.
        request = requestPage(RetrofitManager.getInstance().create(UserApiService.class)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::appendList, e -> handleError(0, e.getMessage()));
    }

    /** The request for the page pageIndex of this tab's rows. */
    public Observable<? extends List<?>> requestPage(UserApiService api) {
        return api.getIntegralDetailList(pageParams());
    }

    public HashMap<String, String> pageParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /** Page 1 replaces the rows, later pages append; a short page is the last. */
    public void appendList(List<?> list) {
        // With pageSize 20 and pageIndex 1, a reply of 12 rows replaces the list and moves
        // pageIndex to 2; because 12 is fewer than 20, further loading is turned off.
        adapter.setItems(pageIndex == 1, (List) list);
        pageIndex++;
        recyclerView.refreshComplete(list.size());
        recyclerView.setNoMore(list.size() < pageSize);
        emptyLayout.setErrorType(adapter.getItemCount() == 0 ? 9 : 4);
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Cancelling first stops a late reply for the old page from being appended after the
        // reset.
        if (request != null) {
            request.dispose();
        }
        pageIndex = 1;
        loadData();
    }

    @Override
    public void itemClick(int position, Object item, View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.dispose();
        }
    }
}
