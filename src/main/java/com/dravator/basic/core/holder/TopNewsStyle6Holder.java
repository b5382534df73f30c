/*
 * Binds a channel header item's news list into the nested rv_top_news list with the style 6 row
 * layout and no divider. It installs a new NewsTitleProvider each bind, and a tap opens the item
 * through RouteNavigator.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsTitleProvider;
import app.channel.RouteNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class TopNewsStyle6Holder extends BaseItemHolder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {


    public TopNewsStyle6Holder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        List<NewsItemBean> list = (List<NewsItemBean>) data.getItemData();
        RecyclerView recyclerView = holder.findViewById(R.id.rv_top_news);
        BaseQuickAdapter adapter = new NewsTitleProvider(R.layout.news_item_top_news_style_6, list);
        recyclerView.setAdapter(adapter);
        // The listener indexes list, the same list given to the adapter two lines above, so the
        // positions line up.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            NewsItemBean bean = list.get(position1);
            RouteNavigator.openNewsItem(holder.getContext(),bean);
        });
    }
}
