/*
 * Shows the user's comments with one shared layout and three holders, picked for the whole list by
 * the module given to setItemType. Module 0 uses CommentHolder, 1 uses MediaCommentHolder and 2
 * uses StraitCircleCommentHolder.
 */
package app.me.adapter;

import android.content.Context;

import app.adapter.BaseEntryAdapter;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.me.R;
import com.dravator.basic.me.holder.CommentHolder;
import com.dravator.basic.me.holder.MediaCommentHolder;
import com.dravator.basic.me.holder.StraitCircleCommentHolder;

public class MineCommentAdapter<T> extends BaseEntryAdapter<T, XYBaseViewHolder> {


    public int itemType;

    public MineCommentAdapter(Context context) {
        super(context);
        registerItemType(0, R.layout.item_mine_comment, CommentHolder.class);
        registerItemType(2, R.layout.item_mine_comment, StraitCircleCommentHolder.class);
        registerItemType(1, R.layout.item_mine_comment, MediaCommentHolder.class);
    }

    @Override
    public String getItemKey(T t) {
        return null;
    }

    @Override
    public int getItemType(T t) {
        return itemType;
    }

    /**
     * Stored unchecked, so a module other than 0, 1 or 2 maps to no registered holder.
     */
    public void setItemType(int module) {
        itemType = module;
    }
}
