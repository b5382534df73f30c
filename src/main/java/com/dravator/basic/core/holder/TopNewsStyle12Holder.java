/*
 * Binds a channel header item's news list into the nested rv_top_news list with the style 12 row
 * layout and a 6 dp divider. It builds a fresh NewsTitleProvider on every bind and routes taps to
 * RouteNavigator.openNewsItem.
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
public class TopNewsStyle12Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {


    public TopNewsStyle12Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        List<NewsItemBean> list = (List<NewsItemBean>) data.getItemData();
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        // The divider is added only while the list has no decorations, because a recycled holder
        // keeps what was added on an earlier bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividers.Builder2(holder.getContext())
                    .size(SizeUtils.dp2px(6))
                    .build());
        }
        BaseQuickAdapter adapter = new NewsTitleProvider(R.layout.news_item_top_news_style_12, list);
        recyclerView.setAdapter(adapter);
        // position1 is an index into list, the same list the adapter was built from; for example,
        // tapping the third row opens list.get(2).
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            NewsItemBean bean = list.get(position1);
            RouteNavigator.openNewsItem(holder.getContext(), bean);
        });
    }
}
