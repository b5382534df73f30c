package app.me.adapter;

import android.content.Context;

import app.adapter.BaseEntryAdapter;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.me.R;
import com.dravator.basic.me.shot.ShotListHolder;

/**
 * The rows of a photo-post list (browsing, searching, or the user's own posts). The display type
 * picks the registered row; with a search keyword the holder tints its occurrences in titles.
 */
public class ShotSearchAdapter extends BaseEntryAdapter<Object, XYBaseViewHolder> {

    public int displayType = 3;
    public String keyword;
    public boolean firstLevel;

    public ShotSearchAdapter(Context context) {
        super(context);
        registerItemType(3, R.layout.item_shot_list, ShotListHolder.class);
    }

    @Override
    public int getItemType(Object item) {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isFirstLevel() {
        return firstLevel;
    }
}
