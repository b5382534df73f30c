/*
 * Binds a header row that pages community channels across a ViewPager2, with a dot indicator when
 * there is more than one page. bindData first applies card styling, then splits the item's channel
 * list into fixed-size pages with getChannelList. It then installs a fresh pager adapter and, when
 * needed, builds a CircleNavigator linked to the pager. The horizontalMargin cache is shared state
 * across every row this binder instance binds.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.indicator.CircleNavigator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.utils.AppFeatureConfig;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.CommunityChannelPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.channel.MagicIndicatorBinder;

public class MiddleNavBbsHolder extends RecyclerItemBinder<ChannelHeaderAdapter, XYBaseViewHolder, ChannelHeaderData> {
    public MiddleNavBbsHolder(ChannelHeaderAdapter adapter) {
        super(adapter);
    }


    /**
     * Cuts the flat list into pages whose size is items-per-line times line count, both read from
     * AppFeatureConfig on each item. A new page starts whenever the index is a multiple of that
     * size. For example, 4 per line and 2 lines gives 8 per page, so 10 beans become pages of 8
     * and 2. An empty input gives an empty list. Both config values must be positive, since the
     * modulo divides by their product.
     */
    private List<List<CommunityChannelBean>> getChannelList(List<CommunityChannelBean> channelBeans) {
        List<List<CommunityChannelBean>> channelList = new ArrayList<>();
        List<CommunityChannelBean> tempList = new ArrayList<>();
        for (int i = 0; i < channelBeans.size(); i++) {
            if (i % (AppFeatureConfig.getFetchCenterNavLineItemNum() * AppFeatureConfig.getFetchCenterNavLineNum()) == 0) {
                tempList = new ArrayList<>();
                channelList.add(tempList);
            }
            tempList.add(channelBeans.get(i));
        }
        return channelList;
    }

    /**
     * Pixel margin read lazily from resources; 0 means it has not been read yet, and it is then
     * reused for later binds.
     */
    private int horizontalMargin;

    /**
     * Card styling applies only when the theme's list style is 2. The root view's layout params
     * must be MarginLayoutParams for the cast to hold.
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

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData itemBean, int position) {
        setCardList(holder);
        List<CommunityChannelBean> channelBeans = (List<CommunityChannelBean>) itemBean.getItemData();
        ViewPager2 viewPager2 = holder.findViewById(R.id.viewPager2_channel);
        // Keeps up to five pages on each side alive, so swiping between pages does not rebuild
        // their grids.
        viewPager2.setOffscreenPageLimit(5);
        MagicIndicator magicIndicator = holder.findViewById(R.id.indicator);
        // Hiding the indicator before anything else means a rebind with one page or no data never
        // shows dots left over from a previous item.
        magicIndicator.setVisibility(View.GONE);
        // Null or empty data returns here after the card styling, with the indicator hidden. The
        // pager keeps whatever state it had from an earlier bind.
        if (null == channelBeans || channelBeans.isEmpty()) {
            return;
        }
        viewPager2.setVisibility(View.VISIBLE);
        List<List<CommunityChannelBean>> list = getChannelList(channelBeans);
        // A new adapter is built on every bind, so the pages always reflect this item's data.
        viewPager2.setAdapter(new CommunityChannelPagerAdapter(list));
        // The dots are only configured when there is more than one page. With a single page, the
        // indicator stays hidden.
        if (list.size() > 1) {
            magicIndicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(holder.getContext());
            circleNavigator.setCircleCount(list.size());
            circleNavigator.setRadius(DensityUtils.dp2px(holder.getContext(), 4));
            circleNavigator.setCircleColor(AppThemeInstance.getInstance().getThemeColor());
            circleNavigator.setUnSelectColor(Color.parseColor("#ffdedede"));
            magicIndicator.setNavigator(circleNavigator);
            MagicIndicatorBinder.bindViewPager2(magicIndicator, viewPager2);
        }
    }
}
