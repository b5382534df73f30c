/*
 * Shows channels in a list with one view type: type 0 maps to the news_item_channel layout and
 * ChannelItemHolder, which does the actual binding.
 */
package app.adapter2;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.ChannelItemHolder;

import app.adapter.BaseEntryAdapter;

public class ChannelListAdapter extends BaseEntryAdapter<ChannelBean, XYBaseViewHolder> {
    public ChannelListAdapter(Context context) {
        super(context);
        // Registers the only view type; getItemType has to return this same 0 for rows to find
        // this layout and holder.
        addItemType(0, R.layout.news_item_channel, ChannelItemHolder.class);
    }

    /**
     * Returns null for every channel, so no item carries a key.
     */
    @Override
    public String getItemKey(ChannelBean item) {
        return null;
    }

    @Override
    public int getItemType(ChannelBean item) {
        return 0;
    }
}
