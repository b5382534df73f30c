/*
 * Binds comment lists for two families of data, CommentBean items and MNewsCommentResponse items.
 * Each family has a top-level, child, detail, popup and popup-child view type. The caller picks
 * the family and the role through setCommentType, and that choice then applies to every item. The
 * detail flag and the two listener fields are exposed through getters. After a praise change, a
 * notify that carries an int payload makes onBindViewHolder redraw only the praise count and icon
 * instead of rebinding the whole row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.MNewsCommentChildHolder;
import com.dravator.basic.core.holder.MNewsCommentDetailHolder;
import com.dravator.basic.core.holder.MNewsCommentHolder;
import com.dravator.basic.core.holder.NewsCommentChildHolder;
import com.dravator.basic.core.holder.NewsCommentDetailHolder;
import com.dravator.basic.core.holder.NewsCommentHolder;
import com.dravator.basic.core.holder.NewsCommentPopChildHolder;
import com.dravator.basic.core.holder.NewsCommentPopHolder;
import com.dravator.basic.core.holder.NewsMCommentPopChildHolder;
import com.dravator.basic.core.holder.NewsMCommentPopHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CommentBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import java.util.List;

public class CommentAdapter<T> extends BaseEntryAdapter<T, XYBaseViewHolder> {
    /**
     * Holds the current view type code. It is also returned as the key, so every item shares one
     * key and one type until the code is changed.
     */
    public int commentType;
    /**
     * This is true only when setDetailMode received 1.
     */
    public boolean detailMode;
    /**
     * This listener serves the CommentBean family, and the M-prefixed one below serves the
     * MNewsCommentResponse family. Both stay null until they are set.
     */
    public CommentListener commentListener;
    public MCommentListener mCommentListener;

    public CommentAdapter(Context context) {
        super(context);
        // Codes 11 to 15 register the CommentBean holders and codes 21 to 25 register their
        // M-prefixed counterparts in the same order, so each pair shares a layout. For example, 14
        // and 24 both use the pop comment layout.
        addItemType(11, R.layout.item_news_comment, NewsCommentHolder.class);
        addItemType(12, R.layout.item_news_child_comment_coll, NewsCommentChildHolder.class);
        addItemType(13, R.layout.item_news_comment, NewsCommentDetailHolder.class);
        addItemType(14, R.layout.item_news_pop_comment, NewsCommentPopHolder.class);
        addItemType(15, R.layout.item_news_child_comment, NewsCommentPopChildHolder.class);
        addItemType(21, R.layout.item_news_comment, MNewsCommentHolder.class);
        addItemType(22, R.layout.item_news_child_comment_coll, MNewsCommentChildHolder.class);
        addItemType(23, R.layout.item_news_comment, MNewsCommentDetailHolder.class);
        addItemType(24, R.layout.item_news_pop_comment, NewsMCommentPopHolder.class);
        addItemType(25, R.layout.item_news_child_comment, NewsMCommentPopChildHolder.class);
    }

    @Override
    public void onBindViewHolder(@NonNull XYBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // it must be an Integer or the cast throws.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Partial refresh of the praise count and icon
            final int payload = (int) payloads.get(0);
            final int themeColor = AppThemeInstance.getInstance().getThemeColor();
            // Payload 1 reads the item as a CommentBean and payload 2 reads it as an
            // MNewsCommentResponse. Any other value leaves the row untouched, so the payload has
            // to match the family of the bound list.
            switch (payload) {
                case 1:
                    final TextView textView = (TextView) holder.findViewById(R.id.tv_comment_praise);
                    final CommentBean item = (CommentBean) getItem(position);
                    textView.setText(NumberFormatUtils.formatCount(item.getPraiseNum()));
                    Drawable drawablePraise;
                    // An isPraise value of 0 means not praised and gives the plain icon with
                    // black_comment text. Any other value gives the selected icon tinted with the
                    // theme color through SRC_ATOP, plus theme-colored text.
                    if (item.getIsPraise() == 0) {
                        drawablePraise = ContextCompat
                                .getDrawable(holder.getContext(), R.drawable.ic_news_praise_xs);
                        textView.setTextColor(holder.getActivity().getResources()
                                .getColor(R.color.black_comment));
                    } else {
                        drawablePraise = ContextCompat
                                .getDrawable(holder.getContext(), R.drawable.ic_news_praise_selected_xs);
                        if (drawablePraise != null) {
                            drawablePraise.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                        }
                        textView.setTextColor(themeColor);
                    }
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawablePraise, null, null, null);
                    break;
                case 2:
                    final TextView mediaTextView = (TextView) holder.findViewById(R.id.tv_comment_praise);
                    final MNewsCommentResponse mediaItem = (MNewsCommentResponse) getItem(position);
                    mediaTextView.setText(NumberFormatUtils.formatCount(mediaItem.getPraiseNum()));
                    Drawable mediaDrawablePraise;
                    // This repeats the steps of case 1 on the MNewsCommentResponse fields.
                    if (mediaItem.getIsPraise() == 0) {
                        mediaDrawablePraise = ContextCompat
                                .getDrawable(holder.getContext(), R.drawable.ic_news_praise_xs);
                        mediaTextView.setTextColor(holder.getActivity().getResources()
                                .getColor(R.color.black_comment));
                    } else {
                        mediaDrawablePraise = ContextCompat
                                .getDrawable(holder.getContext(), R.drawable.ic_news_praise_selected_xs);
                        if (mediaDrawablePraise != null) {
                            mediaDrawablePraise.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                        }
                        mediaTextView.setTextColor(themeColor);
                    }
                    mediaTextView.setCompoundDrawablesWithIntrinsicBounds(mediaDrawablePraise, null, null, null);
                    break;
            }
        }
    }

    @Override
    public String getItemKey(T item) {
        // The item is never read, so every item gets the same key, the current type as text. This
        // is also why the popup getters below can pass null.
        return String.valueOf(commentType);
    }

    @Override
    public int getItemType(T item) {
        return commentType;
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    /**
     * Builds a standalone type-14 popup holder through createViewHolder, using the same key that
     * the list items get.
     */
    public NewsCommentPopHolder getCommentPopHolder() {
        return (NewsCommentPopHolder) createViewHolder(14, getItemKey(null));
    }

    /**
     * Works like the method above, but for the type-24 M-prefixed popup holder.
     */
    public NewsMCommentPopHolder getMCommentPopHolder() {
        return (NewsMCommentPopHolder) createViewHolder(24, getItemKey(null));
    }

    public CommentListener getCommentListener() {
        return commentListener;
    }

    public MCommentListener getMCommentListener() {
        return mCommentListener;
    }

    /**
     * Only 1 turns detail mode on, and 0 or any other value turns it off.
     */
    public void setDetailMode(int detail) {
        this.detailMode = detail == 1;
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setMCommentListener(MCommentListener commentListener) {
        this.mCommentListener = commentListener;
    }

    /**
     * Only the codes 11 to 15 and 21 to 25 have a registered holder, and getItemType returns this
     * value for every item.
     */
    public void setCommentType(int type) {
        commentType = type;
    }

    /**
     * Callbacks for praise and reply actions on CommentBean rows, which receive the adapter
     * position and the item.
     */
    public interface CommentListener {
        void onPraise(int position, CommentBean item);

        void onReply(int position, CommentBean item);
    }

    public interface MCommentListener {
        void onPraise(int position, MNewsCommentResponse item);

        void onReply(int position, MNewsCommentResponse item);
    }
}
