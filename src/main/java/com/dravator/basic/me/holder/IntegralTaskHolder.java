/*
 * Binds one IntegralTaskBean row of an IntegralAdapter list into the title, summary and points
 * views.
 */
package com.dravator.basic.me.holder;

import androidx.annotation.NonNull;

import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.integral.IntegralTaskBean;
import com.dravator.basic.me.R;

import app.me.adapter.IntegralAdapter;

/**
 * One daily task: its name, how many times a day it counts, and the points it gives.
 */
public class IntegralTaskHolder extends RecyclerItemBinder<IntegralAdapter, XYBaseViewHolder, IntegralTaskBean> {

    public IntegralTaskHolder(IntegralAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, IntegralTaskBean data, int position) {
        holder.setText(R.id.tv_title, data.getTaskName());
        // The daily limit is formatted into the integral_task_limit string through the row view's
        // context.
        holder.setText(R.id.tv_summary, holder.itemView.getContext().getString(R.string.integral_task_limit, data.getDayLimit()));
        // The points always carry a leading plus sign, so 10 shows as "+10".
        holder.setText(R.id.tv_integral, "+" + data.getIntegral());
    }
}
