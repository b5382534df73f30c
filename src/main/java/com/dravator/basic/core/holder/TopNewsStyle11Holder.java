/*
 * Binds a channel header item that holds a list of news items into the nested rv_top_news list,
 * using the style 11 row layout. On each bind it reads the item's list, adds a 6 dp divider the
 * first time, installs a new NewsTitleProvider and opens a tapped item through RouteNavigator.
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
import app.channel.RouteNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class TopNewsStyle11Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {


    public TopNewsStyle11Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        List<NewsItemBean> list = (List<NewsItemBean>) data.getItemData();
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        // A recycled holder keeps its decorations, so the count check stops a second 6 dp divider
        // from stacking onto the first and doubling the gap.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividers.Builder2(holder.getContext())
                    .size(SizeUtils.dp2px(6))
                    .build());
        }
        // A new adapter is built on every bind from the same list the click lambda reads, so row
        // positions and taps always refer to the same items.
        BaseQuickAdapter adapter = new NewsTitleProvider(R.layout.news_item_top_news_style_11, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            NewsItemBean bean = list.get(position1);
            RouteNavigator.openNewsItem(holder.getContext(), bean);
        });
    }
}
