/*
 * Binds one IntegralDetailResponse row of an IntegralAdapter list into the title, time and points
 * views.
 */
package com.dravator.basic.me.holder;

import androidx.annotation.NonNull;

import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.integral.IntegralDetailResponse;
import com.dravator.basic.me.R;

import app.me.adapter.IntegralAdapter;

/**
 * One points record of the user's: what earned it, when, and the points.
 */
public class IntegralHolder extends RecyclerItemBinder<IntegralAdapter, XYBaseViewHolder, IntegralDetailResponse> {

    public IntegralHolder(IntegralAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, IntegralDetailResponse data, int position) {
        holder.setText(R.id.tv_title, data.getName());
        // The creation time is shown exactly as it arrives, with no DateUtils formatting.
        holder.setText(R.id.tv_time, data.getCreateTime());
        // The points always carry a leading plus sign, so 5 shows as "+5".
        holder.setText(R.id.tv_integral, "+" + data.getIntegral());
    }
}
