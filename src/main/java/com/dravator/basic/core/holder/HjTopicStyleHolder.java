/*
 * Binds a topic card whose content type is 6. It shows the title as HTML, hides the logo, and
 * opens the topic with the current channel when the header is tapped. It also fills a horizontal
 * row of cover items. bindData stores the row's list in a field before calling
 * handleHorizontalStyle, which reads that field. A partial refresh forwards each payload to the
 * row's adapter only when that adapter is a NewsAdapter.
 */
package com.dravator.basic.core.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import app.config.ClickSourceHolder;

import app.decoration.SpaceItemDecoration;

import java.util.List;

import app.adapter.HotCoverTopicAdapter;
import app.adapter.NewsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.channel.RouteNavigator;

/**
 * 专题新闻列表--横向封面
 */
public class HjTopicStyleHolder extends NewsCardViewHolder {
    public HjTopicStyleHolder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Set in bindData just before handleHorizontalStyle runs; that method needs it
     * non-null.
     */
    RecyclerView recyclerView;


    /**
     * 横向封面排列
     */
    public void handleHorizontalStyle(XYBaseViewHolder holder, NewsItemBean itemData) {
        NewsTopicBean newsTopicBean = itemData.getTopicBean();
        // The layout manager, the decoration and the adapter are each created only once per row
        // view and kept across rebinds; only the data list is replaced each time.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(holder.getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }

        List<NewsItemBean> dataList = newsTopicBean.getCoverList();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        BaseQuickAdapter hotCoverTopicAdapter;
        if (adapter == null) {
            hotCoverTopicAdapter = new HotCoverTopicAdapter(holder.getContext());
            recyclerView.setAdapter(hotCoverTopicAdapter);
        } else {
            // Any existing adapter is cast to the cover adapter, so the row must not hold an
            // adapter of another type.
            hotCoverTopicAdapter = (HotCoverTopicAdapter) adapter;
        }
        hotCoverTopicAdapter.setList(dataList);

        // Before opening the tapped cover item, the topic id is written into the shared static
        // field, replacing any earlier value.
        hotCoverTopicAdapter.setOnItemClickListener((adapter1, itemView, position) -> {
            ClickSourceHolder.topicId = newsTopicBean.getId();
            NewsItemBean newsItemBean = (NewsItemBean) adapter1.getItem(position);
            RouteNavigator.openNewsItem(holder.getContext(), newsItemBean);
        });
    }


    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean itemData, int position) {
        super.bindData(holder, itemData, position);
        // Returns after the parent bind for any content type other than 6, or when there is no
        // topic bean; in both cases the row field and the list are left as they were.
        if (itemData.getContentType() != 6)
            return;
        NewsTopicBean newsTopicBean = itemData.getTopicBean();
        if (newsTopicBean == null)
            return;
        TextView tvTitle = holder.getView(R.id.tv_title);
        // A non-empty title is parsed as HTML, so its tags become styling; a null or empty title
        // is set as it is.
        if (!TextUtils.isEmpty(newsTopicBean.getTitle())) {
            tvTitle.setText(Html.fromHtml(newsTopicBean.getTitle()));
        } else {
            tvTitle.setText(newsTopicBean.getTitle());
        }
        ImageView iv_logo = (ImageView) holder.findViewById(R.id.iv_logo);
        iv_logo.setVisibility(View.GONE);
        holder.getView(R.id.ll_header).setOnClickListener(v -> {
            ClickSourceHolder.topicId = newsTopicBean.getId();
            RouteNavigator.openNewsItemWithChannel(holder.getContext(), itemData, null, getAdapter().getChannelId(), getAdapter().getChannelName());
        });

        // Must be assigned before handleHorizontalStyle, which dereferences the field without a
        // null check.
        recyclerView = holder.getView(R.id.recyclerView);

        //横向封面排列
        handleHorizontalStyle(holder, itemData);

    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean data, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, data, position, payloads);
        if (!payloads.isEmpty()) {
            RecyclerView itemRecyclerView = holder.getView(R.id.recyclerView);
            for (Object payload : payloads) {
                RecyclerView.Adapter adapter = itemRecyclerView.getAdapter();
                if (adapter instanceof NewsAdapter) {
                    // Each payload refreshes every child item, from 0 to the adapter's count, with
                    // that payload.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), payload);
                }
            }
        }
    }
}
