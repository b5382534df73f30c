package com.dravator.basic.me.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.me.R;

/**
 * A comment on a news item: who wrote it, when, what, and the title of the news it is on.
 */
public class CommentHolder extends BaseItemHolder<RecyclerView.Adapter, XYBaseViewHolder, CommentBean> {

    public CommentHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, CommentBean item, int position) {
        holder.setText(R.id.tv_user, item.getUsername());
        holder.setText(R.id.tv_date, DateUtils.formatTime(item.getCreateTime(), true));
        holder.setText(R.id.tv_end_content, item.getTxt());
        holder.setText(R.id.tv_link, item.getOriginalTitle());
    }
}
