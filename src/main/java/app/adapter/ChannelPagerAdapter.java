/*
 * Shows channels as pages, where each outer item is one list of channels laid out in a two-column
 * grid inside a nested RecyclerView. The nested view's layout manager, spacing decoration and
 * ChannelLogoAdapter are created on first bind and reused when the outer row is rebound, so only
 * the channel data and the click handler change per bind. Tapping a channel hands it to
 * RouteNavigator.openChannel.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;

import app.decoration.GridSpacingItemDecoration2;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class ChannelPagerAdapter extends BaseQuickAdapter<List<ChannelBean>, BaseViewHolder> {

    public ChannelPagerAdapter(List<List<ChannelBean>> data) {
        super(R.layout.recycler_item_child_channel_pager, data);
    }

    @Override
    public void convert(BaseViewHolder helper, List<ChannelBean> item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        // A decoration is added only when none exists; without this check each rebind would add
        // another spacing decoration and the gaps would keep growing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration2(getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_divider)));
        }
        final ChannelLogoAdapter channelLogoAdapter;
        if (recyclerView.getAdapter() == null) {
            channelLogoAdapter = new ChannelLogoAdapter(R.layout.item_sy_child_channel);
            recyclerView.setAdapter(channelLogoAdapter);
        } else {
            channelLogoAdapter = (ChannelLogoAdapter) recyclerView.getAdapter();
        }
        channelLogoAdapter.setList(item);

        // Each bind installs a new listener that replaces the previous one. It reads the channel
        // from the inner adapter at the tapped position when the tap happens, so it follows the
        // data set just above.
        channelLogoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelBean channelBean = (ChannelBean) adapter.getItem(position);
                RouteNavigator.openChannel(getContext(), channelBean);
            }
        });
    }
}
