/*
 * Binds a grid of service entries whose column count comes from config. The grid is capped at a
 * fixed number of cells, and a trailing "more" cell replaces the overflow. Taps on normal entries
 * open the news item, and a tap on the "more" cell opens the service tool tab. A new layout
 * manager and adapter are created on every bind.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.ServiceNavigationAdapter;

import app.channel.RouteNavigator;

/**
 * 为民服务
 */
public class MiddleNavServiceHolder extends RecyclerItemBinder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {

    public MiddleNavServiceHolder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }


    /**
     * Lazily read card margin in pixels; 0 means it has not been read yet.
     */
    private int horizontalMargin;

    private void setCardList(XYBaseViewHolder holder) {
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            View view = holder.getViewOrNull(R.id.rl_item_root);
            if (view == null) {
                return;
            }
            view.setBackgroundResource(R.drawable.shape_news_list_card);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (horizontalMargin == 0) {
                horizontalMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_card_margin);
            }
            params.leftMargin = params.rightMargin = horizontalMargin;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData itemBean, int position) {
        setCardList(holder);
        RecyclerView recyclerView = holder.findViewById(R.id.rv_service);
        // The span count equals the items-per-line value, so each config line fills one grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), AppFeatureConfig.getFetchCenterNavLineItemNum()));
        List<NewsItemBean> newsItemBeans = (List<NewsItemBean>) itemBean.getItemData();
        // Total cells allowed, from line count times items per line.
        int count = AppFeatureConfig.getFetchCenterNavLineNum() * AppFeatureConfig.getFetchCenterNavLineItemNum();
        // When there are too many entries, the first count - 1 are copied and the sentinel with
        // content type 102 is appended. That keeps exactly count cells. For example, 2 lines of 4
        // with 10 entries gives 7 entries plus "more". The copy leaves the item's own list
        // untouched.
        if (newsItemBeans.size() > count) {
            newsItemBeans = new ArrayList<>(newsItemBeans.subList(0, count - 1));
            newsItemBeans.add(new NewsItemBean("more", 102));
        }
        ServiceNavigationAdapter serviceNavigationAdapter = new ServiceNavigationAdapter(newsItemBeans);
        serviceNavigationAdapter.setOnItemClickListener((adapter, view, position1) -> {
            NewsItemBean newsItemBean = serviceNavigationAdapter.getItem(position1);
            // Content type 102 marks the appended "more" cell, which routes to the serve tool tab
            // instead of a detail page.
            if (newsItemBean.getContentType() == 102) {
                RouteNavigator.openToolTab(holder.getContext(), AppTheme.ToolType.serve);
            } else {
                RouteNavigator.openNewsItem(holder.getContext(), newsItemBean);
            }
        });
        recyclerView.setAdapter(serviceNavigationAdapter);
    }
}
