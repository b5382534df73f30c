/*
 * Lists on-demand categories, each drawn with the single category layout and holder registered as
 * type 1, which getItemType always returns. getItemKey returns null for every item, so categories
 * carry no key of their own. Only its getter and setter touch the viewType field here.
 */
package app.rft.adapter;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.VodCategoryListResult;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.holder.RftVodCategoryHolder;

import app.adapter.BaseEntryAdapter;

public class VodCategoryAdapter extends BaseEntryAdapter<VodCategoryListResult, XYBaseViewHolder> {
    public int viewType;

    public VodCategoryAdapter(Context context) {
        super(context);
        registerItemType(1, R.layout.item_vod_category, RftVodCategoryHolder.class);
    }

    @Override
    public String getItemKey(VodCategoryListResult item) {
        return null;
    }

    @Override
    public int getItemType(VodCategoryListResult item) {
        return 1;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
