/*
 * Binds a channel header row that holds a nested list of news items. The adapter is created on the
 * first bind and reused on later binds. A tap on a nested item opens that news item.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.LeaderTopicAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.channel.RouteNavigator;

public class HeaderLeaderTopicHolder extends RecyclerItemBinder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {
    public HeaderLeaderTopicHolder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        // Unchecked cast: the header's item data must be a list of news items.
        List<NewsItemBean> newsItemBeanList = (List<NewsItemBean>) data.getItemData();
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);

        BaseQuickAdapter leaderTopicAdapter;
        // The first bind creates the adapter with the list; later binds cast the existing adapter
        // back and swap in the new list.
        if(recyclerView.getAdapter() == null){
            leaderTopicAdapter = new LeaderTopicAdapter(newsItemBeanList);
            recyclerView.setAdapter(leaderTopicAdapter);
        }else {
            leaderTopicAdapter = (LeaderTopicAdapter) recyclerView.getAdapter();
            leaderTopicAdapter.setList(newsItemBeanList);
        }
        // The listener is replaced on each bind and reads from this bind's list, so a tapped
        // position maps to the same list the adapter was just given.
        leaderTopicAdapter.setOnItemClickListener((adapter, view, pos) -> {
            NewsItemBean newsItemBean = newsItemBeanList.get(pos);
            RouteNavigator.openNewsItem(holder.getContext(), newsItemBean);

        });
    }
}
