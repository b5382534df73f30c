/*
 * Lists live-stream entries through the shared entry adapter, drawing every item with the one live
 * layout and holder registered as type 1. Each item is keyed by its id, and getItemType always
 * answers 1, the only type the constructor registers.
 */
package app.rft.adapter;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.holder.RftLiveHolder;

import app.adapter.BaseEntryAdapter;

public class RftLiveAdapter extends BaseEntryAdapter<RTFLiveBean, XYBaseViewHolder> {

    public RftLiveAdapter(Context context) {
        super(context);
        registerItemType(1, R.layout.rft_live_item, RftLiveHolder.class);
    }

    @Override
    public String getItemKey(RTFLiveBean item) {
        return item.getId();
    }

    @Override
    public int getItemType(RTFLiveBean item) {
        return 1;
    }
}
