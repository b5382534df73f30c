/*
 * Binds a single comment in the detail view: avatar, reply count, name, region, date, praise state
 * and body text, plus a more button on the current user's comments. Unless the comment answers the
 * first comment directly, its body starts with a prefix naming the user being replied to. The text
 * is set on the shrinkable view after layout, so its width is known. Clicks on the reply-count,
 * praise and more views all go to the adapter's item click listener with the bound position.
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
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.utils.AppEnvUtils;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.CommentAdapter;

import account.AccountUtils;

public class NewsCommentDetailHolder extends BaseItemHolder<CommentAdapter, XYBaseViewHolder, CommentBean> {


    public NewsCommentDetailHolder(CommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, CommentBean item, int position) {
        // The same drawable serves as placeholder and error image; an environment switch picks
        // which one.
        int placeholder = AppEnvUtils.useDefaultHeadDg() ? R.drawable.ic_default_head_dg : R.drawable.ic_circle_replace;
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, holder.getContext(), holder.getImageView(R.id.iv_head), item.getHeadImg(), placeholder, placeholder);

        TextView commentAction = holder.getTextView(R.id.iv_comment_action);
        int commentNum = item.getChildNum();
        // A zero count shows no text rather than "0", and the count view is shown only in the
        // adapter's detail mode.
        commentAction.setText(commentNum == 0 ? "" : String.valueOf(commentNum));
        commentAction.setVisibility(getAdapter().isDetailMode() ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(item.getUsername())) {
            // INVISIBLE keeps the name's space in the layout so the views around it do not move.
            // The region line below is removed entirely when empty.
            holder.setVisibility(R.id.tv_user_name, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tv_user_name, View.VISIBLE);
            holder.setText(R.id.tv_user_name, item.getUsername());
        }
        String region = item.getRegion();
        if (TextUtils.isEmpty(region)) {
            holder.setVisibility(R.id.tv_comment_ip, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_comment_ip, View.VISIBLE);
            holder.setText(R.id.tv_comment_ip, holder.getContext().getString(R.string.from_format, region));
        }

        holder.setText(R.id.tv_comment_date, AppEnvUtils.useShortDate() ? DateUtils.formatDateShort(item.getCreateTime()) : DateUtils.formatDateTime(item.getCreateTime(), false));
        TextView tvPraise = holder.findViewById(R.id.tv_comment_praise);
        Drawable drawable;
        // A value of 0 means not praised: plain icon and the comment text colour. Any other value
        // uses the selected icon, tinted with the theme colour through SRC_ATOP, and gives the
        // count the same colour.
        if (item.getIsPraise() == 0) {
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_xs);
            tvPraise.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.black_comment));
        } else {
            int color = AppThemeInstance.getInstance().getThemeColor();
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_selected_xs);
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            tvPraise.setTextColor(color);
        }
        tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvPraise.setText(NumberFormatUtils.formatCount(item.getPraiseNum()));

        String content;
        if (TextUtils.isEmpty(item.getTxt())) {
            content = item.getContent();
        } else {
            content = item.getTxt();
        }
        // reply prefix "user \treply\t target："; empty when answering the first comment
        String head = "";
        String expand;
        ShrinkTextView tvContent = holder.getView(R.id.tv_comment_content);
        // Example: "Ann" replying to "Bob" gets a prefix holding Ann, the reply label and Bob, and
        // a head length of 3. A reply to the first comment has no prefix and a head length of 0.
        if (!TextUtils.equals(item.getReplyId(), item.getFirstCommentId())) {
            head = String.format("%s%s%s%s", item.getUsername() + "\t", holder.getContext().getString(R.string.string_comment_reply) + "\t", item.getReplyUsername(), "：");
            expand = String.format("%s%s", head, content);
        } else {
            expand = content;

        }
        if (TextUtils.isEmpty(head)) {
            tvContent.setHeadContentLength(0);
        } else {
            tvContent.setHeadContentLength(TextUtils.isEmpty(item.getUsername()) ? 0 : item.getUsername().length());
        }
        // Posted to the view's queue so getWidth returns a measured width rather than the zero of
        // a view not yet laid out. This holder always uses the closed form.
        tvContent.post(() -> {
            tvContent.setContentWidth(tvContent.getWidth());
            tvContent.setCloseText(expand);
        });


        ImageView ivMore = holder.getView(R.id.iv_more);
        // Shown only when AccountUtils.isCurrentUser accepts the comment's user id.
        ivMore.setVisibility(AccountUtils.isCurrentUser(item.getUserId()) ? View.VISIBLE : View.GONE);

        // With no listener, none of the three views gets a click handler.
        if (getAdapter().getItemViewClickListener() != null) {
            holder.getView(R.id.iv_comment_action).setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
            tvPraise.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
            ivMore.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
        }
    }
}
