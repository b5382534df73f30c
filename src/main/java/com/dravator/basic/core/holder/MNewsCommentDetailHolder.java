/*
 * Binds a top-level comment row: avatar, name, region, date, like state and count, reply count,
 * and the comment text in a collapsible ShrinkTextView. The reply count shows only in the
 * adapter's detail mode, and the more icon only on the user's own comments. The reply-count, like
 * and more views all report taps through the adapter's single item-click listener with the item
 * position. That listener tells them apart by the view passed in.
 */
package com.dravator.basic.core.holder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.CommentAdapter;
import app.adapter.BaseRecyclerAdapter;

import account.AccountUtils;

public class MNewsCommentDetailHolder extends BaseItemHolder<CommentAdapter, XYBaseViewHolder, MNewsCommentResponse> {
    public MNewsCommentDetailHolder(CommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, MNewsCommentResponse mNewsCommentResponse, final int position) {


        // The default avatar, used as both the placeholder and the error image, depends on the
        // site setting.
        int resId = SiteConfig.useDgDefaultHead() ? R.drawable.ic_default_head_dg : R.drawable.ic_circle_replace;
        ImageLoader.display(ImageLoader.TYPE_CIRCLE, holder.getContext(), holder.getImageView(R.id.iv_head), mNewsCommentResponse.getUserPortrait(), resId, resId);
        //评论回复数
        TextView textViewAction = holder.getTextView(R.id.iv_comment_action);
        int commentCount = mNewsCommentResponse.getChildNum();
        // A count of 0 shows blank text rather than "0".
        textViewAction.setText(commentCount == 0 ? "" : String.valueOf(commentCount));
        textViewAction.setVisibility(getAdapter().isDetailMode() ? View.VISIBLE : View.GONE);
        //评论人
        if (TextUtils.isEmpty(mNewsCommentResponse.getUserName())) {
            // INVISIBLE keeps the name's space, so the rest of the row does not shift.
            holder.setVisibility(R.id.tv_user_name, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tv_user_name, View.VISIBLE);
            holder.setText(R.id.tv_user_name, mNewsCommentResponse.getUserName());
        }
        String region = mNewsCommentResponse.getRegion();
        if (TextUtils.isEmpty(region)) {
            holder.setVisibility(R.id.tv_comment_ip, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_comment_ip, View.VISIBLE);
            holder.setText(R.id.tv_comment_ip, holder.getContext().getString(R.string.from_format, region));
        }
        holder.setText(R.id.tv_comment_date, SiteConfig.useRelativeTime() ? DateUtils.formatRelative(mNewsCommentResponse.getCreateTime()) : DateUtils.formatDate(mNewsCommentResponse.getCreateTime(), false));

        TextView tvCommentPraise = holder.findViewById(R.id.tv_comment_praise);
        Drawable drawable = null;
        // Only 0 means not liked. Any other value shows the selected icon tinted with the theme
        // colour via SRC_ATOP, and the count in that colour.
        if (mNewsCommentResponse.getIsPraise() == 0) {
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_xs);
            tvCommentPraise.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.black_comment));
        } else {
            int themeColor = AppThemeInstance.getInstance().getThemeColor();
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_selected_xs);
            if (drawable != null)
                drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            tvCommentPraise.setTextColor(themeColor);
        }
        tvCommentPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvCommentPraise.setText(NumberFormatUtils.formatCount(mNewsCommentResponse.getPraiseNum()));
        String content = mNewsCommentResponse.getContent();
        ShrinkTextView tvCommentChildContent = holder.getView(R.id.tv_comment_content);
        String comment = content;
        String replyHead = "";
        // Any level other than 2 is treated as a reply and gets "name\t<reply>\ttarget：" before
        // the content; level 2 shows the content alone.
        if (mNewsCommentResponse.getLevel() != 2) {
            //三级评论
            replyHead = String.format("%s%s%s%s", mNewsCommentResponse.getUserName() + "\t", holder.getContext().getString(R.string.string_comment_reply) + "\t", mNewsCommentResponse.getBeCommentName(), "：");
            comment = String.format("%s%s", replyHead, content);
        }
        // The head length marks the leading user-name characters for the view. With no reply head,
        // or an empty name, it is 0.
        if (TextUtils.isEmpty(replyHead)) {
            tvCommentChildContent.setHeadContentLength(0);
        } else {
            tvCommentChildContent.setHeadContentLength(TextUtils.isEmpty(mNewsCommentResponse.getUserName()) ? 0 : mNewsCommentResponse.getUserName().length());
        }
        // Copied into an effectively final variable because comment is reassigned and the lambda
        // can only capture effectively final values.
        String finalComment = comment;
        // Posted so the view's laid-out width is known before the collapsed text is set.
        tvCommentChildContent.post(() -> {
            tvCommentChildContent.setViewWidth(tvCommentChildContent.getWidth());
            tvCommentChildContent.setCloseText(finalComment);
        });
        ImageView ivMore = (ImageView) holder.getView(R.id.iv_more);
        ivMore.setVisibility(AccountUtils.isSelf(mNewsCommentResponse.getUserId()) ? View.VISIBLE : View.GONE);

        // Listeners are attached only when the adapter has an item-click listener; the position
        // passed is the one from this bind.
        if (getAdapter().getItemViewClickListener() != null) {
            holder.getView(R.id.iv_comment_action).setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick((BaseRecyclerAdapter) getAdapter(), v, position));
            tvCommentPraise.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick((BaseRecyclerAdapter) getAdapter(), v, position));
            ivMore.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick((BaseRecyclerAdapter) getAdapter(), v, position));
        }
    }
}
