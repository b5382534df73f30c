/*
 * Binds a topic item in a news list. It shows the topic title and shows or hides the channel
 * strip. When the topic has content, it fills a nested two-column grid with that content, and
 * tapping a grid cell opens a video list built from the grid's items.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import app.adapter.NewsAdapter;
import adapter.NewsBaiKeAdapter;

import java.util.ArrayList;

import app.channel.RouteNavigator;

import decoration.GridSpacingDecoration;

public class TopicChannelHolder extends BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {

    public TopicChannelHolder(NewsAdapter kBaseNewsAdapter) {
        super(kBaseNewsAdapter);
    }

    @Override
    public void bindData(XYBaseViewHolder xyBaseViewHolder, NewsItemBean newsItemBean, int position) {
        NewsTopicBean topicBean = newsItemBean.getTopicBean();
        xyBaseViewHolder.setText(R.id.tv_name, topicBean.getTitle());
        xyBaseViewHolder.setVisibility(R.id.ll_topic_channel, !topicBean.isHideChannel());
        // A null or empty content list hides the grid and returns before any adapter is made, so a
        // recycled view shows no leftover items.
        if (topicBean.getContentList() == null || topicBean.getContentList().isEmpty()) {
            xyBaseViewHolder.setVisibility(R.id.recycler_view, false);
            return;
        }
        xyBaseViewHolder.setVisibility(R.id.recycler_view, true);
        RecyclerView recyclerView = (RecyclerView) xyBaseViewHolder.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(xyBaseViewHolder.getContext(), 2));
        // Views are recycled, so the spacing decoration is added only on the first bind; without
        // this check every rebind would stack another one.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(SizeUtils.dp2px(2.0f), SizeUtils.dp2px(2.0f)));
        }
        // A new adapter is created on every bind, replacing whatever the recycled grid held
        // before.
        NewsBaiKeAdapter newsBaiKeAdapter = new NewsBaiKeAdapter(xyBaseViewHolder.getContext());
        recyclerView.setAdapter(newsBaiKeAdapter);
        // getData() is read at click time, so the video list gets the items setList installed, the
        // tapped position, and the parent item's id and title.
        newsBaiKeAdapter.setOnItemClickListener((itemPosition, item, itemView) ->
                RouteNavigator.openVideoList((ArrayList) newsBaiKeAdapter.getData(), itemPosition, newsItemBean.getId(), newsItemBean.getTitle()));
        newsBaiKeAdapter.setList(topicBean.getContentList());
    }
}
