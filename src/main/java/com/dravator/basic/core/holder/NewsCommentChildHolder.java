/*
 * Binds one entry of a comment's nested reply list, including the synthetic view-all row. It
 * builds the shown string from the reply's text, a username prefix and, optionally, the replied-to
 * user. The string goes to the shrinkable text view once layout has run. Depending on the measured
 * line count, either the view's expand/collapse callbacks or a plain click reach the adapter's
 * comment listener, which the parent comment holder supplies.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.model.response.news.CommentBean;

import app.adapter.CommentAdapter;

public class NewsCommentChildHolder extends BaseItemHolder<CommentAdapter, XYBaseViewHolder, CommentBean> {

    public NewsCommentChildHolder(CommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, CommentBean item, int position) {
        String headName;
        String content;
        ShrinkTextView tvContent = holder.getView(R.id.tv_comment_child_content);
        // Size and colour are set on every bind because a recycled view can move between a
        // view-all row and an ordinary reply.
        if (item.isViewAllReplies()) {
            tvContent.setTextSize(12);
            tvContent.setContentColor(R.color.theme_second_text_color);
        } else {
            tvContent.setTextSize(16);
            tvContent.setContentColor(R.color.theme_black);
        }
        // txt takes priority over content whenever it is non-empty; the view-all row carries its
        // total count in txt.
        if (TextUtils.isEmpty(item.getTxt())) {
            content = item.getContent();
        } else {
            content = item.getTxt();
        }
        // An empty id marks the view-all row, which shows its text alone. A reply to the first
        // comment reads name plus a full-width colon. A reply to another reply adds the reply
        // label and the target name, set off by tabs.
        if (!TextUtils.isEmpty(item.getId())) {
            if (TextUtils.equals(item.getFirstCommentId(), item.getReplyId())) {
                headName = String.format("%s%s", String.format("%s%s", item.getUsername(), "："), content);
            } else {
                headName = String.format("%s%s", String.format("%s%s%s%s", item.getUsername(), "\t" + holder.getContext().getString(R.string.string_comment_reply) + "\t", item.getReplyUsername(), "："), content);
            }
        } else {
            headName = content;
        }
        // The head length is the username's length even when the prefix also holds the reply label
        // and target name; an empty name gives 0.
        tvContent.setHeadContentLength(TextUtils.isEmpty(item.getUsername()) ? 0 : item.getUsername().length());
        String expand = headName;
        // Posted so the width is read after layout. The bean's hasExpand flag picks the expanded
        // or closed form, and the parent holder sets that flag in its onReply callback.
        tvContent.post(() -> {
            tvContent.setContentWidth(tvContent.getWidth());
            if (item.isHasExpand()) {
                tvContent.setExpandText(expand);
            } else {
                tvContent.setCloseText(expand);
            }
            // With three or more lines, expanding reports onReply, and collapsing clears the flag
            // and reports onPraise. Shorter text reports onPraise on a plain click.
            if (tvContent.getLineCount() >= 3) {
                tvContent.setContentListener(new ShrinkTextView.ContentToggleListener() {
                    @Override
                    public void onExpand() {
                        if (getAdapter().getCommentListener() != null) {
                            getAdapter().getCommentListener().onReply(position, item);
                        }
                    }

                    @Override
                    public void onCollapse() {
                        item.setHasExpand(false);
                        if (getAdapter().getCommentListener() != null) {
                            getAdapter().getCommentListener().onPraise(position, item);
                        }
                    }
                });
            }else {
                tvContent.setOnClickListener(v -> {
                    if (getAdapter().getCommentListener() != null) {
                        getAdapter().getCommentListener().onPraise(position, item);
                    }
                });
            }
        });
    }
}
