/*
 * Shows the related topics of an article detail as a fixed, non-refreshable list, or an empty
 * state when there are none. newInstance builds the fragment through its ARouter route and puts
 * the article detail under "article_detail_result". initData reads it back, wires the views and
 * adapters, and fills the list only when topics exist. Tapping a row opens that news item through
 * RouteNavigator.
 */
package com.dravator.basic.subscribe.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.subscribe.R;

import app.adapter.CompactNewsAdapter;

import app.channel.DividerFactory;
import app.channel.RouteNavigator;

import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
/**
 * <p>
 * 专题详情，相关话题
 */
@Route(path = "/subscribe/fragment/SpecialListFragment")
public class SpecialListFragment extends BasePresenterFragment {

    public CompactNewsAdapter relateAdapter;
    public LRecyclerViewAdapter wrapperAdapter;
    public ArticleDetailResult articleDetail;

    public ItemDivider itemDecoration;

    public LRecyclerView recyclerView;
    public EmptyLayout emptyLayout;

    private void bindViews(View view) {
        recyclerView = (LRecyclerView) view.findViewById(R.id.recyclerview_about_list);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_list;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initData() {
        // Key must match the one newInstance writes. getArguments() is not null-checked, so the
        // fragment must be built with arguments, as newInstance does.
        articleDetail = getArguments().getParcelable("article_detail_result");
        itemDecoration = DividerFactory.createThemeDivider(activity);
        // bindViews reads from contentView, so the base class must already have inflated the
        // layout before initData runs.
        bindViews(contentView);
        relateAdapter = new CompactNewsAdapter(activity);
        relateAdapter.listMode = 3;
        wrapperAdapter = new LRecyclerViewAdapter(relateAdapter);
        wrapperAdapter.init();
        relateAdapter.setItemClickListener((position, item, v) -> onItemClick(position, item, v));
        // Only a non-null, non-empty related-topic list attaches the adapter; otherwise the empty
        // layout gets state 9 and the recycler stays without an adapter.
        if (articleDetail != null && articleDetail.getRelateTopic() != null && !articleDetail.getRelateTopic().isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            recyclerView.setAdapter(wrapperAdapter);
            recyclerView.addItemDecoration(itemDecoration);
            // The whole list comes from the argument, so paging and pull-to-refresh are switched
            // off.
            recyclerView.setNoMore(true);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            relateAdapter.setItems(true, articleDetail.getRelateTopic());
        } else {
            emptyLayout.setErrorType(9);
        }
    }

    private void onItemClick(int position, Object item, View view) {
        // Cast assumes every row item is a NewsItemBean.
        NewsItemBean newsItemBean = (NewsItemBean) item;
        RouteNavigator.openNewsItem(getContext(), newsItemBean);
    }


    public static SpecialListFragment newInstance(ArticleDetailResult articleDetailResult) {
        // The cast relies on the route resolving to this class.
        return (SpecialListFragment) ARouter.getInstance().build("/subscribe/fragment/SpecialListFragment")
                .withParcelable("article_detail_result", articleDetailResult).navigation();
    }

}
