/*
 * Binds a channel header item's news list into the nested rv_top_news list with the style 4 row
 * layout and a 12 dp divider. It builds a new NewsTitleProvider every bind and opens a tapped item
 * through RouteNavigator.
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
public class TopNewsStyle4Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {


    public TopNewsStyle4Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        List<NewsItemBean> list = (List<NewsItemBean>) data.getItemData();
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        // The check keeps a recycled holder from adding a second 12 dp divider, which would stack
        // with the first one.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividers.Builder2(holder.getContext())
                    .size(SizeUtils.dp2px(12))
                    .build());
        }
        BaseQuickAdapter adapter = new NewsTitleProvider(R.layout.news_item_top_news_style_4, list);
        recyclerView.setAdapter(adapter);
        // position1 comes from the adapter built just above on the same list, so
        // list.get(position1) is the tapped item.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            NewsItemBean bean = list.get(position1);
            RouteNavigator.openNewsItem(holder.getContext(),bean);
        });
    }
}
