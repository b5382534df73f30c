/*
 * Binds a horizontal video strip with its header hidden. Each bind installs a new horizontal
 * LinearLayoutManager and a NewsTypeAdapter in view style 1, fills the adapter with the card's
 * content list, and opens the tapped item. The nested list is kept in a field so that setScrollHor
 * can scroll it sideways by a pixel offset.
 */
package com.dravator.basic.core.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.decoration.SpaceItemDecoration;

import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;

import app.channel.RouteNavigator;

public class NewsRecommendHorizontalVideoCQLJHolder extends NewsCardViewHolder {
    RecyclerView recyclerView;

    public NewsRecommendHorizontalVideoCQLJHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setScrollHor(int dx) {
        if (null != recyclerView) {
            recyclerView.scrollBy(dx, 0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder helper, NewsItemBean item, int position) {
        super.bindData(helper, item, position);
        helper.getView(R.id.ll_header).setVisibility(View.GONE);
        recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // Built with the application context, while the adapter uses the row's context.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppContextUtils.getAppContext());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        NewsTypeAdapter newsTypeAdapter = new NewsTypeAdapter(helper.getContext());
        recyclerView.setAdapter(newsTypeAdapter);
        StyleCardBean styleCardBean = item.getStyleCardBean();
        List<NewsItemBean> newsItemBeanList = styleCardBean.getContentList();

        // Decorations persist on the view across binds, so the spacing is added only once; adding
        // it again would stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(helper.mContext));
        }
        newsTypeAdapter.setViewStyle(1);
        newsTypeAdapter.setItems(true, newsItemBeanList);
        newsTypeAdapter.setItemClickListener((position1, item1, sender) -> {
            // The clicked item comes straight from the adapter's callback, not from the list by
            // index.
            NewsItemBean itemBean = (NewsItemBean) item1;
            RouteNavigator.openNewsItem(helper.getContext(), itemBean);

        });

    }

}
