/*
 * Lists on-demand program entries through the shared entry adapter, drawing every item with the
 * single layout and holder registered as type 1. Each item is keyed by its id, and getItemType
 * always answers 1 to match that registration.
 */
package app.rft.adapter;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.holder.RftVodListHolder;

import app.adapter.BaseEntryAdapter;

public class RftVodListAdapter extends BaseEntryAdapter<ProgramBean, XYBaseViewHolder> {
    public RftVodListAdapter(Context context) {
        super(context);
        registerItemType(1, R.layout.rft_vod_list_item, RftVodListHolder.class);
    }

    @Override
    public String getItemKey(ProgramBean item) {
        return item.getId();
    }

    @Override
    public int getItemType(ProgramBean item) {
        return 1;
    }
}
