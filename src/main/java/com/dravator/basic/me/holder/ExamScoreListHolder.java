/*
 * Binds one ExamScoreListBean.Score row of an ExamListAdapter list, filling the title and score
 * views from the same item.
 */
package com.dravator.basic.me.holder;

import androidx.annotation.NonNull;

import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.user.ExamScoreListBean;
import com.dravator.basic.me.R;

import app.me.adapter.ExamListAdapter;

/**
 * An answered quiz of the user's: its title and the score.
 */
public class ExamScoreListHolder extends RecyclerItemBinder<ExamListAdapter, XYBaseViewHolder, ExamScoreListBean.Score> {

    /**
     * Hands the owning adapter to RecyclerItemBinder.
     */
    public ExamScoreListHolder(ExamListAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(@NonNull XYBaseViewHolder holder, ExamScoreListBean.Score data, int position) {
        holder.setText(R.id.tv_title, data.getTitle());
        // The score goes to the view as the Score getter returns it, with no prefix or formatting.
        holder.setText(R.id.tv_score, data.getScore());
    }
}
