/*
 * Binds a ChannelBean into a ChannelListAdapter row by writing its name into the tv_name text
 * view.
 */
package com.dravator.basic.main.holder;

import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import app.adapter2.ChannelListAdapter;

public class ChannelItemHolder extends RecyclerItemBinder<ChannelListAdapter, XYBaseViewHolder, ChannelBean> {

    public ChannelItemHolder(ChannelListAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelBean item, int position) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
