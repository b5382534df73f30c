package com.dravator.basic.me.fragment;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.integral.BeansDetailBean;
import com.dravator.basic.me.R;

import java.util.HashMap;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.network.UserApiService;
import io.reactivex.Observable;

/**
 * The list of BeansDetailActivity: the user's beans records of one month ("yyyyMM") and one type
 * ("" all, "1" income, "2" spending), page by page. It loads once updateData has named the month.
 */
public class BeansDetailFragment extends IntegralFragment {

    public String month = "";
    public String type = "";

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
        if (request != null) {
            request.dispose();
        }
        super.loadData();
    }

    @Override
    public Observable<? extends List<?>> requestPage(UserApiService api) {
        HashMap<String, String> params = pageParams();
        params.put("month", month);
        params.put("type", type);
        return api.getBeansDetailList(params);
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
