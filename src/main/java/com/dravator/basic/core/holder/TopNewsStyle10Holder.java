/*
 * Binds the channel header's latest-news block by putting the header's item list into a
 * RecyclerView through a NewsTitleProvider. A tap on an item opens that news item.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsTitleProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.channel.RouteNavigator;

public class TopNewsStyle10Holder extends RecyclerItemBinder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {
    public TopNewsStyle10Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData defaultData, int position) {
        // The item data is cast to a list of NewsItemBean without a check, so the header data must
        // hold that type.
        List<NewsItemBean> latest = (List<NewsItemBean>) defaultData.getItemData();
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.rv_top_news);
        // The 6 dp divider is added only once per RecyclerView, so rebinding does not stack
        // dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividers.Builder2(holder.getContext()).size(SizeUtils.dp2px(6.0F)).build());
        }
        // A new adapter is made on each bind. The click handler reads the list captured here, so
        // pos indexes the same list the adapter shows.
        final BaseQuickAdapter longVideoAdapter = new NewsTitleProvider(R.layout.news_item_top_news_style_10, latest);
        recyclerView.setAdapter(longVideoAdapter);
        longVideoAdapter.setOnItemClickListener((adapter, view, pos) -> {

            NewsItemBean newsItemBean = latest.get(pos);

            RouteNavigator.openNewsItem(holder.getContext(), newsItemBean);
        });
    }

}
