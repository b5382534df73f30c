/*
 * Binds one top-level comment row: avatar, name, region, date, praise count and state, a nested
 * list of replies, and a content view that folds long text. User actions leave through
 * CommentActionListener; while no listener is set, taps and long presses do nothing. Most taps are
 * forwarded only while the owning adapter is in detail mode, and long presses only for comments
 * written by the signed-in account. A fresh child adapter is built on every bind, so nothing from
 * a previously bound comment carries over to the nested list.
 */
package com.dravator.basic.core.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.comment.ShrinkTextView;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;

import app.adapter.CommentAdapter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import account.AccountUtils;

import org.greenrobot.eventbus.EventBus;
public class NewsMCommentPopHolder extends BaseItemHolder<CommentAdapter, XYBaseViewHolder, MNewsCommentResponse> {

    /**
     * One listener serves every row this holder binds; it is read when an action fires, not at
     * bind time, so a listener set after binding still receives later taps.
     */
    private CommentActionListener mItemActionListener;

    public NewsMCommentPopHolder(CommentAdapter adapter) {
        super(adapter);
    }

    public void setItemActionListener(CommentActionListener itemActionListener) {
        this.mItemActionListener = itemActionListener;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, final MNewsCommentResponse response, final int position) {
        // Every bind posts the bound comment object to the default EventBus, so subscribers
        // receive it again each time the row is rebound or recycled.
        EventBus.getDefault().post(response);
        // The same drawable is used as both the loading placeholder and the error image; the site
        // flag swaps in the alternate default head.
        int placeHolderId = R.drawable.ic_circle_replace;
        if(SiteConfig.useDgDefaultHead()){
            placeHolderId = R.drawable.ic_default_head_dg;
        }
        ImageLoader.load(ImageLoader.TYPE_CIRCLE,holder.getContext(), holder.getImageView(R.id.iv_head), response.getUserPortrait(), placeHolderId, placeHolderId);

        // An empty name hides the name view, and setText makes a non-empty name visible again.
        if (TextUtils.isEmpty(response.getUserName())) {
            holder.setVisibility(R.id.tv_user_name, 4);
        } else {
            holder.setText(R.id.tv_user_name, response.getUserName());
        }

        // An empty region hides the "from" line entirely; otherwise the region is inserted into
        // the from_format string resource.
        String region = response.getRegion();
        if (TextUtils.isEmpty(region)) {
            holder.setVisibility(R.id.tv_comment_ip, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_comment_ip, View.VISIBLE);
            holder.setText(R.id.tv_comment_ip, holder.getContext().getString(R.string.from_format, region));
        }
        // The creation time is shown either relative ("time ago") or as a full date-time,
        // depending on the site setting.
        holder.setText(R.id.tv_comment_date, SiteConfig.useTimeAgoFormat()? DateUtils.formatTimeAgo(response.getCreateTime()):DateUtils.formatDateTime(response.getCreateTime(), false));

        TextView tvCommentPraise = (TextView) holder.findViewById(R.id.tv_comment_praise);
        tvCommentPraise.setText(NumberFormatUtils.formatCount(response.getPraiseNum()));

        Drawable praiseDrawable;
        // A praise flag of 0 means not praised and gives grey text with the outline icon; any
        // other value gives red text with the selected icon.
        if (response.getIsPraise() == 0) {
            tvCommentPraise.setTextColor(holder.getActivity().getResources().getColor(R.color.theme_second_text_color));
            praiseDrawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.icon_praise_small);
        } else {
            tvCommentPraise.setTextColor(holder.getActivity().getResources().getColor(R.color.color_theme_red));
            praiseDrawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.icon_praise_small_selected);
        }
        tvCommentPraise.setCompoundDrawablesWithIntrinsicBounds(praiseDrawable, null, null, null);
        tvCommentPraise.setCompoundDrawablePadding(4);
        // The outer row position and the comment are captured at bind time. This listener is
        // replaced at the end of bindData whenever the adapter has an item-view click listener.
        tvCommentPraise.setOnClickListener(v -> {
            if (mItemActionListener != null) {
                mItemActionListener.onPraiseClick(position, response);
            }
        });

        LRecyclerView rlvChildComment = holder.getView(R.id.rlv_child_comment);
        final CommentAdapter adapter = new CommentAdapter(holder.getContext());
        LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
        if (response.getList() != null && !response.getList().isEmpty()) {
            rlvChildComment.setVisibility(View.VISIBLE);
            // When the server reports more replies than the two it returned, a content-only item
            // with no id is appended as an "expand more" row. For example, childNum 5 with a list
            // of size 2 becomes a list of 3. A later rebind adds nothing more, because the size is
            // then 3. The response's own list is changed.
            if (response.getChildNum() > 2 && response.getList().size() == 2) {
                MNewsCommentResponse childMore = new MNewsCommentResponse();
                childMore.setContent(holder.getContext().getString(R.string.string_expand_more));
                response.getList().add(childMore);
            }
            rlvChildComment.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            adapter.setCommentType(25);
            adapter.setItems(true, response.getList());

            adapter.setMCommentListener(new CommentAdapter.MCommentListener() {
                @Override
                public void onPraise(int sbPosition, MNewsCommentResponse mNewsCommentResponse) {
                    // Praise on a child reply comes on each unfold and fold: it only flips its
                    // expand flag and is not forwarded to the listener.
                    mNewsCommentResponse.setHasExpand(!mNewsCommentResponse.isHasExpand());
                }

                @Override
                public void onReply(int sbPosition, MNewsCommentResponse mNewsCommentResponse) {
                    // Tapping reply on a child passes the outer row position and the child's index
                    // in the nested list, but only in detail mode.
                    if (mItemActionListener != null && getAdapter().isDetailMode()) {
                        mItemActionListener.onChildItemClick(position, sbPosition, mNewsCommentResponse);
                    }
                }
            });
            adapter.setItemClickListener((childPosition, item, view) -> {
                // childPosition indexes the child items, including the placeholder.
                MNewsCommentResponse child = (MNewsCommentResponse) adapter.getItems().get(childPosition);
                // A child whose id is null or empty, such as the "expand more" item built above,
                // triggers onMoreClick with the parent's id. Clicks on real replies do nothing
                // here.
                if (TextUtils.isEmpty(child.getId())) {
                    if (mItemActionListener != null) {
                        mItemActionListener.onMoreClick(position, response.getId());
                    }
                }
            });
            adapter.setItemLongClickListener((childPosition, item) -> {
                MNewsCommentResponse child = (MNewsCommentResponse) adapter.getItems().get(childPosition);
                // A long press on a child is forwarded only when that reply's author is the
                // current account.
                if (mItemActionListener != null && AccountUtils.isCurrentUser(child.getUserId())) {
                    mItemActionListener.onItemLongClick(child);
                }
            });
            // The wrapper is attached after the items and listeners are set. Pull-to-refresh and
            // load-more are off because the nested list shows a fixed set of items.
            rlvChildComment.setAdapter(wrapperAdapter);
            rlvChildComment.setPullRefreshEnabled(false);
            rlvChildComment.setLoadMoreEnabled(false);
        } else {
            // With no replies, the nested list is hidden and the adapter created above is never
            // attached.
            rlvChildComment.setVisibility(View.GONE);
        }

        final String contentStr = response.getContent();

        //收起内容
        ShrinkTextView tvContent = (ShrinkTextView) holder.getView(R.id.tv_comment_content);
        // Posted so the text view has been laid out first; before layout, getWidth returns 0 and
        // the fold width would be wrong.
        tvContent.post(() -> {
            tvContent.setTextWidth(tvContent.getWidth());
            tvContent.setCloseText(contentStr);
            // At three lines or more, ShrinkTextView handles taps itself, and folding the text
            // back calls onItemClick while in detail mode; unfolding does nothing. Shorter text
            // opens the item on a plain click.
            if (tvContent.getLineCount() >= 3) {
                tvContent.setContentListener(new ShrinkTextView.ContentToggleListener() {
                    @Override
                    public void onExpand() {

                    }

                    @Override
                    public void onShrink() {
                        if (mItemActionListener != null && getAdapter().isDetailMode()) {
                            mItemActionListener.onItemClick(position, response);
                        }
                    }
                });
            } else {
                tvContent.setOnClickListener(v -> {
                    if (mItemActionListener != null && getAdapter().isDetailMode()) {
                        mItemActionListener.onItemClick(position, response);
                    }
                });
            }
            // The long press is consumed only when a listener exists and the comment is the
            // current user's; returning false lets other handlers receive it.
            tvContent.setOnLongClickListener(v -> {
                if (mItemActionListener != null && AccountUtils.isCurrentUser(response.getUserId())) {
                    mItemActionListener.onItemLongClick(response);
                    return true;
                }
                return false;
            });
        });



        // When the adapter has a generic item-view click listener, it replaces the praise listener
        // set above, so onPraiseClick is not called for this row.
        if (getAdapter().getItemViewClickListener() != null) {
            tvCommentPraise.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
        }
    }

    /**
     * In these callbacks, position is the outer row's adapter position, and sbPosition is the
     * index inside the nested reply list, where the "expand more" item also counts.
     */
    public interface CommentActionListener {
        void onItemLongClick(MNewsCommentResponse mNewsCommentResponse);

        void onItemClick(int position, MNewsCommentResponse mNewsCommentResponse);

        void onChildItemClick(int position, int sbPosition, MNewsCommentResponse mNewsCommentResponse);

        void onPraiseClick(int position, MNewsCommentResponse mNewsCommentResponse);

        void onMoreClick(int position, String id);
    }
}
