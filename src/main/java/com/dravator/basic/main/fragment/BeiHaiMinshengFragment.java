/*
 * Builds a tabbed screen whose tabs come from a channel list, and the list it asks for depends on
 * the site edition. initData calls requestChannelData, which sets the empty view to type 25 and
 * passes the params to ChannelUtil. The callback, handleChannelResult, either shows the empty
 * state or hands the list to setChannels. setChannels refills the parallel lists of channels,
 * titles, fragments and tabs. setupViewPager then builds a pager adapter and a MagicIndicator
 * navigator bound to the same ViewPager. A tab index read from the arguments is applied once pages
 * exist, then reset to -1.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CpnViewPager;

import tab.ChannelTab;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentListPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import app.channel.ChannelFragmentFactory;
import app.channel.StatusBarUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

@Route(path = "/main/BeiHaiMinshengFragment")
public class BeiHaiMinshengFragment extends BaseFragment {

    /**
     * Assigned in initWidget. setCurrentPosition and selectPage check it for null before use.
     */
    public CpnViewPager viewPager;
    /**
     * Kept parallel to channels, fragments and channelTabs: setChannels fills all four in one
     * loop, so index i in each refers to the same channel. The navigator adapter takes its tab
     * count and text from this list.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public List<ChannelBean> channels = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public List<ChannelTab> channelTabs = new ArrayList<>();
    public int defaultIndex = 0;
    /**
     * Pending tab requested through the "second_navigation" argument, where -1 means none.
     * selectPage resets it after a successful switch, so the request is applied only once.
     */
    public int position = -1;
    public int selectedIndex = 0;

    public FragmentListPagerAdapter viewPagerAdapter;
    public MagicIndicator magicIndicator;
    public EmptyLayout emptyView;
    public ChannelListResult channelListResult;

    public CommonNavigator commonNavigator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_beihai_minsheng;
    }

    /**
     * Negative positions are ignored. Before the channel list has produced any fragments, this
     * falls back to setCurrentItemManual. Once fragments exist it jumps without animation, but
     * only if the pager view is bound.
     */
    public void setCurrentPosition(int currentPosition) {
        if (currentPosition < 0) {
            return;
        }
        if (fragments.size() == 0) {
            setCurrentItemManual(currentPosition);
        } else {
            if (viewPager != null) {
                viewPager.setCurrentItem(currentPosition, false);
            }
        }
    }

    // Writes ViewPager's private current index directly while no pages are attached yet
    private void setCurrentItemManual(int indexOfChildren) {
        // Reflection on a private field: if the field can't be found or set, the stack trace is
        // printed and the index is left as it was.
        try {
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(viewPager, indexOfChildren);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPage(int position) {
        if (viewPager == null) return;
        // With no adapter the count is 0, so every position is rejected and this.position stays
        // pending.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();

        // With 5 tabs, positions 0 to 4 pass, while 5 or -1 return without clearing this.position.
        if (position < 0 || position >= count) return;

        viewPager.setCurrentItem(position, false);
        // Clears the pending request so a later setChannels does not jump to it again.
        this.position = -1;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Defaults to -1 when the key is absent. The bundle is dereferenced, so it must not be
        // null.
        this.position = bundle.getInt("second_navigation", -1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // requestChannelData writes to emptyView, which initWidget assigns, so the widgets must
        // already be bound.
        requestChannelData();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        viewPager = rootView.findViewById(R.id.view_pager);
        emptyView = rootView.findViewById(R.id.empty_view);
        magicIndicator = rootView.findViewById(R.id.magicIndicator);
        FrameLayout toolbarContainer = rootView.findViewById(R.id.fl_tab_container);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarContainer.getLayoutParams();
        // Moves the tab bar down by the status bar height so it sits below the status bar.
        params.topMargin = StatusBarUtils.getStatusBarHeight(context);
        toolbarContainer.setLayoutParams(params);
    }

    public void requestChannelData() {
        emptyView.setErrorType(25);
        ChannelListParams channelListParams = new ChannelListParams();
        // Only these two editions set a code. In any other edition the request goes out without
        // one.
        if (SiteConfig.isMinshengEdition()) {
            channelListParams.setCode("bhminsheng");
        } else if (SiteConfig.isWhiteTitleEdition()) {
            channelListParams.setCode("qhdqinjian");
        }
        channelListParams.setUseCache(true);
        channelListParams.setUseLocalSort(false);
        loadChannelTask(channelListParams);
    }

    public final void loadChannelTask(ChannelListParams params) {
        // The list arrives through the callback and goes straight to handleChannelResult.
        ChannelUtil.loadChannelList(context, params, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult channelData) {
                handleChannelResult(channelData);
            }
        });
    }

    public void handleChannelResult(ChannelListResult channelData) {
        // Clears type 25 first. A null or empty list then hides the pager and shows type 9,
        // leaving channelListResult and any earlier tabs unchanged.
        emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (channelData == null || channelData.getList() == null || channelData.getList().isEmpty()) {
            viewPager.setVisibility(View.GONE);
            emptyView.setErrorType(9);
            return;
        }
        channelListResult = channelData;
        setChannels(channelData.getList());
    }

    /**
     * Hook for the page of each channel. The factory chooses the fragment from the channel bean.
     */
    public Fragment createChannelFragment(ChannelBean channelBean) {
        return ChannelFragmentFactory.createFragment(context, channelBean);
    }

    private void setupViewPager() {
        // A new adapter is built on every call, so a second channel load replaces the pages
        // instead of adding to them. It uses the child fragment manager because the pages live
        // inside this fragment.
        viewPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        // Pages and tab infos come from the lists that setChannels has just refilled, so
        // setChannels must run before this.
        viewPagerAdapter.setFragments(fragments);
        viewPagerAdapter.setItemInfos(channelTabs);
        viewPager.setAdapter(viewPagerAdapter);

        magicIndicator.setBackgroundResource(R.drawable.beihai_shape_home_tab_bg);

        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Matches the pager's page count because titles and fragments are filled together.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                int normalTextColor = Color.parseColor("#333333");
                // White text in the white-title edition, #333333 otherwise. The theme colour set
                // as the clip colour shows on the part of a title the selection moves over.
                normalTextColor = SiteConfig.isWhiteTitleEdition() ? Color.WHITE : normalTextColor;
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextColor(normalTextColor);
                titleView.setClipColor(AppThemeInstance.getInstance().getThemeColor());
                // 17dp of padding on each side of the title text.
                titleView.setPadding(UIUtil.dip2px(context, 17), 0, UIUtil.dip2px(context, 17), 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectItem(index, v);
                    }
                });
                // The badge wrapper holds the clip title, and no badge is set here.
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill fills the bar minus a margin at the top and bottom. For example, if
                // UIUtil.a gives 68 and 2, the line is 64 tall with a corner radius of 32.
                float height = UIUtil.dip2px(context, 34);
                // The same 1dp inset is also used as the X offset, so the pill sits 1dp inside the
                // tab on every side.
                float yOffset = UIUtil.dip2px(context, 1);
                float itemHeight = height - yOffset * 2;
                indicator.setLineHeight(itemHeight);
                indicator.setRoundRadius(itemHeight / 2);
                indicator.setYOffset(yOffset);
                indicator.setXOffset(yOffset);
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            private void selectItem(int index, View view) {
                // Animated switch, unlike selectPage and setCurrentPosition, which jump without
                // animation.
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void setChannels(List<ChannelBean> channels) {
        // All four lists are cleared before refilling so repeated results don't duplicate tabs.
        this.channels.clear();
        titles.clear();
        fragments.clear();
        channelTabs.clear();
        for (ChannelBean channelBean : channels) {
            this.channels.add(channelBean);
            titles.add(channelBean.getName());
            Fragment fragment = createChannelFragment(channelBean);
            fragments.add(fragment);
            // Each tab carries the channel's name and id, in the same order as the pages.
            channelTabs.add(new ChannelTab(null, channelBean.getName(), channelBean.getId()));
        }
        setupViewPager();
        // Only a positive pending index is applied here; -1 and 0 are skipped. An index out of
        // range stays pending because selectPage returns early.
        if (this.position > 0) {
            selectPage(this.position);
        }
    }
}
