/*
 * Pages a list of channel groups, with each page hosting a nested two-column grid that shows one
 * group through a DgChannelAdapter. Clicking a channel routes either to a main tab or to the
 * channel's own page. The layout manager and spacing decoration are created once per page view,
 * but the inner adapter is replaced on every bind so the grid shows the group for the current
 * position.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.SiteConfig;

import app.channel.RouteNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.decoration.GridSpacingItemDecoration2;

import java.util.List;

public class ChannelPagerAdapter4 extends BaseQuickAdapter<List<ChannelBean>, BaseViewHolder> {

    public ChannelPagerAdapter4(List<List<ChannelBean>> data) {
        super(R.layout.recycler_item_child_channel_pager, data);
    }

    @Override
    public void convert(BaseViewHolder holder, List<ChannelBean> item) {
        RecyclerView recyclerChannel = holder.getView(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = recyclerChannel.getLayoutManager();
        // Recycled page views keep their layout manager, so one is created only the first time a
        // view is bound.
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerChannel.setLayoutManager(layoutManager);
        }
        if (recyclerChannel.getItemDecorationCount() == 0) {
            // Guarding on the decoration count stops spacing from stacking up each time a recycled
            // page is rebound; 8dp and 12dp are passed as the two spacing values.
            recyclerChannel.addItemDecoration(new GridSpacingItemDecoration2(SizeUtils.dp2px(8.0F), SizeUtils.dp2px(12.0F)));
        }
        BaseRecyclerAdapter adapter;
        if (recyclerChannel.getAdapter() == null) {
            adapter = new DgChannelAdapter(getContext(), item);
            recyclerChannel.setAdapter(adapter);
        } else {
            // A recycled page gets an adapter over the list it is now bound to.
            adapter = new DgChannelAdapter(getContext(), item);
            // Passing false lets RecyclerView keep its current item views for the new adapter
            // instead of recycling them all first.
            recyclerChannel.swapAdapter(adapter, false);
        }
        // Registered on every bind because every bind builds a fresh adapter.
        adapter.setItemClickListener((position, model, view) -> onChannelClick(position, model, view));
    }

    private void onChannelClick(int position, Object model, View view) {
        // The model arrives as Object and is cast, so any other type throws ClassCastException.
        // With alias routing on, the aliases dbz, tgb and kds call openMainTab with 1 and 0, 1 or
        // 2 respectively; any other alias, or routing off, opens the channel itself.
        // TextUtils.equals lets a null alias match none of them.
        ChannelBean channel = (ChannelBean) model;
        // Some aliases open a sub-tab of the main tab instead of the channel page
        if (SiteConfig.opensAliasChannelsInTab()) {
            if (TextUtils.equals(channel.getAlias(), "dbz")) {
                RouteNavigator.openMainTab(getContext(), 1, 0);
            } else if (TextUtils.equals(channel.getAlias(), "tgb")) {
                RouteNavigator.openMainTab(getContext(), 1, 1);
            } else if (TextUtils.equals(channel.getAlias(), "kds")) {
                RouteNavigator.openMainTab(getContext(), 1, 2);
            } else {
                RouteNavigator.openChannel(getContext(), channel);
            }
        } else {
            RouteNavigator.openChannel(getContext(), channel);
        }
    }

}
