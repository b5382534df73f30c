/*
 * Lists media names with MediaNameHolder registered under type 501; every row takes whatever type
 * setItemType last stored.
 */
package app.me.adapter;

import android.content.Context;

import app.adapter.BaseEntryAdapter;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.me.R;
import com.dravator.basic.subscribe.holder.MediaNameHolder;

public class MediaNameAdapter<T> extends BaseEntryAdapter<T, XYBaseViewHolder> {

    public int itemType;

    public MediaNameAdapter(Context context) {
        super(context);
        registerItemType(501, R.layout.item_change_media_content_me, MediaNameHolder.class);
    }

    @Override
    public String getItemKey(T t) {
        return "";
    }

    @Override
    public int getItemType(T t) {
        return itemType;
    }

    /**
     * The type is stored unchecked. itemType starts at 0, which has no registered holder, and
     * setItemType(501) selects the only one that is.
     */
    public void setItemType(int type) {
        itemType = type;
    }
}
