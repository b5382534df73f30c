/*
 * Binds a channel header row that pages its channels through a ViewPager2. The channel list is
 * split into fixed-size pages and a pager adapter class is chosen by the header type. A circle
 * indicator is attached only when there is more than one page. Under list style 2 the row root
 * gets a card background and side margins, except for type 20019.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.ChannelPagerAdapter;
import app.adapter.ChildChannelPagerAdapter;
import app.adapter.ChannelPagerAdapter3;
import adapter.ChannelWrapPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.channel.MagicIndicatorBinder;

public class PageTurningMiddleNavHolder extends RecyclerItemBinder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {

    public PageTurningMiddleNavHolder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }

    /**
     * Card side margin in pixels, read from resources on the first card-styled bind; 0 means it
     * has not been read yet.
     */
    private int horizontalMargin;

    /**
     * Pages hold 2 channels for type 20019 and 6 otherwise, and a new page starts at every index
     * that is a multiple of that size. For 7 channels this gives pages of 6 and 1, or of 2, 2, 2
     * and 1 for type 20019; empty input gives an empty list.
     */
    private List<List<ChannelBean>> getChannelList(int type, List<ChannelBean> listChannel) {
        List<List<ChannelBean>> lists = new ArrayList<>();
        List<ChannelBean> list = new ArrayList<>();
        for (int i = 0; i < listChannel.size(); i++) {
            if (i % (type == 20019 ? 2 : 6) == 0) {
                list = new ArrayList<>();
                lists.add(list);
            }
            list.add(listChannel.get(i));
        }
        return lists;
    }

    private void setCardList(int type, XYBaseViewHolder holder) {
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            View itemRoot = holder.getViewOrNull(com.dravator.basic.core.R.id.rl_item_root);
            if (itemRoot != null) {
                if (type != 20019) {
                    itemRoot.setBackgroundResource(com.dravator.basic.core.R.drawable.shape_news_list_card);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemRoot.getLayoutParams();
                    if (horizontalMargin == 0) {
                        horizontalMargin = holder.getContext().getResources().getDimensionPixelSize(com.dravator.basic.core.R.dimen.list_item_card_margin);
                    }
                    // Both sides get the same margin; top and bottom margins are left as they are.
                    layoutParams.leftMargin = layoutParams.rightMargin = horizontalMargin;
                    itemRoot.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData data, int position) {
        int type = data.getType();
        setCardList(type, holder);
        // Unchecked cast: the item data is assumed to be a list of ChannelBean.
        List<ChannelBean> listChannel = (List<ChannelBean>) data.getItemData();
        ViewPager2 mViewPager = (ViewPager2) holder.findViewById(com.dravator.basic.core.R.id.viewPager2_channel);
        mViewPager.setOffscreenPageLimit(5);
        MagicIndicator indicator = (MagicIndicator) holder.findViewById(com.dravator.basic.core.R.id.indicator);
        if (listChannel != null && !listChannel.isEmpty()) {
            mViewPager.setVisibility(View.VISIBLE);
            List<List<ChannelBean>> lists = getChannelList(type, listChannel);
            // Any type other than these four sets no adapter here, so the pager keeps whatever
            // adapter it already had.
            if (type == 20016) {
                ChannelWrapPagerAdapter adapter = new ChannelWrapPagerAdapter(lists);
                mViewPager.setAdapter(adapter);
            } else if (type == 20014) {
                ChildChannelPagerAdapter adapter = new ChildChannelPagerAdapter(lists);
                mViewPager.setAdapter(adapter);
            } else if (type == 20015) {
                ChannelPagerAdapter3 adapter = new ChannelPagerAdapter3(lists);
                mViewPager.setAdapter(adapter);
            } else if (type == 20019) {
                ChannelPagerAdapter adapter = new ChannelPagerAdapter(lists);
                mViewPager.setAdapter(adapter);
            }

            // The circle count equals the page count and each circle has a 2dp radius. The
            // selected circle uses the theme color and unselected circles use a fixed light gray.
            if (lists.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                CircleNavigator mNavigator = new CircleNavigator(holder.getContext());
                mNavigator.setCircleCount(lists.size());
                mNavigator.setRadius(DensityUtils.dp2px(holder.getContext(), 2));
                mNavigator.setCircleColor(AppThemeInstance.getInstance().getThemeColor());
                mNavigator.setUnSelectColor(Color.parseColor("#ffdedede"));
                indicator.setNavigator(mNavigator);
                MagicIndicatorBinder.bindViewPager2(indicator, mViewPager);
            } else {
                indicator.setVisibility(View.GONE);
            }
        } else {
            // A null or empty channel list hides both the pager and the indicator.
            mViewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

}
