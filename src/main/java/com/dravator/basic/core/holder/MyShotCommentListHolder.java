/*
 * Fills one comment row from a CommentBean: its date, its content in a FolderTextView, and a link
 * line with the shoot title that is shown only when the adapter's showAvatar flag is set.
 */
package com.dravator.basic.core.holder;

import android.view.View;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FolderTextView;
import com.dravator.basic.dao.model.response.shot.CommentBean;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.CommentListAdapter;

public class MyShotCommentListHolder<T> extends BaseItemHolder<CommentListAdapter, XYBaseViewHolder, T> {

    public MyShotCommentListHolder(CommentListAdapter mAdapter) {
        super(mAdapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, T item, int position) {
        // The cast is unchecked, so every item given to this holder must be a CommentBean.
        CommentBean commentBean = (CommentBean) item;
        String pattern;
        // Dates in the current year are shown without the year; older dates include it.
        if (DateUtils.isThisYear(commentBean.getCreatetime())) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        holder.setText(R.id.tv_date, DateUtils.formatDate(commentBean.getCreatetime(), pattern));
        FolderTextView mFolderTextView = holder.itemView.findViewById(R.id.tv_end_content);
        mFolderTextView.setText(commentBean.getContent());
        holder.setText(R.id.tv_link, "原文: " + commentBean.getShootTitle());
        holder.setVisibility(R.id.tv_link,
                getAdapter().showAvatar ? View.VISIBLE : View.GONE);
    }

}
