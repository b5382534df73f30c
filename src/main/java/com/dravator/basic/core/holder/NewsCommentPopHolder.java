/*
 * Binds a top-level comment: avatar, name, region, time, praise count and state, then a nested
 * LRecyclerView of replies and a collapsible content view. User actions reach the
 * ItemActionListener set from outside. Nested rows report back through a fresh CommentAdapter
 * built on every bind; its CommentListener turns a child expand into setting hasExpand and a child
 * tap into onChildClick. When the reply count exceeds the loaded replies, an id-less placeholder
 * row is appended, and tapping it asks the listener to load more replies for this comment. Content
 * and praise click handling depend on the adapter's detail mode and its item-view click listener.
 */
package com.dravator.basic.core.holder;

import android.graphics.PorterDuff;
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
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.DateUtils;

import app.adapter.CommentAdapter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import account.AccountUtils;
import org.greenrobot.eventbus.EventBus;

public class NewsCommentPopHolder extends BaseItemHolder<CommentAdapter, XYBaseViewHolder, CommentBean> {

    /**
     * Callbacks the hosting screen implements. Positions are this row's adapter position and, for
     * children, the position within the nested list.
     */
    public interface ItemActionListener {
        void onPraiseClick(int position, CommentBean item);

        void onContentClick(int position, CommentBean item);

        void onExpandMore(int position, String id);

        void onCommentAction(CommentBean item, boolean isTriggerByContentLongClick);

        void onChildClick(int position, int chilaPosition, CommentBean item);
    }

    /**
     * Null until setItemActionListener is called. Every callback checks for null, so while it is
     * unset, taps do nothing.
     */
    private ItemActionListener mItemActionListener;

    public NewsCommentPopHolder(CommentAdapter adapter) {
        super(adapter);
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        mItemActionListener = itemActionListener;
    }

