/*
 * Binds one comment row: the user name, a round avatar, the formatted date, the comment body with
 * an optional reply prefix, and a reply button. The button reports the comment to the adapter's
 * reply listener.
 */
package com.dravator.basic.core.holder;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FolderTextView;
import com.dravator.basic.dao.model.response.shot.CommentBean;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.CommentListAdapter;

public class ShotCommentListHolder<T> extends RecyclerItemBinder<CommentListAdapter, XYBaseViewHolder, T> {
    /**
     * The adapter is kept here so that the reply click can reach its replyListener.
     */
    private CommentListAdapter mAdapter;
    ImageView iv;

    public ShotCommentListHolder(CommentListAdapter adapter) {
        super(adapter);
        this.mAdapter = adapter;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, T defaultData, int position) {
        CommentBean t = (CommentBean) defaultData;

        // 用户名称
        holder.setText(R.id.tv_user, t.getUserName());
        // 用户头像
        iv = holder.getImageView(R.id.iv_logo);
        // An empty head image URL skips the avatar load.
        if (!TextUtils.isEmpty(t.getHeadImage())) {
            ImageLoader.load(ImageLoader.TYPE_CIRCLE, iv.getContext(), iv, t.getHeadImage());
        }
        // 发布时间
        holder.setText(R.id.tv_date, DateUtils.formatTime(t.getCreatetime()));
        // 正文
        FolderTextView tv = (FolderTextView) holder.itemView.findViewById(R.id.tv_end_content);
        if (!TextUtils.isEmpty(t.getReplyName())) {
            // The reply name and the content are HTML-encoded before they go into the markup, so
            // that markup inside them shows as text. Only the prefix is coloured.
            tv.setText(Html.fromHtml("<font color='#999999'>回复" + TextUtils.htmlEncode(t.getReplyName()) + "：</font>" + TextUtils.htmlEncode(String.valueOf(t.getContent()))));
        } else {
            tv.setText(t.getContent());
        }

        holder.setClickListener(R.id.tv_reply, view -> {
            // The listener is read when the button is tapped, not at bind time, so a listener set
            // later still gets the tap.
            if(mAdapter.replyListener != null){
                mAdapter.replyListener.onReply(t.getId(), t.getUserName());
            }
        });


    }

}
