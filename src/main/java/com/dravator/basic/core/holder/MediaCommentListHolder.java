/*
 * Fills one media comment row from a MediaCommentResult: circular avatar, user name, full-format
 * date and content text. A link view is shown only when the adapter's showAvatar flag is set. The
 * reply button forwards its clicks with this row's position to the adapter's item click listener,
 * attached only if one exists at bind time.
 */
package com.dravator.basic.core.holder;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FolderTextView;
import com.dravator.basic.dao.model.response.subscribe.MediaCommentResult;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.CommentListAdapter;

public class MediaCommentListHolder extends RecyclerItemBinder<CommentListAdapter, XYBaseViewHolder, MediaCommentResult> {
    /**
     * Holds the avatar view from the latest bind and is overwritten on every bindData call.
     */
    ImageView iv;

    public MediaCommentListHolder(CommentListAdapter adapter) {
        super(adapter);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void bindData(XYBaseViewHolder holder, MediaCommentResult model, int position) {
        //头像
        iv = holder.getImageView(R.id.iv_logo);
        ImageLoader.load(ImageLoader.TYPE_CIRCLE, holder.getContext(), iv, model.getUserPortrait(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);

        holder.setText(R.id.tv_user, model.getUserName());

        //时间
        holder.setText(R.id.tv_date, DateUtils.formatTime(model.getCreateTime(), true));

//评论内容
        FolderTextView tvContent = (FolderTextView) holder.itemView.findViewById(R.id.tv_end_content);
        tvContent.setText(model.getContent());
        holder.setVisibility(R.id.tv_link, getAdapter().showAvatar ? View.VISIBLE : View.GONE);


        if (getAdapter().getItemViewClickListener() != null) {
            // The lambda captures position at bind time, so the click reports the position this
            // row was bound with.
            holder.getView(R.id.tv_reply).setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));

        }
    }

}
