/*
 * Binds each sub-channel's name into the layout's name text. No click handling happens here; any
 * click listener is set by the adapter's user.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;

/**
 * The sub-channel grid under the leader card: one name per channel.
 */
public class LeaderSubChannelAdapter extends BaseQuickAdapter<ChannelBean, XYBaseViewHolder> {

    public LeaderSubChannelAdapter() {
        super(R.layout.item_leader_sub_channel);
    }

    @Override
    public void convert(XYBaseViewHolder holder, ChannelBean item) {
        // Only the name is bound; every other view in the row keeps whatever the layout sets.
        holder.setText(R.id.tv_name, item.getName());
    }
}
