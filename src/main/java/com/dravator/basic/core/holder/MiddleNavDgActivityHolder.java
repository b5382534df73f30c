/*
 * Binds a two-part header row: channels sharing the first channel's pid go to a horizontal
 * RecyclerView, and the rest go to a paged grid with a dot indicator. bindData applies card
 * styling, splits the list by pid, then calls bindTopData and bindBottomData in that order. For
 * empty data, both are called with null. The horizontalMargin cache is shared across binds of this
 * instance.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DgActivityChannelAdapter;
import app.adapter.ChannelHeaderAdapter;
import app.adapter.ChannelPagerAdapter4;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.channel.RouteNavigator;
import app.channel.MagicIndicatorBinder;

public class MiddleNavDgActivityHolder extends RecyclerItemBinder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {
    public MiddleNavDgActivityHolder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }


    private List<List<ChannelBean>> getTopChannelList(List<ChannelBean> channelBeans) {
        List<List<ChannelBean>> channelList = new ArrayList<>();
        List<ChannelBean> tempList = new ArrayList<>();
        for (int i = 0; i < channelBeans.size(); i++) {
            if (i % 5 == 0) {
                tempList = new ArrayList<>();
                channelList.add(tempList);
            }
            tempList.add(channelBeans.get(i));
        }
        return channelList;
    }

    /**
     * Groups the bottom channels into pages of four while keeping order; for example, 9 beans
     * become pages of 4, 4 and 1.
     */
    private List<List<ChannelBean>> getBottomChannelList(List<ChannelBean> channelBeans) {
        List<List<ChannelBean>> channelList = new ArrayList<>();
        List<ChannelBean> tempList = new ArrayList<>();
        for (int i = 0; i < channelBeans.size(); i++) {
            if (i % 4 == 0) {
                tempList = new ArrayList<>();
                channelList.add(tempList);
            }
            tempList.add(channelBeans.get(i));
        }
        return channelList;
    }

    /**
     * Lazily read card margin in pixels; 0 means it has not been read yet.
     */
    private int horizontalMargin;

    /**
     * Card background and side margins apply only for list style 2, and the root view needs
     * MarginLayoutParams.
     */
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

    /**
     * Hides both the pager and its indicator when there is nothing to show. Otherwise it rebuilds
     * the pager adapter on every bind.
     */
    private void bindBottomData(XYBaseViewHolder holder, List<ChannelBean> channelBeans) {
        ViewPager2 viewPager2 = holder.findViewById(R.id.viewPager2_channel_bottom);
        MagicIndicator magicIndicator = holder.findViewById(R.id.indicator_bottom);
        if (channelBeans == null || channelBeans.isEmpty()) {
            viewPager2.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            return;
        }
        viewPager2.setOffscreenPageLimit(2);
        // ViewPager2's only child is its internal RecyclerView; turning off its nested scrolling
        // stops the pages from passing scroll to the outer list.
        viewPager2.getChildAt(0).setNestedScrollingEnabled(false);
        List<List<ChannelBean>> bottomList = getBottomChannelList(channelBeans);
        viewPager2.setAdapter(new ChannelPagerAdapter4(bottomList));
        // Adds a 5dp top padding only when the site configuration asks for it.
        if (SiteConfig.needNavPagerTopPadding()) {
            viewPager2.setPadding(0, DensityUtils.dp2px(holder.getContext(), 5), 0, 0);
        }
        viewPager2.setVisibility(View.VISIBLE);
        // Dots, at a 2dp radius, appear only for two or more pages. A single page hides the
        // indicator so a previous item's dots do not linger.
        if (bottomList.size() > 1) {
            magicIndicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(holder.getContext());
            circleNavigator.setCircleCount(bottomList.size());
            circleNavigator.setRadius(DensityUtils.dp2px(holder.getContext(), 2));
            circleNavigator.setCircleColor(AppThemeInstance.getInstance().getThemeColor());
            circleNavigator.setUnSelectColor(Color.parseColor("#ffdedede"));
            magicIndicator.setNavigator(circleNavigator);
            MagicIndicatorBinder.bindViewPager2(magicIndicator, viewPager2);
        } else {
            magicIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * When bindData passes null, the null list goes straight to the adapter's constructor or to
     * setNewInstance.
     */
    private void bindTopData(XYBaseViewHolder holder, List<ChannelBean> channelBeans) {
        RecyclerView recyclerView = holder.findViewById(R.id.rv_mid_channel);
        // A fresh horizontal layout manager is set on every bind, while the adapter is created
        // only on the first bind and reused afterwards with the new channelBeans.
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext(), LinearLayoutManager.HORIZONTAL, false));
        DgActivityChannelAdapter channelAdapter;
        if (recyclerView.getAdapter() == null) {
            channelAdapter = new DgActivityChannelAdapter(holder.getContext(), channelBeans);
            recyclerView.setAdapter(channelAdapter);
        } else {
            channelAdapter = (DgActivityChannelAdapter) recyclerView.getAdapter();
            channelAdapter.setNewInstance(channelBeans);
        }

        channelAdapter.setItemClickListener((position, bean, itemView) -> {
            ChannelBean channel = (ChannelBean) bean;
            // Uses the holder's context rather than the tapped view's to open the channel.
            RouteNavigator.openChannel(holder.getContext(), channel);
        });
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData itemBean, int position) {
        setCardList(holder);
        List<ChannelBean> channelBeans = (List<ChannelBean>) itemBean.getItemData();
        if (null == channelBeans || channelBeans.isEmpty()) {
            bindTopData(holder, null);
            bindBottomData(holder, null);
            return;
        }
        List<ChannelBean> topBeans = new ArrayList<>();
        List<ChannelBean> bottomBeans = new ArrayList<>();
        // The first channel's pid decides the split, and order is kept within each side. For
        // example, pids A, A, B, A, C give top A, A, A and bottom B, C. A list where every pid
        // matches leaves the bottom empty and hidden.
        String pid = channelBeans.get(0).getPid();
        for (ChannelBean channelBean : channelBeans) {
            if (TextUtils.equals(pid, channelBean.getPid())) {
                topBeans.add(channelBean);
            } else {
                bottomBeans.add(channelBean);
            }
        }
        bindTopData(holder, topBeans);
        bindBottomData(holder, bottomBeans);

    }

}
