/*
 * Binds a card that lists deposit or wealth products. It copies the item's NewsBankWealthBean list
 * and collapses the whole row when that list is empty. Otherwise it sets one of two titles chosen
 * by isDep, makes the header, the more label and every list row open the item's bank URL, and
 * fills a vertical RecyclerView through a BankWealthAdapter. That adapter is reused across binds
 * and replaced only when the style changes; the RecyclerView's tag stores the style it was built
 * for.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.dao.model.response.news.NewsBankWealthBean;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.FontManager;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BankWealthAdapter;
import app.adapter.NewsAdapter;

import app.channel.RouteNavigator;

public class NewsBankWealthHolder extends BaseItemHolder<NewsAdapter, XYBaseViewHolder, NewsItemBean> {

    public NewsBankWealthHolder(NewsAdapter mAdapter) {
        super(mAdapter);
    }

    /**
     * A row is hidden by zeroing its size and margins and setting it GONE, so it takes no space in
     * the parent list. A shown row gets wrap-content height and full width. Sizes change only when
     * the params are RecyclerView.LayoutParams; visibility is set in every case.
     */
    private void setVisibility(boolean realData, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            params.height = realData ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            params.width = realData ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            if (!realData) {
                params.setMargins(0, 0, 0, 0);
            }
            view.setLayoutParams(params);
        }
        view.setVisibility(realData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        if (newsItemBean == null) {
            return;
        }
        Context _context = holder.getContext();
        View rootView = holder.getView(R.id.rl_item_root);
        List<NewsBankWealthBean> newsBankWealthBeans = newsItemBean.getNewsBankWealthBeans();
        // The adapter gets a fresh copy instead of the item's own list, and a null list becomes an
        // empty one.
        List<NewsBankWealthBean> beans = new ArrayList<>();
        if (newsBankWealthBeans != null && !newsBankWealthBeans.isEmpty()) {
            beans.addAll(newsBankWealthBeans);
        }
        // The flag is true when there is nothing to show; the row is then collapsed and binding
        // stops.
        boolean realData = beans.isEmpty();
        setVisibility(!realData, rootView);
        if (realData) {
            return;
        }
        TextView tvTitle = holder.getView(R.id.cssbt_ele_title);
        FontManager.getInstance().applyFont(tvTitle);
        TextView tvMore = holder.getView(R.id.tv_more);
        View layoutTop = holder.getView(R.id.layout_top);
        tvTitle.setText(newsItemBean.isDep() ? "存款精选" : "理财精选");
        // One listener is shared by the title, the more label and the top layout. It does nothing
        // when the item has no bank URL, and any exception from opening the URL is printed, not
        // rethrown.
        View.OnClickListener clickListener = v -> {
            try {
                if (newsItemBean.getGzBankUrl() != null) {
                    RouteNavigator.openUrl(_context, newsItemBean.getGzBankUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        tvTitle.setOnClickListener(clickListener);
        tvMore.setOnClickListener(clickListener);
        layoutTop.setOnClickListener(clickListener);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        // The layout manager and divider are added only once, because the RecyclerView survives
        // recycling; adding a decoration on each bind would stack the dividers.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDividers.Builder2(_context).sizeResId(R.dimen.dimen12).colorResId(R.color.transparent).build());
        }
        // 2: deposit style, 1: wealth style
        int style = newsItemBean.isDep() ? 2 : 1;
        int cache = -1;
        Object _tag = recyclerView.getTag();
        if (_tag instanceof Integer) {
            cache = (int) _tag;
        }
        BankWealthAdapter adapter = (BankWealthAdapter) recyclerView.getAdapter();
        // Example: the tag holds 1 from a wealth card and a deposit card binds with style 2, so a
        // new adapter is built and the tag becomes 2. When the styles match, the existing adapter
        // is reused. A missing or non-Integer tag leaves cache at -1, which matches neither style.
        if (adapter == null || cache != style) {
            adapter = new BankWealthAdapter(_context, style);
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(style);
        }
        // The row click listener is set again on each bind so that it captures this item's URL,
        // not the URL of the card bound before.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            try {
                if (newsItemBean.getGzBankUrl() != null) {
                    RouteNavigator.openUrl(_context, newsItemBean.getGzBankUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        adapter.setList(beans);
    }
}
