package com.dravator.basic.me.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.integral.BeansDetailBean;
import com.dravator.basic.me.R;

import java.util.HashMap;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.network.UserApiService;
import app.state.UserManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The list of BeansDetailActivity: the user's beans records of one month ("yyyyMM") and one type
 * ("" all, "1" income, "2" spending), page by page. It loads once updateData has named the month.
 */
public class BeansDetailFragment extends BaseLRecyclerViewFragment<BeansDetailBean, XYBaseViewHolder> {

    public String month = "";
    public String type = "";
    public Disposable request;

    public static BeansDetailFragment getInstance() {
        return new BeansDetailFragment();
    }

    /** Shows the records of that month and type, from the first page. */
    public void updateData(String month, String type) {
        this.month = month;
        this.type = type;
        pageIndex = 1;
        if (adapter != null) {
            loadData();
        }
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new BeansAdapter(getActivity());
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(month)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("month", month);
        params.put("type", type);
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        if (request != null) {
            request.dispose();
        }
        request = RetrofitManager.getInstance().create(UserApiService.class).getBeansDetailList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::appendList, e -> handleError(0, e.getMessage()));
    }

    /** Page 1 replaces the rows, later pages append; a short page is the last. */
    public void appendList(List<BeansDetailBean> list) {
        adapter.setItems(pageIndex == 1, list);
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
        pageIndex = 1;
        loadData();
    }

    @Override
    public void itemClick(int position, BeansDetailBean item, View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.dispose();
        }
    }

    /** One beans record a row: what it was for, when, and the change. */
    public static class BeansAdapter extends BaseRecyclerAdapter<BeansDetailBean, XYBaseViewHolder> {

        public BeansAdapter(Context context) {
            super(context);
        }

        @Override
        public void convertItem(@NonNull XYBaseViewHolder holder, int position, BeansDetailBean item) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_time, item.getCreateTime());
            holder.setText(R.id.tv_integral, item.getBeans());
        }

        @Override
        public int getViewType(int position) {
            return 0;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_beans_detail;
        }
    }
}