    @Override
    public void bindData(XYBaseViewHolder holder, CommentBean item, int position) {
        // Posts the bound comment itself on the default EventBus on every bind, so subscribers see
        // rebinds as well as first binds.
        EventBus.getDefault().post(item);
        // The same drawable serves as both the placeholder and the error image for the round
        // avatar.
        int headResource = SiteConfig.useDgDefaultHead() ? R.drawable.ic_default_head_dg : R.drawable.ic_circle_replace;
        ImageLoader.displayImage(ImageLoader.TYPE_CIRCLE, holder.getContext(),
                holder.getImageView(R.id.iv_head), item.getHeadImg(), headResource, headResource);
        // INVISIBLE rather than GONE keeps the name's space, so the layout does not shift.
        if (TextUtils.isEmpty(item.getUsername())) {
            holder.setVisibility(R.id.tv_user_name, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tv_user_name, View.VISIBLE);
            holder.setText(R.id.tv_user_name, item.getUsername());
        }
        String commentIp = item.getRegion();
        if (TextUtils.isEmpty(commentIp)) {
            holder.setVisibility(R.id.tv_comment_ip, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_comment_ip, View.VISIBLE);
            holder.setText(R.id.tv_comment_ip, holder.getContext().getString(R.string.from_format, commentIp));
        }
        String date = SiteConfig.useCompactTime() ? DateUtils.formatCompactTime(item.getCreateTime()) : DateUtils.formatCommentTime(item.getCreateTime(), false);
        holder.setText(R.id.tv_comment_date, date);
        TextView tvPraise = (TextView) holder.findViewById(R.id.tv_comment_praise);
        tvPraise.setText(NumberFormatUtils.formatCount(item.getPraiseNum()));
        Drawable drawable;
        // An isPraise of 0 means not praised: plain icon and black text. Any other value tints the
        // selected icon and the text with the theme color.
        if (item.getIsPraise() == 0) {
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_xs);
            tvPraise.setTextColor(holder.getActivity().getResources().getColor(R.color.black_comment));
        } else {
            int themeColor = AppThemeInstance.getInstance().getThemeColor();
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_news_praise_selected_xs);
            if (drawable != null) {
                drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            }
            tvPraise.setTextColor(themeColor);
        }
        tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // This listener may be replaced near the end of bindData when the adapter has an item-view
        // click listener.
        tvPraise.setOnClickListener(v -> {
            if (mItemActionListener != null) {
                mItemActionListener.onPraiseClick(position, item);
            }
        });
        //处理子评论列表数据
        LRecyclerView lRecyclerView = (LRecyclerView) holder.getView(R.id.rlv_child_comment);
        // A new inner adapter is created on each bind, so its listeners capture the current
        // position and item.
        CommentAdapter<CommentBean> innerAdapter = new CommentAdapter<>(holder.getContext());
        LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(innerAdapter);
        if (item.getList() != null && !item.getList().isEmpty()) {
            lRecyclerView.setVisibility(View.VISIBLE);
            // Appends a placeholder only when more replies exist than are loaded and the last row
            // is not already a placeholder. For example, childNum 5 with 2 loaded gives 3 rows,
            // and a rebind sees the empty id and adds nothing. This changes the item's own list.
            if (item.getChildNum() > item.getList().size()
                    && !TextUtils.isEmpty(item.getList().get(item.getList().size() - 1).getId())) {
                CommentBean childItem = new CommentBean();
                childItem.setTxt(holder.getContext().getString(R.string.string_expand_more));
                item.getList().add(childItem);
            }
            lRecyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
            innerAdapter.setCommentType(15);
            innerAdapter.setItems(true, item.getList());
            innerAdapter.setCommentListener(new CommentAdapter.CommentListener() {
                @Override
                public void onPraise(int positionChild, CommentBean childItem) {
                    if (mItemActionListener != null && getAdapter().isDetailMode()) {
                        mItemActionListener.onChildClick(position, positionChild, childItem);
                    }
                }

                @Override
                public void onReply(int position, CommentBean childItem) {
                    childItem.setHasExpand(true);
                }
            });
            innerAdapter.setItemClickListener((positionChild, itemView, view) -> {
                CommentBean childItem = innerAdapter.getItems().get(positionChild);
                // Only the id-less placeholder row triggers loading more replies for this comment.
                if (TextUtils.isEmpty(childItem.getId())) {
                    if (mItemActionListener != null) {
                        mItemActionListener.onExpandMore(position, item.getId());
                    }
                }
            });
            innerAdapter.setItemLongClickListener((positionChild, view) -> {
                CommentBean childItem = innerAdapter.getItems().get(positionChild);
                // A long press offers comment actions only on the current user's own replies.
                if (mItemActionListener != null && AccountUtils.isCurrentUser(childItem.getUserId())) {
                    mItemActionListener.onCommentAction(childItem, false);
                }
            });
            lRecyclerView.setAdapter(wrapperAdapter);
            // The nested list is static: it has no pull-to-refresh or load-more of its own.
            lRecyclerView.setPullRefreshEnabled(false);
            lRecyclerView.setLoadMoreEnabled(false);
        } else {
            lRecyclerView.setVisibility(View.GONE);
        }
        String content = TextUtils.isEmpty(item.getTxt()) ? item.getContent() : item.getTxt();
        ShrinkTextView tvContent = holder.getView(R.id.tv_comment_content);
        // Runs after layout so the measured width is available for shrinking.
        tvContent.post(() -> {
            tvContent.setShrinkWidth(tvContent.getWidth());
            tvContent.setCloseText(content);
            if (tvContent.getLineCount() >= 3) {
                tvContent.setContentListener(new ShrinkTextView.ContentToggleListener() {
                    @Override
                    public void onExpand() {

                    }

                    @Override
                    public void onCollapse() {
                        // In detail mode, both a collapse event on long text and a plain tap on
                        // short text report onContentClick.
                        if (mItemActionListener != null && getAdapter().isDetailMode()) {
                            mItemActionListener.onContentClick(position, item);
                        }
                    }
                });
            } else {
                tvContent.setOnClickListener(v -> {
                    if (mItemActionListener != null && getAdapter().isDetailMode()) {
                        mItemActionListener.onContentClick(position, item);
                    }
                });
            }
            // Returns true only when it handles the press; otherwise the long click is left
            // unconsumed.
            tvContent.setOnLongClickListener(v -> {
                if (mItemActionListener != null && AccountUtils.isCurrentUser(item.getUserId())) {
                    mItemActionListener.onCommentAction(item, true);
                    return true;
                }
                return false;
            });
        });

        // Replaces the earlier praise listener, so when an item-view listener is set,
        // onPraiseClick is no longer called.
        if (getAdapter().getItemViewClickListener() != null) {
            tvPraise.setOnClickListener(v -> getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position));
        }

    }

}
