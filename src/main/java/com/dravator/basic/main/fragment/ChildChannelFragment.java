/*
 * Sets up in a fixed order: onAttach stores the context, onCreate reads the channel argument, and
 * initData binds views and attaches an empty pager adapter and the tab navigator before starting
 * the sub-channel load. The load callback passes the list to setupTabChannels. That method refills
 * the shared channels and fragmentList, pushes the pages to the adapter and refreshes the
 * navigator. The navigator adapter reads channels on every call, so the tab strip follows the
 * latest list. currentPosition may be set before or after loading and is applied once the pager
 * and pages exist.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentListPagerAdapter;
import app.channel.ChannelFragmentFactory;
import app.channel.MagicIndicatorBinder;

/**
 * A channel whose sub-channels show as tabs above a pager (sub-channel show styles 1 and 3):
 * loads the sub-channels of the "channel" argument (by its id and alias), makes one page per
 * sub-channel through {@link ChannelFragmentFactory} and binds the tab strip to the pager.
 * Subclasses change the layout, the tab look or where the tab channels come from.
 */
@Route(path = "/main/fragment/ChildChannelFragment")
public class ChildChannelFragment extends BasePresenterFragment {

    /**
     * Stored in onAttach; initData and the tab views use it, so they must run after attach.
     */
    public Context mContext;
    public ChannelBean channel;
    /**
     * Shared with the navigator adapter, which reads its size and items on demand;
     * setupTabChannels refills it in place.
     */
    public List<ChannelBean> channels = new ArrayList<>();
    /**
     * Holds one page per entry of channels, index for index.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    public ViewGroup contentLayout;
    public View flMagicIndicatorContainer;
    public MagicIndicator magicIndicator;
    public CommonNavigator commonNavigator;
    public ViewPager viewPager;
    public EmptyLayout emptyLayout;
    public FragmentListPagerAdapter pagerAdapter;
    /** The tab to select once the tabs exist (set before they are loaded). */
    public int currentPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when no arguments were set, and initData then leaves the tabs empty.
            channel = getArguments().getParcelable("channel");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_channel;
    }

    /**
     * Assigns the view fields from the inflated root. initData uses viewPager and magicIndicator
     * right after this, so an overriding layout must still supply both ids.
     */
    public void bindViews(View rootView) {
        contentLayout = rootView.findViewById(R.id.ll_content);
        flMagicIndicatorContainer = rootView.findViewById(R.id.fl_magic_indicator_container);
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        viewPager = rootView.findViewById(R.id.view_pager);
        emptyLayout = rootView.findViewById(R.id.empty_view);
    }

    @Override
    public void initData() {
        // Views must be bound before the adapter and navigator are attached below. The navigator
        // must exist before the load result arrives, since setupTabChannels calls
        // notifyDataSetChanged on it.
        bindViews(contentView);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setupNavigator();
        if (channel == null) {
            return;
        }
        ChannelListParams params = new ChannelListParams();
        params.setPid(channel.getId());
        params.setCode(channel.getAlias());
        params.setUseCache(true);
        ChannelUtil.loadChannelList(mContext, params, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult result) {
                // A null result and a null or empty list are treated alike: each falls back to the
                // single-page list below.
                List<ChannelBean> list = result == null ? null : result.getList();
                if (list == null || list.isEmpty()) {
                    // No sub-channels: the channel itself is the only page.
                    list = new ArrayList<>();
                    list.add(channel);
                }
                setupTabChannels(list);
            }
        });
    }

    /** Puts a navigator with {@link #createNavigatorAdapter()} on the tab strip, bound to the pager. */
    public void setupNavigator() {
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(createNavigatorAdapter());
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorBinder.bindViewPager(magicIndicator, viewPager);
    }

    public CommonNavigatorAdapter createNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from the field, so after setupTabChannels refills channels,
                // notifyDataSetChanged rebuilds the tabs to match.
                return channels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                ChannelBean channelBean = channels.get(index);
                // Virtual channels show their virtual name instead of the channel name.
                titleView.setText(channelBean.isVirtual() ? channelBean.getVirtualName() : channelBean.getName());
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // Subclasses override isBoldTitle to keep the default text weight.
                if (isBoldTitle()) {
                    titleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                titleView.setNormalColor(getResources().getColor(R.color.black_60));
                titleView.setSelectedColor(AppThemeInstance.getInstance().getThemeColor());
                // index is captured per tab; a click jumps straight to that page without a smooth
                // scroll.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                return titleView;
            }
        };
    }

    /** Shows one tab and one page per channel, then selects {@link #currentPosition}. */
    public void setupTabChannels(List<ChannelBean> channels) {
        // Refills the field list in place; getCount and getTitleView read it on every call.
        this.channels.clear();
        this.channels.addAll(channels);
        fragmentList.clear();
        for (ChannelBean channelBean : channels) {
            // ChannelFragmentFactory chooses the page fragment for each channel, and the pages are
            // built anew on every call.
            fragmentList.add(ChannelFragmentFactory.createFragment(mContext, channelBean));
        }
        pagerAdapter.setFragments(fragmentList);
        commonNavigator.notifyDataSetChanged();
        // Only a positive index inside the new page range is applied. With three pages,
        // currentPosition 2 selects the third page, while 0 or 3 leaves the selection alone.
        if (currentPosition > 0 && currentPosition < fragmentList.size()) {
            viewPager.setCurrentItem(currentPosition, false);
        }
    }

    /**
     * Records the position for setupTabChannels. When the pager exists and the pages already cover
     * the position, it also selects that page at once, without animation. Before initData, only
     * the field is set.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        if (viewPager != null && position >= 0 && position < fragmentList.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * getTitleView applies bold to tab titles only while this returns true.
     */
    public boolean isBoldTitle() {
        return true;
    }
}
