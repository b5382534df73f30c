/*
 * Binds a comment in a comment list: avatar, name, date, a body built as an HTML fragment, and a
 * link line built from the bean's original title. Replies show a grey reply marker with the
 * target's name ahead of the body. Flags on the adapter decide whether the reply button and the
 * link line are visible. The reply button forwards clicks to the adapter's item click listener.
 */
package com.dravator.basic.core.holder;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FolderTextView;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.CommentListAdapter;

public class NewsCommentListHolder extends BaseItemHolder<CommentListAdapter, XYBaseViewHolder, CommentBean> {

    /**
     * Holds the avatar view from the most recent bind.
     */
    ImageView iv;

    public NewsCommentListHolder(CommentListAdapter adapter) {
        super(adapter);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void bindData(XYBaseViewHolder holder, CommentBean item, int position) {
        iv = holder.getImageView(R.id.iv_logo);
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, holder.getContext(), iv, item.getHeadImg(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
        holder.setText(R.id.tv_user, item.getUsername());
        holder.setText(R.id.tv_date, DateUtils.formatDateTime(item.getCreateTime(),true));
        StringBuilder contentBuilder = new StringBuilder();
        // Any non-empty reply id adds the marker; unlike the other comment holders, this one does
        // not compare it with the first comment id.
        if (!TextUtils.isEmpty(item.getReplyId())) {
            contentBuilder.append("<font color='#999999'>");
            contentBuilder.append("回复");
            // Names and body text are HTML-encoded before Html.fromHtml parses the string, so a
            // character such as < in user text shows as written. String.valueOf turns a null value
            // into the text "null".
            contentBuilder.append(TextUtils.htmlEncode(String.valueOf(item.getReplyUsername())));
            contentBuilder.append("：");
            contentBuilder.append("</font>");
        }
        if (TextUtils.isEmpty(item.getTxt())) {
            contentBuilder.append(TextUtils.htmlEncode(String.valueOf(item.getContent())));
        } else {
            contentBuilder.append(TextUtils.htmlEncode(String.valueOf(item.getTxt())));
        }

        FolderTextView folderTextView = holder.itemView.findViewById(R.id.tv_end_content);
        folderTextView.setText(Html.fromHtml(contentBuilder.toString()));
        holder.setText(R.id.tv_link, "原文: " + item.getOriginalTitle());
        // The reply button follows the adapter's showReply flag. The source link follows the adapter's
        // showAvatar flag.
        holder.setVisibility(R.id.tv_reply, getAdapter().isShowReply() ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.tv_link, getAdapter().showAvatar ? View.VISIBLE : View.GONE);

        // Only the reply button gets a handler, and none is set when the listener is null.
        if (getAdapter().getItemViewClickListener() != null) {
            holder.getView(R.id.tv_reply).setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
        }
    }

}
