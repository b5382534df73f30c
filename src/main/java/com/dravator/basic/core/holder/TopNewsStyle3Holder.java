/*
 * Binds a channel header item's news list into the nested rv_top_news list with the style 3 row
 * layout. Rows are separated by a 12 dp divider, and the adapter is a NewsTitleProvider that is
 * rebuilt on each bind. A tap opens the matching item through RouteNavigator.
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
public class TopNewsStyle3Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {


    public TopNewsStyle3Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        List<NewsItemBean> list = (List<NewsItemBean>) data.getItemData();
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        // a rebound holder keeps its decoration, so add it only once
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividers.Builder2(holder.getContext())
                    .size(SizeUtils.dp2px(12))
                    .build());
        }
        // Rebuilding the adapter here means the rows shown always come from this bind's list, even
        // when the holder is recycled for another item.
        BaseQuickAdapter adapter = new NewsTitleProvider(R.layout.news_item_top_news_style_3, list);
        recyclerView.setAdapter(adapter);
        // The lambda captures this bind's list, which matches the adapter's data because both are
        // created together.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            NewsItemBean bean = list.get(position1);
            RouteNavigator.openNewsItem(holder.getContext(),bean);
        });
    }
}
