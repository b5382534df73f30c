/*
 * Binds one ExamBean row of an ExamListAdapter list for a fixed or random quiz, writing only its
 * title into tv_title.
 */
package com.dravator.basic.me.holder;

import androidx.annotation.NonNull;

import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.ExamBean;
import com.dravator.basic.me.R;

import app.me.adapter.ExamListAdapter;

/**
 * A quiz of the fixed or random kind: its title.
 */
public class ExamListHolder extends RecyclerItemBinder<ExamListAdapter, XYBaseViewHolder, ExamBean> {

    /**
     * Hands the owning adapter to RecyclerItemBinder.
     */
    public ExamListHolder(ExamListAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, ExamBean data, int position) {
        // The position is not used.
        holder.setText(R.id.tv_title, data.getTitle());
    }
}
