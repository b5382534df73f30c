/*
 * Binds a hot-news card for items of content type 20. A fixed hot icon is loaded, and both the
 * "more" view and the card root open the hot-detail route with the whole StyleCardBean. The card's
 * content list, capped at three entries, fills a vertical nested list through a HotNewsAdapter
 * that is created once per row. When the list is null or empty, the nested list is hidden.
 */
package com.dravator.basic.core.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.utils.IconLoader;

import java.util.List;

import app.adapter.HotNewsAdapter;
import app.adapter.NewsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.channel.RouteNavigator;

public class NewsRecommendFlashStyle3Holder extends NewsCardViewHolder {

    public NewsRecommendFlashStyle3Holder(NewsAdapter adapter) {
        super(adapter);
    }

    /**
     * Sends the card itself, not a single item, as the Parcelable extra styleCardBean.
     */
    private void skipMore(StyleCardBean styleCardBean) {
        ARouter.getInstance().build("/news/JiaXiuGuiYangHotDetailActivity")
                .withParcelable("styleCardBean", styleCardBean).navigation();
    }

    @Override
    public void bindData(XYBaseViewHolder helper, NewsItemBean item, int position) {
        // Only content type 20 is bound; any other item leaves the row as it was.
        if (item == null || item.getContentType() != 20) {
            return;
        }
        StyleCardBean styleCardBean = item.getStyleCardBean();
        ImageView ivHot = (ImageView) helper.getView(R.id.iv_hot);
        IconLoader.loadIcon(ivHot, "icon_jia_xiu_gui_yang_hot.png");
        helper.getView(R.id.tv_more).setOnClickListener(v -> {
            skipMore(styleCardBean);
        });
        helper.getView(R.id.rl_item_root).setOnClickListener(v -> {
            skipMore(styleCardBean);
        });
        RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
        List<NewsItemBean> items = styleCardBean.getContentList();
        if (items != null && !items.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The layout manager is set once, and a recycled row keeps the one already attached.
            if (mRecyclerView.getLayoutManager() == null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(helper.getContext()));
            }
            // The adapter is attached only while the nested list has no adapter. Every bind
            // replaces its items with the current card's list.
            if (mRecyclerView.getAdapter() == null) {
                BaseQuickAdapter adapter = new HotNewsAdapter();
                // Reads the item from the adapter rather than from items, so a click follows
                // whatever list the latest bind set.
                adapter.setOnItemClickListener((sender, v, position1) -> {
                    NewsItemBean itemBean = (NewsItemBean) sender.getItem(position1);
                    RouteNavigator.openNewsItem(helper.getContext(), itemBean);
                });
                mRecyclerView.setAdapter(adapter);
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
            // Shows at most three entries; for example, a list of five shows indexes 0 to 2.
            // subList is a view backed by the card's list, not a copy.
            if (items.size() > 3) {
                adapter.setData(items.subList(0, 3));
            } else {
                adapter.setData(items);
            }
        } else {
            // The list is hidden rather than cleared, so the adapter still holds the previous
            // card's data while the row shows nothing.
            mRecyclerView.setVisibility(View.GONE);
        }
    }

}
