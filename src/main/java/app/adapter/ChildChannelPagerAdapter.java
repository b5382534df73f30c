/*
 * Shows a paged set of channel groups, where each page item is a list of channels drawn as a
 * nested three-column grid and a tap opens that channel through RouteNavigator. A recycled page
 * holder keeps its inner layout manager, spacing decoration and ChannelLogoAdapter, so convert
 * creates them only the first time and afterwards just swaps in that page's channel list.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import app.decoration.GridSpacingItemDecoration2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.channel.RouteNavigator;

import java.util.List;

public class ChildChannelPagerAdapter extends BaseQuickAdapter<List<ChannelBean>, BaseViewHolder> {
    public ChildChannelPagerAdapter(List<List<ChannelBean>> data) {
        super(R.layout.recycler_item_child_channel_pager, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, final List<ChannelBean> item) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The grid is created only when absent, so later binds of the same holder reuse the one
        // already set on the inner RecyclerView.
        if (null == layoutManager) {
            layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
        }
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        // Decorations stack, so without this count check each rebind would add another spacing
        // decoration and the gaps would grow with every bind.
        if (itemDecorationCount == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration2((int) DeviceUtils.dp2px(getContext(), 9f), (int) DeviceUtils.dp2px(getContext(), 3f)));
        }
        ChannelLogoAdapter channelAdapter;
        if (recyclerView.getAdapter() == null) {
            channelAdapter = new ChannelLogoAdapter(R.layout.item_tz_child_channel);
            recyclerView.setAdapter(channelAdapter);
        } else {
            // The cast holds because this inner RecyclerView only ever receives a
            // ChannelLogoAdapter from the branch above.
            channelAdapter = (ChannelLogoAdapter) recyclerView.getAdapter();
        }
        channelAdapter.setList(item);
        // The listener is set again on each bind and reads the channel from the adapter at click
        // time, so it opens an entry from the list currently shown.
        channelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelBean channelBean = (ChannelBean) adapter.getItem(position);
                RouteNavigator.openChannel(getContext(), channelBean);
            }
        });
    }
}
