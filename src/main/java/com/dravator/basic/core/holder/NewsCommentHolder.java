/*
 * Binds a top-level comment together with a nested list of its replies. The header, date, pin
 * label, praise state and more button are filled as in the detail holder. A fresh CommentAdapter
 * is then built for the replies, ending in a synthetic view-all row when there are more than two.
 * The body is set after layout. The nested adapter's callbacks are wired back to this adapter's
 * item click listener, so taps inside the reply list are reported with the parent's position.
 */
package com.dravator.basic.core.holder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.utils.AppEnvUtils;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.CommentAdapter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import account.AccountUtils;

public class NewsCommentHolder extends BaseItemHolder<CommentAdapter, XYBaseViewHolder, CommentBean> {


    public NewsCommentHolder(CommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, CommentBean item, int position) {

        int placeholder = AppEnvUtils.useDefaultHeadDg() ? R.drawable.ic_default_head_dg : R.drawable.ic_circle_replace;
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, holder.getContext(), holder.getImageView(R.id.iv_head), item.getHeadImg(), placeholder, placeholder);

        TextView commentAction = holder.getTextView(R.id.iv_comment_action);
        int commentNum = item.getChildNum();
        commentAction.setText(commentNum == 0 ? "" : String.valueOf(commentNum));
        commentAction.setVisibility(getAdapter().isDetailMode() ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(item.getUsername())) {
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


        TextView top = holder.getTextView(R.id.tv_top);
        // The pin label shows only when the group feature variant is on and the comment's top flag
        // is 1; it takes the theme colour.
        if (AppFeatureConfig.isGroupVariantAlt() && item.getTop() == 1) {
            top.setVisibility(View.VISIBLE);
            top.setTextColor(AppThemeInstance.getInstance().getThemeColor());
        } else {
            top.setVisibility(View.GONE);
        }

        TextView tvPraise = holder.findViewById(R.id.tv_comment_praise);

        Drawable drawable;
        if (item.getIsPraise() == 0) {
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_xs);
            tvPraise.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.black_comment));
        } else {
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_selected_xs);
            int color = AppThemeInstance.getInstance().getThemeColor();
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            tvPraise.setTextColor(color);
        }
        tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvPraise.setText(NumberFormatUtils.formatCount(item.getPraiseNum()));

        ImageView ivMore = holder.getView(R.id.iv_more);
        ivMore.setVisibility(AccountUtils.isCurrentUser(item.getUserId()) ? View.VISIBLE : View.GONE);
        LRecyclerView lRecyclerView = holder.getView(R.id.rlv_child_comment);
        // A new adapter and wrapper are built on every bind, so no reply-list state carries over
        // from a comment bound earlier in this view.
        CommentAdapter<CommentBean> adapter = new CommentAdapter<>(holder.getContext());
        LRecyclerViewAdapter LRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        if (item.getList() != null && !item.getList().isEmpty()) {
            lRecyclerView.setVisibility(View.VISIBLE);
            // Example: childNum 5 with two loaded replies appends a row whose txt is the total
            // string formatted with 5. The child holder sees that row's empty id and shows the
            // text alone, in the smaller style.
            if (item.getChildNum() > 2) {
                // the third child entry becomes a "view all replies" item
                CommentBean viewAllReplies = new CommentBean();
                viewAllReplies.setViewAllReplies(true);
                viewAllReplies.setTxt(String.format(holder.getContext().getString(R.string.string_child_total), item.getChildNum()));
                // The bean's own list is changed in place. A list of 3 is overwritten at index 2;
                // a list of 2 grows to 3. Later binds of that bean find the row in the last slot
                // and overwrite it, so the row is not added twice.
                int lastIndex = item.getList().size() - 1;
                if (item.getList().size() == 3 || TextUtils.isEmpty(item.getList().get(lastIndex).getId())) {
                    item.getList().set(lastIndex, viewAllReplies);
                } else {
                    item.getList().add(viewAllReplies);
                }
            }
            lRecyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            adapter.setCommentType(12);
            adapter.setItems(true, item.getList());
            lRecyclerView.setAdapter(LRecyclerViewAdapter);
            // With load-more and pull-to-refresh off, the nested list shows only the replies the
            // bean already carries.
            lRecyclerView.setLoadMoreEnabled(false);
            lRecyclerView.setPullRefreshEnabled(false);
        } else {
            lRecyclerView.setVisibility(View.GONE);
        }

        String expand;
        if (TextUtils.isEmpty(item.getTxt())) {
            expand = item.getContent();
        } else {
            expand = item.getTxt();
        }
        // Unlike the reply holders, the top-level body gets no head prefix and always uses the
        // closed form.
        ShrinkTextView textView = holder.getView(R.id.tv_comment_content);
        textView.post(() -> {
            textView.setContentWidth(textView.getWidth());
            textView.setCloseText(expand);
        });



        // Without an item click listener, the nested adapter gets no comment listener either; the
        // child holder checks for null before calling it.
        if (getAdapter().getItemViewClickListener() != null) {
            commentAction.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
            tvPraise.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
            ivMore.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
            // Only a reply row with an empty id, which is the view-all row, forwards its click.
            // The click is reported on the whole reply list at the parent's position.
            adapter.setItemClickListener((replyPosition, reply, v) -> {
                if(TextUtils.isEmpty(adapter.getItems().get(replyPosition).getId())){
                    getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), lRecyclerView, position);
                }
            });
            // onPraise, which the child holder fires on a plain click or on collapse, is reported
            // as a click on the reply list. onReply only marks the tapped reply bean expanded, so
            // its next bind shows the expanded text; the item parameter there is the reply, not
            // this comment.
            adapter.setCommentListener(new CommentAdapter.CommentListener() {
                @Override
                public void onPraise(int postion, CommentBean item) {
                    getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), lRecyclerView, position);
                }

                @Override
                public void onReply(int position, CommentBean item) {
                    item.setHasExpand(true);
                }
            });
        }
    }
}
