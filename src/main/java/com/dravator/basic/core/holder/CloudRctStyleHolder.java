/*
 * Binds a recruitment card into a list row: it fills a horizontal list of job entries and, when
 * the card's title flag is 0, turns a pull past the list's right end into a call to the card's
 * title action. The parent binder runs first in bindData. The last bound list is kept in a field
 * so that setScrollHor can scroll it sideways later.
 */
package com.dravator.basic.core.holder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.model.response.news.CloudRctBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.decoration.SpaceItemDecoration;

import java.util.List;

import app.adapter.JobAdapter;
import app.adapter.NewsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 云招聘
 */
public class CloudRctStyleHolder extends NewsStyleCardTitleHolder {
    public CloudRctStyleHolder(NewsAdapter adapter) {
        super(adapter);
    }


    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.cloud_rct);
    }

    /**
     * Holds the list from the most recent bindData call that got past the null checks; it stays
     * null until then, and setScrollHor does nothing while it is null.
     */
    private RecyclerView recyclerView;
    @Override
    public void setScrollHor(int dx) {
        if (recyclerView != null) {
            // Scrolls by dx pixels along the x axis only, since the list's layout manager is
            // horizontal.
            recyclerView.scrollBy(dx, 0);
        }
    }
    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean itemData, int position) {
        super.bindData(holder, itemData, position);
        StyleCardBean styleCardBean = itemData.getStyleCardBean();
        // Returns right after the parent bind when the card or its content list is null, so the
        // list, adapter and refresh layout keep whatever state they had before.
        if (styleCardBean == null || styleCardBean.getContentList() == null) {
            return;
        }
        RecyclerView rv_service = holder.getView(R.id.rv_service_content);
        recyclerView = rv_service;
        // A new horizontal layout manager is set on every bind, but the spacing decoration is
        // guarded by the count so repeated binds do not stack extra gaps.
        rv_service.setLayoutManager(new LinearLayoutManager(holder.mContext, RecyclerView.HORIZONTAL, false));
        if (rv_service.getItemDecorationCount() == 0) {
            rv_service.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }
        // A new adapter is created on each bind and filled with the card's recruitment list,
        // replacing any adapter from an earlier bind.
        BaseQuickAdapter jobAdapter = new JobAdapter();
        List<CloudRctBean> cloudRctmentBeans =styleCardBean.getCloudRctmentBeans();

        rv_service.setAdapter(jobAdapter);
        jobAdapter.setList(cloudRctmentBeans);

        HorizontalSmoothRefreshLayout refreshLayout = holder.getView(R.id.refreshLayout);
        //是否显示头部标题
        if (styleCardBean.getIsShowTitle() == 0) {
            refreshLayout.setDisableLoadMore(false);
            // The footer is attached only once per layout and reused on later binds; the listener
            // is set on each bind.
            if (refreshLayout.getFooterView() == null) {
                // With this set, load-more only fires when the jobs overflow the row's width; a
                // short list cannot be pulled.
                refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                CustomHorizontalStyleCardFooter footer = new CustomHorizontalStyleCardFooter(holder.getContext());
                refreshLayout.setFooterView(footer);
            }
            refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
                @Override
                public void onLoadingMore() {
                    super.onLoadingMore();
                    // No data is loaded here; the pull past the end is routed to the title action
                    // with this card.
                    CloudRctStyleHolder.this.onClickTitle(refreshLayout.getContext(), styleCardBean);
                    // Ends the load-more state at once with a 100 ms value, so the footer does not
                    // stay in its loading state.
                    refreshLayout.refreshComplete(100L);
                }
            });
        } else {
            // Any title flag other than 0 turns load-more off entirely.
            refreshLayout.setDisableLoadMore(true);
        }
    }
}
