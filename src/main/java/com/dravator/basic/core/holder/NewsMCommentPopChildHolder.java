/*
 * Binds one second-level comment row. A prefix made of the user name, optionally followed by a
 * reply marker and the replied-to name, is joined with the content and handed to
 * ShrinkTimerTextView together with the formatted time. Rows with an id get collapsible text and
 * callbacks through the adapter's comment listener. Rows without an id show the raw content with a
 * smaller gray tail.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTimerTextView;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;

import app.adapter.CommentAdapter;

/**
 * 评论子布局（二级评论）
 */

public class NewsMCommentPopChildHolder extends RecyclerItemBinder<CommentAdapter, XYBaseViewHolder, MNewsCommentResponse> {


    public NewsMCommentPopChildHolder(CommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, MNewsCommentResponse item, int position) {
        CommentAdapter adapter = getAdapter();
        ShrinkTimerTextView mContentView = holder.getView(R.id.tv_comment_child_content);
        String content = item.getContent();
        // SiteConfig decides whether the creation time goes through formatDateTime or formatTime.
        String publishTime = SiteConfig.useDateTimeFormat() ? DateUtils.formatDateTime(item.getCreateTime())
                : DateUtils.formatTime(item.getCreateTime(), false);
        String userName;
        // Level 2 comments, and comments with no replied-to name, show just "name：". Otherwise the
        // prefix reads name, the tab-padded reply string, the replied-to name and then the colon.
        if (item.getLevel() == 2) {
            userName = String.format("%s%s", item.getUserName(), "：");
        } else if (TextUtils.isEmpty(item.getBeCommentName())) {
            userName = String.format("%s%s", item.getUserName(), "：");
        } else {
            String reply = "\t" + holder.getContext().getString(R.string.string_comment_reply) + "\t";
            userName = String.format("%s%s%s%s", item.getUserName(), reply, item.getBeCommentName(), "：");
        }
        if (!TextUtils.isEmpty(item.getId())) {
            mContentView.setHeadContentLength(userName.length());
            mContentView.setTime(publishTime);
            // Posted so that it runs after layout, when getWidth returns the measured width
            // instead of 0 on a fresh view. The width is passed in before any text is set.
            mContentView.post(() -> {
                mContentView.initWidth(mContentView.getWidth());
                // The item's own expand flag picks expanded or collapsed text, so the choice
                // follows the item when the view is rebound.
                if (item.isHasExpand()) {
                    mContentView.setExpandText(userName + content);
                } else {
                    mContentView.setCloseText(userName + content);
                }
                int lineCount = mContentView.getLineCount();
                // Text of three or more lines gets the expand listener, which reports expand
                // changes and content taps to the adapter's comment listener. Shorter text gets a
                // plain click that triggers a reply. Both paths skip the call when no listener is
                // set.
                if (lineCount >= 3) {
                    mContentView.setContentListener(new ShrinkTimerTextView.ExpandListener() {
                        @Override
                        public void onExpandStateChanged() {
                            if (adapter.getMCommentListener() != null) {
                                adapter.getMCommentListener().onPraise(position, item);
                            }
                        }

                        @Override
                        public void onContentClick() {
                            if (adapter.getMCommentListener() != null) {
                                adapter.getMCommentListener().onReply(position, item);
                            }
                        }
                    });
                } else {
                    mContentView.setOnClickListener(v -> {
                        if (adapter.getMCommentListener() != null) {
                            adapter.getMCommentListener().onReply(position, item);
                        }
                    });
                }
            });
        } else {
            // Characters from index 6 to the end are shrunk to 0.8 size and grayed; content
            // shorter than 6 characters makes setSpan throw.
            SpannableString mSpannableString = new SpannableString(content);
            mSpannableString.setSpan(new RelativeSizeSpan(0.8f), 6, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(new RelativeSizeSpan(0.8f), 6, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 6, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mContentView.setText(mSpannableString);
        }
    }
}
