/*
 * Renders one reply row inside a comment's nested list. A header of "user：" or "user reply
 * replyUser：" is put in front of the text, and its length and the formatted time are handed to
 * ShrinkTimerTextView. After layout, the text is shown expanded or collapsed according to the
 * item's hasExpand flag. Expand and collapse events go to the adapter's CommentListener as onReply
 * and onPraise, which the parent holder uses to set that flag and to report child taps. Rows with
 * an empty id are placeholder rows and show only styled text.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTimerTextView;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.CommentAdapter;

public class NewsCommentPopChildHolder extends BaseItemHolder<CommentAdapter, XYBaseViewHolder, CommentBean> {


    public NewsCommentPopChildHolder(CommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, CommentBean item, int position) {
        CommentAdapter adapter = getAdapter();
        ShrinkTimerTextView tvChildCommentContent = holder.getView(R.id.tv_comment_child_content);
        // Uses txt when it is present and falls back to content; the placeholder rows built by the
        // parent carry only txt.
        String content = TextUtils.isEmpty(item.getTxt()) ? item.getContent() : item.getTxt();
        String date = SiteConfig.useCompactTime() ? DateUtils.formatCompactTime(item.getCreateTime()) : DateUtils.formatCommentTime(item.getCreateTime(), false);

        String commentContentStr;
        // A reply aimed at the thread's first comment, or one without a reply target name, shows
        // just the author. Otherwise the tab-padded reply word sits between the author and the
        // target.
        if (TextUtils.equals(item.getFirstCommentId(), item.getReplyId())) {
            commentContentStr = String.format("%s%s", item.getUsername(), "：");
        } else {
            if (TextUtils.isEmpty(item.getReplyUsername())) {
                commentContentStr = String.format("%s%s", item.getUsername(), "：");
            } else {
                String reply = "\t" + holder.getContext()
                        .getString(R.string.string_comment_reply) + "\t";
                commentContentStr = String.format("%s%s%s%s", item.getUsername(), reply, item.getReplyUsername(), "：");
            }
        }
        if (!TextUtils.isEmpty(item.getId())) {
            // The header length lets the view treat the first characters as the name prefix; for
            // example, "Amy：" gives 4.
            tvChildCommentContent.setHeadContentLength(commentContentStr.length());
            tvChildCommentContent.setTime(date);
            // Deferred with post so that getWidth returns the measured width. Before layout it
            // would be 0, and the shrink calculation would have no width to work with.
            tvChildCommentContent.post(() -> {
                tvChildCommentContent.setShrinkWidth(tvChildCommentContent.getWidth());
                if (item.isHasExpand()) {
                    tvChildCommentContent.setExpandText(commentContentStr + content);
                } else {
                    tvChildCommentContent.setCloseText(commentContentStr + content);
                }
                // Only text that reaches three lines gets the expand/collapse listener; shorter
                // text gets a plain click that reports onPraise.
                if (tvChildCommentContent.getLineCount() >= 3) {
                    tvChildCommentContent.setContentListener(new ShrinkTimerTextView.ExpandListener() {
                        @Override
                        public void onExpand() {
                            if (adapter.getCommentListener() != null) {
                                adapter.getCommentListener().onReply(position, item);
                            }
                        }

                        @Override
                        public void onCollapse() {
                            // Clearing the flag makes a later rebind show the collapsed text
                            // again.
                            item.setHasExpand(false);
                            if (adapter.getCommentListener() != null) {
                                adapter.getCommentListener().onPraise(position, item);
                            }
                        }
                    });
                } else {
                    tvChildCommentContent.setOnClickListener(v -> {
                        if (adapter.getCommentListener() != null) {
                            adapter.getCommentListener().onPraise(position, item);
                        }
                    });
                }
            });
        } else {
            // Placeholder branch: characters from index 6 to the end are drawn at 70% size in
            // grey. The text needs at least 6 characters, or setSpan throws.
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), 6, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 6, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvChildCommentContent.setText(spannableString);
        }
    }

}
