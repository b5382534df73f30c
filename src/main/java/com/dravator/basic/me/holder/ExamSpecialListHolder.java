/*
 * Binds one ExamSpecialBean row of an ExamListAdapter list, writing only its title into tv_title.
 */
package com.dravator.basic.me.holder;

import androidx.annotation.NonNull;

import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.ExamSpecialBean;
import com.dravator.basic.me.R;

import app.me.adapter.ExamListAdapter;

/**
 * A special quiz: its title.
 */
public class ExamSpecialListHolder extends RecyclerItemBinder<ExamListAdapter, XYBaseViewHolder, ExamSpecialBean> {

    /**
     * Hands the owning adapter to RecyclerItemBinder.
     */
    public ExamSpecialListHolder(ExamListAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, ExamSpecialBean data, int position) {
        // The position is not used.
        holder.setText(R.id.tv_title, data.getTitle());
    }
}
