/*
 * Binds a child reply under a comment into a ShrinkTextView that collapses long text. The text is
 * prefixed with the replier's name and, for deeper replies, the replied-to name. The final text
 * and click handling are set in a posted block once the view has a width, and clicks go to the
 * adapter's comment listener.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import app.adapter.CommentAdapter;

public class MNewsCommentChildHolder extends BaseItemHolder<CommentAdapter, XYBaseViewHolder, MNewsCommentResponse> {
    public MNewsCommentChildHolder(CommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, MNewsCommentResponse mNewsCommentResponse, final int position) {
        ShrinkTextView tvCommentChildContent = holder.getView(R.id.tv_comment_child_content);
        String content = mNewsCommentResponse.getContent();
        String comment;
        // Items without an id show their content bare. Level 2 gives "name：content"; other levels
        // give "name\t<reply>\ttarget：content".
        if (TextUtils.isEmpty(mNewsCommentResponse.getId())) {
            comment = content;
        } else {
            if (mNewsCommentResponse.getLevel() == 2) {
                //二级评论
                comment = String.format("%s%s", String.format("%s%s", mNewsCommentResponse.getUserName(), "："), content);
            } else {
                //三级评论
                comment = String.format("%s%s", String.format("%s%s%s%s", mNewsCommentResponse.getUserName(), "\t" + holder.getContext().getString(R.string.string_comment_reply) + "\t", mNewsCommentResponse.getBeCommentName(), "："), content);
            }
        }
        // Tells the view how many leading characters are the user name; 0 when none is shown.
        tvCommentChildContent.setHeadContentLength(TextUtils.isEmpty(mNewsCommentResponse.getId()) || TextUtils.isEmpty(mNewsCommentResponse.getUserName()) ? 0 : mNewsCommentResponse.getUserName().length());
        // Posted so getWidth returns the laid-out width the view needs to decide how to shrink the
        // text.
        tvCommentChildContent.post(() -> {
            tvCommentChildContent.setViewWidth(tvCommentChildContent.getWidth());
            // The expanded state lives on the response object, so it survives rebinding the same
            // item.
            if (mNewsCommentResponse.isHasExpand()) {
                tvCommentChildContent.setExpandText(comment);
            } else {
                tvCommentChildContent.setCloseText(comment);
            }
            // Text of three or more lines gets the expand/collapse listener; shorter text opens a
            // reply on tap. Both paths do nothing when the adapter has no comment listener.
            if (tvCommentChildContent.getLineCount() >= 3) {
                tvCommentChildContent.setContentListener(new ShrinkTextView.ContentToggleListener() {
                    @Override
                    public void onExpandClick() {
                        if (getAdapter().getMCommentListener() != null) {
                            getAdapter().getMCommentListener().onPraise(position, mNewsCommentResponse);
                        }
                    }

                    @Override
                    public void onContentClick() {
                        // Clearing the flag makes the next bind of this item show the collapsed
                        // text.
                        mNewsCommentResponse.setHasExpand(false);
                        if (getAdapter().getMCommentListener() != null) {
                            getAdapter().getMCommentListener().onReply(position, mNewsCommentResponse);
                        }
                    }
                });
            } else {
                tvCommentChildContent.setOnClickListener(v -> {
                    if (getAdapter().getMCommentListener() != null) {
                        getAdapter().getMCommentListener().onReply(position, mNewsCommentResponse);
                    }
                });
            }
        });
    }
}
