/*
 * Binds a header row that shows the item's channels in a nested RecyclerView and opens a channel
 * when one is tapped.
 */
package com.dravator.basic.core.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;

import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.ChannelCenterAdapter;

import app.channel.RouteNavigator;

public class MiddleNavCenterHolder extends RecyclerItemBinder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {
    public MiddleNavCenterHolder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData itemBean, int position) {
        List<ChannelBean> channelBeans = (List<ChannelBean>) itemBean.getItemData();
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        ChannelCenterAdapter centerAdapter;
        // The adapter is created once per RecyclerView with the list from the first bind. Later
        // binds reuse that adapter and hand it the new channelBeans.
        if (recyclerView.getAdapter() == null) {
            centerAdapter = new ChannelCenterAdapter(holder.getContext(), channelBeans);
            recyclerView.setAdapter(centerAdapter);
        } else {
            centerAdapter = (ChannelCenterAdapter) recyclerView.getAdapter();
            centerAdapter.setNewInstance(channelBeans);
        }

        // The listener is set again on every bind. A reused adapter therefore routes clicks
        // through RouteNavigator with the tapped view's context.
        centerAdapter.setItemClickListener((position1, bean, itemView) -> {
            ChannelBean channel = (ChannelBean) bean;
            RouteNavigator.openChannel(itemView.getContext(), channel);
        });

    }
}
