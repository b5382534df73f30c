/*
 * Binds comment lists in which CommentBean items always use the news comment holder. Any other
 * item uses the type set through setItemType, which picks the shot, own-shot or media comment
 * holder. Keys come from the comment id, and the reply flag and reply listener are exposed for
 * binding code.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.MediaCommentListHolder;
import com.dravator.basic.core.holder.MyShotCommentListHolder;
import com.dravator.basic.core.holder.NewsCommentListHolder;
import com.dravator.basic.core.holder.ShotCommentListHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.CommentBean;

public class CommentListAdapter<T> extends BaseEntryAdapter<T, XYBaseViewHolder> {

    /**
     * Defaults to true and is read through isShowReply.
     */
    public boolean showReply = true;
    public CommentReplyListener replyListener;
    public int itemType;
    public boolean showAvatar;

    public CommentListAdapter(Context context) {
        super(context);
        addItemType(1, R.layout.news_item_comment, NewsCommentListHolder.class);
        addItemType(2, R.layout.shot_item_comment, ShotCommentListHolder.class);
        addItemType(3, R.layout.my_shoot_item_comment, MyShotCommentListHolder.class);
        addItemType(400, R.layout.news_item_comment, MediaCommentListHolder.class);
    }

    @Override
    public String getItemKey(T item) {
        if (item instanceof CommentBean) {
            return ((CommentBean) item).getId();
        } else {
            return null;
        }
    }

    @Override
    public int getItemType(T item) {
        // CommentBean items always get type 1, whatever itemType holds. itemType applies only to
        // other item classes, and only 1, 2, 3 and 400 have a registered holder.
        if (item instanceof CommentBean) {
            return 1;
        }
        return itemType;
    }

    public boolean isShowReply() {

        return showReply;
    }

    public void setReplyListener(CommentReplyListener replyListener) {

        this.replyListener = replyListener;
    }

    public void setItemType(int type) {
        this.itemType = type;
    }

    public interface CommentReplyListener {
        void onReply(String key, String replyTo);
    }


}
