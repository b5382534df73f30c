/*
 * Binds a topic card whose content type is 6 as a vertical list of its cover items. Tapping the
 * root opens the topic with the current channel, after storing its id in a shared static field.
 * Tapping a child opens that child item. Each bind builds a fresh layout manager and a fresh
 * adapter; the divider is added only once.
 */
package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import app.config.ClickSourceHolder;

import app.adapter.JyTopicAdapter;
import app.adapter.NewsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.channel.DividerFactory;
import app.channel.RouteNavigator;

/**
 * 纵向专题列表
 */
public class JYVerticalTopicHolder extends NewsCardViewHolder {
    public JYVerticalTopicHolder(NewsAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean itemData, int position) {
        super.bindData(holder, itemData, position);
        // Returns after the parent bind for any content type other than 6, or when the topic bean
        // is null; in that case the list and its listeners are left from the previous bind.
        if (itemData.getContentType() != 6)
            return;
        NewsTopicBean newsTopicBean = itemData.getTopicBean();
        if (newsTopicBean == null)
            return;
        holder.getView(R.id.rl_item_root).setOnClickListener(v -> {
            ClickSourceHolder.topicId = newsTopicBean.getId();
            RouteNavigator.openNewsItemWithChannel(holder.getContext(), itemData, null, getAdapter().getChannelId(), getAdapter().getChannelName());

        });


        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new vertical layout manager is set on every bind, while the count check keeps the
        // divider from being added twice.
        LinearLayoutManager manager = new LinearLayoutManager(holder.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(DividerFactory.createListDivider(holder.getContext()));
        }
        BaseQuickAdapter jyTopicAdapter = new JyTopicAdapter();
        // Opens the child item from the tapped view, with the three trailing arguments passed as
        // null.
        jyTopicAdapter.setOnItemClickListener((adapter, itemView, position1) -> {
            NewsItemBean childNewItem = (NewsItemBean) adapter.getItem(position1);
            RouteNavigator.openNewsItemFromViewWithIds(itemView, holder.getContext(), childNewItem, null, null, null);
        });
        recyclerView.setAdapter(jyTopicAdapter);
        // The adapter is attached before its list is set, so the view is already wired when the
        // cover items arrive.
        jyTopicAdapter.setList(newsTopicBean.getCoverList());
    }
}
