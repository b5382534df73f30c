/*
 * Fills one row of a comment list from an MNewsCommentResponse: avatar, reply count, user name,
 * region, date, praise state and count, an owner-only more button, nested replies and a
 * collapsible body text. Each bind builds a fresh CommentAdapter wrapped in an
 * LRecyclerViewAdapter for the nested replies. Clicks on the reply count, praise count, more
 * button and a nested reply's reply action go to the outer adapter's item click listener with this
 * row's position. They are wired only when that listener exists at bind time.
 */
package com.dravator.basic.core.holder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;

import app.adapter.CommentAdapter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import account.AccountUtils;

/**
 * 互动评论
 */
public class MNewsCommentHolder extends RecyclerItemBinder<CommentAdapter, XYBaseViewHolder, MNewsCommentResponse> {

    public MNewsCommentHolder(CommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, MNewsCommentResponse model, final int position) {

        // A site flag chooses the avatar shown while loading and on failure.
        int defaultRes = SiteConfig.useDgHeadIcon() ? R.drawable.ic_default_head_dg : R.drawable.ic_circle_replace;
        ImageLoader.load(ImageLoader.TYPE_CIRCLE, holder.getContext(), holder.getImageView(R.id.iv_head), model.getUserPortrait(), defaultRes, defaultRes);

        TextView iv_comment_action = holder.getTextView(R.id.iv_comment_action);
        int childNum = model.getChildNum();
        // A zero reply count shows empty text rather than "0". The count view is shown only in the
        // adapter's detail mode.
        iv_comment_action.setText(childNum == 0 ? "" : String.valueOf(childNum));
        iv_comment_action.setVisibility(getAdapter().isDetailMode() ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(model.getUserName())) {
            // INVISIBLE keeps the name's space in the layout, while an empty region below
            // collapses fully with GONE.
            holder.setVisibility(R.id.tv_user_name, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tv_user_name, View.VISIBLE);
            holder.setText(R.id.tv_user_name, model.getUserName());
        }
        String region = model.getRegion();
        if (TextUtils.isEmpty(region)) {
            holder.setVisibility(R.id.tv_comment_ip, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_comment_ip, View.VISIBLE);
            holder.setText(R.id.tv_comment_ip, holder.getContext().getString(R.string.from_format, region));
        }
        // A site flag chooses short or full date formatting.
        holder.setText(R.id.tv_comment_date, SiteConfig.useShortDate() ?
                DateUtils.formatCommentTime(model.getCreateTime())
                : DateUtils.formatTime(model.getCreateTime(), false));
        TextView tvLikeNum = (TextView) holder.findViewById(R.id.tv_comment_praise);
        Drawable drawableLeft;
        // getIsPraise() of 0 shows the plain icon and comment colour. Any other value shows the
        // selected icon, tinted through SRC_ATOP with the app theme colour, and paints the count
        // in that colour too.
        if (model.getIsPraise() == 0) {
            drawableLeft = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_xs);
            tvLikeNum.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.black_comment));
        } else {
            int colorTheme = AppThemeInstance.getInstance().getThemeColor();
            drawableLeft = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_selected_xs);
            if (drawableLeft != null) {
                drawableLeft.setColorFilter(colorTheme, PorterDuff.Mode.SRC_ATOP);
            }
            tvLikeNum.setTextColor(colorTheme);
        }
        // The icon and count are set on every bind, overwriting whatever a recycled row showed
        // before.
        tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        tvLikeNum.setText(NumberFormatUtils.formatCount(model.getPraiseNum()));

        ImageView iv_more = (ImageView) holder.getView(R.id.iv_more);

        //用户只能删除自己评论
        iv_more.setVisibility(AccountUtils.isSelf(model.getUserId()) ? View.VISIBLE : View.GONE);

        // 二级回复
        final LRecyclerView rlv_child_comment = (LRecyclerView) holder.getView(R.id.rlv_child_comment);
        // The child adapter and wrapper are created even when there are no replies, but they are
        // attached only in the branch below.
        final CommentAdapter adapter = new CommentAdapter<MNewsCommentResponse>(holder.getContext());
        final LRecyclerViewAdapter mWrapperRvAdapter = new LRecyclerViewAdapter(adapter);
        if (model.getList() == null || model.getList().isEmpty()) {
            rlv_child_comment.setVisibility(View.GONE);
        } else {
            rlv_child_comment.setVisibility(View.VISIBLE);
            // With more than two replies, the last visible row becomes a summary row showing the
            // total. It replaces slot 2 when there are already three entries and is appended
            // otherwise. A copy of the model's list is changed, so every bind starts again from
            // the replies alone: two replies and childNum 5 always become three entries.
            List<MNewsCommentResponse> childList = new ArrayList<>(model.getList());
            // Take three replies with childNum 7: slot 2 becomes the total row, so two real
            // replies and the summary are shown.
            if (model.getChildNum() > 2) {
                MNewsCommentResponse childCommentResponse = new MNewsCommentResponse();
                childCommentResponse.setContent(String.format(holder.getContext().getString(R.string.string_child_total), model.getChildNum()));
                if (childList.size() == 3) {
                    childList.set(2, childCommentResponse);
                } else {
                    childList.add(childCommentResponse);
                }
            }
            rlv_child_comment.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            adapter.setCommentType(22);
            adapter.setItems(true, childList);
            rlv_child_comment.setAdapter(mWrapperRvAdapter);
            // Load-more and pull-to-refresh are turned off, so the nested list is a fixed block
            // inside the row.
            rlv_child_comment.setLoadMoreEnabled(false);
            rlv_child_comment.setPullRefreshEnabled(false);
        }
        final ShrinkTextView tvContent = (ShrinkTextView) holder.getView(R.id.tv_comment_content);
        // The content is set inside post(), after layout, so initWidth gets the measured width
        // rather than 0 before the text is applied.
        tvContent.post(() -> {
            tvContent.initWidth(tvContent.getWidth());
            tvContent.setCloseText(model.getContent());
        });
        if (getAdapter().getItemViewClickListener() != null) {
            iv_comment_action.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
            tvLikeNum.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
            iv_more.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
            // 二级回复
            adapter.setMCommentListener(new CommentAdapter.MCommentListener() {
                @Override
                public void onPraise(int PraisePosition, MNewsCommentResponse bean) {
                    // A praise on a nested reply only marks that reply as expanded and is not
                    // forwarded to the outer listener.
                    bean.setHasExpand(true);

                }

                @Override
                public void onReply(int ReplyPosition, MNewsCommentResponse bean) {
                    // The nested list view, not the tapped child view, is reported along with the
                    // parent row's position.
                    getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), rlv_child_comment, position);
                }
            });
        }

    }
}
