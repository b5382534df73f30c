/*
 * Shows pages of channels, each page a nested grid of channel entries drawn by
 * ChildChannelAdapter. The column count is fixed from site and feature settings when the grid is
 * first set up. Every bind then gives the page a fresh adapter and click listener. When SiteConfig
 * enables alias redirects, a tap on one of three specific aliases jumps to a main tab; any other
 * tap opens the channel through RouteNavigator.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class ChannelPagerListAdapter extends BaseQuickAdapter<List<ChannelBean>, BaseViewHolder> {
    public ChannelPagerListAdapter(List<List<ChannelBean>> dataList) {
        super(R.layout.recycler_item_child_channel_pager, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, List<ChannelBean> rcListItemBean) {
        RecyclerView childRecyclerView = holder.getView(R.id.recycler_view);
        if (childRecyclerView.getLayoutManager() == null) {
            // With adaptive columns on, a page of fewer than four channels gets one column per
            // channel, so 2 channels give 2 columns. Otherwise the configured per-line count is
            // used. This runs only while no layout manager exists, so later binds keep the first
            // page's count.
            childRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                    SiteConfig.isAdaptiveChannelColumns() && rcListItemBean.size() < 4 ?
                            rcListItemBean.size() : AppFeatureConfig.getFetchCenterNavLineItemNum()));
        }
        if (SiteConfig.isPagerPaddingRemoved())
            childRecyclerView.setPadding(0, 0, 0, 0);
        // A recycled page gets a new child adapter holding its current channels.
        BaseRecyclerAdapter adapter;
        if (childRecyclerView.getAdapter() == null) {
            adapter = new ChildChannelAdapter(getContext(), rcListItemBean);
            childRecyclerView.setAdapter(adapter);
        } else {
            adapter = new ChildChannelAdapter(getContext(), rcListItemBean);
            childRecyclerView.swapAdapter(adapter, false);
        }
        adapter.setItemClickListener((position, data, parent) -> {
            ChannelBean channelBean = (ChannelBean) data;
            // Each matched alias opens main tab 1 with sub-index 0, 1 or 2 and returns, so
            // openChannel is skipped. Any other alias, or redirects turned off, falls through to
            // openChannel.
            if (SiteConfig.isAliasTabRedirect()) {
                if (TextUtils.equals(channelBean.getAlias(), "dbz")) {
                    RouteNavigator.openMainTab(getContext(), 1, 0);
                    return;
                }
                if (TextUtils.equals(channelBean.getAlias(), "tgb")) {
                    RouteNavigator.openMainTab(getContext(), 1, 1);
                    return;
                }
                if (TextUtils.equals(channelBean.getAlias(), "kds")) {
                    RouteNavigator.openMainTab(getContext(), 1, 2);
                    return;
                }
            }
            RouteNavigator.openChannel(getContext(), channelBean);
        });
    }
}
