/*
 * Binds one MediaCommentListResponse to a comment row that uses the same view ids as the news
 * comment row: user, date, text and link title.
 */
package com.dravator.basic.me.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.MediaCommentListResponse;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.me.R;

/**
 * A comment on a media account's content: who wrote it, when, what, and the content's title.
 */
public class MediaCommentHolder extends BaseItemHolder<RecyclerView.Adapter, XYBaseViewHolder, MediaCommentListResponse> {

    public MediaCommentHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, MediaCommentListResponse item, int position) {
        holder.setText(R.id.tv_user, item.getUserName());
        // The creation time goes through DateUtils.formatTime with its flag set to true, as in the
        // news comment row.
        holder.setText(R.id.tv_date, DateUtils.formatTime(item.getCreateTime(), true));
        holder.setText(R.id.tv_end_content, item.getContent());
        // The content's title goes into the link view.
        holder.setText(R.id.tv_link, item.getContentTitle());
    }
}
