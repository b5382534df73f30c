/*
 * Binds one PostCommentData to a comment row, filling only the user and text views.
 */
package com.dravator.basic.me.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.strait.PostCommentData;
import com.dravator.basic.me.R;

/**
 * A comment on a community post: who wrote it and what.
 */
public class StraitCircleCommentHolder extends BaseItemHolder<RecyclerView.Adapter, XYBaseViewHolder, PostCommentData> {

    public StraitCircleCommentHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, PostCommentData item, int position) {
        // Only these two fields are set; the date and link views used by the other comment rows
        // are left untouched.
        holder.setText(R.id.tv_user, item.getUserName());
        holder.setText(R.id.tv_end_content, item.getContent());
    }
}
