/*
 * Binds a header row that pages channels across a ViewPager2 with an optional dot indicator. Page
 * size depends on config and on the owning adapter's channel alias. bindData builds the pages with
 * getChannelList, installs a new pager adapter, applies site-specific padding, then shows or hides
 * the dots. The channel list must be non-null, because there is no null check before paging.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.ChannelPagerListAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.channel.MagicIndicatorBinder;

public class MiddleNavHolder extends RecyclerItemBinder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {
    public MiddleNavHolder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }


    /**
     * Page size is items-per-line times line count. The line count is forced to 3 when the
     * adapter's channel alias equals "rwyw2023" or starts with "yw_zdh". For example, 5 items per
     * line and 3 lines give 15 per page, so 20 channels make pages of 15 and 5.
     */
    private List<List<ChannelBean>> getChannelList(List<ChannelBean> channelBeans) {
        int line = AppFeatureConfig.getFetchCenterNavLineNum();
        if (getAdapter().getChannel() != null) {
            String alias = getAdapter().getChannel().getAlias();
            boolean isRwyw2023 = !TextUtils.isEmpty(alias) && (TextUtils.equals(alias, "rwyw2023") || alias.startsWith("yw_zdh"));
            if (isRwyw2023) {
                line = 3;
            }
        }
        List<List<ChannelBean>> channelList = new ArrayList<>();
        List<ChannelBean> tempList = new ArrayList<>();
        for (int i = 0; i < channelBeans.size(); i++) {
            if (i % (AppFeatureConfig.getFetchCenterNavLineItemNum() * line) == 0) {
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
        List<ChannelBean> channelBeans = (List<ChannelBean>) itemBean.getItemData();
        ViewPager2 viewPager2 = holder.findViewById(R.id.viewPager2_channel);
        viewPager2.setOffscreenPageLimit(5);
        // Child 0 of a ViewPager2 is its internal RecyclerView; disabling its nested scrolling
        // keeps swipes inside the pager.
        viewPager2.getChildAt(0).setNestedScrollingEnabled(false);
        MagicIndicator magicIndicator = holder.findViewById(R.id.indicator);
        List<List<ChannelBean>> list = getChannelList(channelBeans);
        viewPager2.setAdapter(new ChannelPagerListAdapter(list));
        if (SiteConfig.needNavPagerTopPadding()) {
            viewPager2.setPadding(0, DensityUtils.dp2px(holder.getContext(), 5), 0, 0);
        }
        // setPadding replaces all four sides, so when both flags are on, this call wins over the
        // top-only one. The bottom value of 10 is in raw pixels, not dp.
        if (SiteConfig.needNavPagerVerticalPadding()) {
            viewPager2.setPadding(0, DensityUtils.dp2px(holder.getContext(), 5), 0, 10);
        }
        // Zeroes the root's padding after card styling, which only set margins and background.
        if (SiteConfig.needNavRootNoPadding()) {
            View view = holder.getViewOrNull(R.id.rl_item_root);
            if (view != null) {
                view.setPadding(0, 0, 0, 0);
            }
        }
        viewPager2.setVisibility(View.VISIBLE);
        // An empty list gives zero pages, and one page gives a single one; both hide the
        // indicator.
        if (list.size() > 1) {
            magicIndicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(holder.getContext());
            circleNavigator.setCircleCount(list.size());
            circleNavigator.setRadius(DensityUtils.dp2px(holder.getContext(), 2));
            circleNavigator.setCircleColor(AppThemeInstance.getInstance().getThemeColor());
            circleNavigator.setUnSelectColor(Color.parseColor("#ffdedede"));
            magicIndicator.setNavigator(circleNavigator);
            MagicIndicatorBinder.bindViewPager2(magicIndicator, viewPager2);
        } else {
            magicIndicator.setVisibility(View.GONE);
        }
    }
}
