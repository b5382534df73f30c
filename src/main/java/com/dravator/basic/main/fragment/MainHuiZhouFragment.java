/*
 * Home page that fetches the "shouye" channel list, turns the chosen channels into child fragments
 * and shows them in a ViewPager with a pill-style MagicIndicator, under a header placed below the
 * status bar. initData picks the first foot entry, requests channels from ChannelUtil's cache, its
 * listener or a fresh load, shows a once-per-version guide and starts the delayed bottom ad. Each
 * result runs through handleChannelResult, buildChannelTabs, initViewPagerAndTabs and then
 * applyFragmentType, which rebuilds the four parallel channel lists and restores the page index
 * saved under "selectFragmentType". selectPage reads that stored index again whenever a
 * SelectMainPageEvent arrives.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CpnViewPager;

import pager.ChannelPageHelper;

import tab.ChannelTab;

import home.ui.DefaultHomeToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.FragmentListPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.channel.ChannelFragmentFactory;
import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;
import app.channel.WeatherWidgetHelper;

import tracker.PageTracker;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/main/MainHuiZhouFragment")
public class MainHuiZhouFragment extends BaseFragment {

    public View headerView;
    public EmptyLayout emptyLayout;
    public MagicIndicator indicator;
    public CpnViewPager viewPager;
    public View bottomCloseView;
    public ImageView searchIcon;
    public ImageView bottomAdImage;
    public ConstraintLayout bottomAdLayout;
    public FrameLayout rootFrame;
    public ImageView weatherIcon;
    /**
     * Built once, on the first non-empty channel result after the adapter exists, and kept through
     * later rebuilds.
     */
    public ChannelPageHelper pageSyncHelper;

    public CommonNavigator navigator;//指示器导航
    /**
     * channelNames, channels, fragments and channelTabs are cleared and refilled together in
     * buildChannelTabs, so index i in each list describes the same tab. The navigator reads names
     * by that index, and the adapter reads fragments and tabs by it.
     */
    public ArrayList<String> channelNames = new ArrayList<>();//栏目名称
    public List<ChannelBean> channels = new ArrayList<>();//栏目
    public List<Fragment> fragments = new ArrayList<>();//显示内容
    public List<ChannelTab> channelTabs = new ArrayList<>();//栏目标签数据
    public FragmentListPagerAdapter viewPagerAdapter;
    public ChannelListResult channelResult;
    /**
     * Set to 0 or 1 from the current page only when search is tapped. On any other page the last
     * value stays and is passed to the search screen.
     */
    public int selectedTabIndex = 0;
    /**
     * Page index read from SpCache by applyFragmentType and selectPage.
     */
    public int fragmentType = 0;
    public int tabPosition = 0;
    /**
     * Id of the "fuwu" channel, captured in buildChannelTabs and copied into the "home_fuwu2"
     * channel. It is never cleared, so it survives rebuilds, and within one pass it only applies
     * when "fuwu" comes earlier in the list.
     */
    public String fuwuChannelId;

    /**
     * Supplies the tool type stored in every ChannelTab. It is set in initData before any channel
     * request.
     */
    public FootListBean footBean;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_huizhou;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        rootFrame = rootView.findViewById(R.id.root_view);
        headerView = rootView.findViewById(R.id.layout_home_header);
        viewPager = rootView.findViewById(R.id.view_pager);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty_view);
        indicator = rootView.findViewById(R.id.magicIndicator);
        bottomCloseView = rootView.findViewById(R.id.vHomeBottomClose);
        bottomAdImage = rootView.findViewById(R.id.ivHomeBottomAd);
        bottomAdLayout = rootView.findViewById(R.id.clHomeBottomAd);
        weatherIcon = rootView.findViewById(R.id.ic_weather);
        searchIcon = rootView.findViewById(R.id.iv_search);

        // The cast requires the header to sit in a FrameLayout. Its top margin equals the status
        // bar height, so the header starts just below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerView.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(attachedContext), 0, 0);
        headerView.setLayoutParams(layoutParams);

        WeatherWidgetHelper.loadWeatherIntoNavView(weatherIcon, null);
        // Tints black whatever icon the weather helper loaded.
        weatherIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
        IconLoader.loadIcon(searchIcon, "icon_main_search_huizhou.png");
        ClickUtils.applySingleDebouncing(searchIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pages 0 and 1 update the index; a tap on a later page reuses the previous
                // value.
                if (viewPager.getCurrentItem() == 0) {
                    selectedTabIndex = 0;
                } else if (viewPager.getCurrentItem() == 1) {
                    selectedTabIndex = 1;
                }
                RouteNavigator.openSearchFromFoot(null, selectedTabIndex, false);
            }
        });
        ClickUtils.applySingleDebouncing(weatherIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fragments is empty until channels load, so a tap before then does nothing. After
                // that, the first page handles the tap only if it is the news fragment.
                if (!fragments.isEmpty() && fragments.get(0) instanceof MainNewsHuiZhouFragment) {
                    MainNewsHuiZhouFragment mainNewsHuiZhouFragment = (MainNewsHuiZhouFragment) fragments.get(0);
                    mainNewsHuiZhouFragment.onWeatherClick();
                }
            }
        });

        PageTracker.INSTANCE.record(this.getClass().getName());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppTheme appTheme = AppThemeInstance.getInstance().getAppTheme();
        // With no foot entries, a default bean of the news tool type is used, so footBean is never
        // null when channels are built.
        if (appTheme.getFootList().size() > 0) {
            footBean = appTheme.getFootList().get(0);
        } else {
            footBean = new FootListBean();
            footBean.setToolType(AppTheme.ToolType.news.name());
        }
        requestChannelData(footBean);
        // The key joins FIRST_INSTALL with the version name, so the guide runs once per app
        // version. The flag is written even when showFirstInstallGuide suppresses the toast.
        if (!SpCache.getBoolean(attachedContext, "FIRST_INSTALL" + AppContextUtils.getAppVersionName(attachedContext))) {
            showFirstInstallGuide();
            SpCache.putBoolean2(attachedContext, "FIRST_INSTALL" + AppContextUtils.getAppVersionName(attachedContext), true);
        }

        loadBottomAd();
    }

    private void initViewPagerAndTabs() {
        //初始化ViewPager
        viewPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        // Keeps two pages on each side of the current one alive. A new adapter is built on every
        // rebuild and given the lists that buildChannelTabs just filled.
        viewPager.setOffscreenPageLimit(2);
        viewPagerAdapter.setFragments(fragments);
        viewPagerAdapter.setItemInfos(channelTabs);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //初始化MagicIndicator
        indicator.setBackgroundResource(R.drawable.huizhou_shape_home_tab_bg);
        navigator = new CommonNavigator(attachedContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null guard, although channelNames is initialised at declaration.
                return channelNames == null ? 0 : channelNames.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator((context));
                // Draws a 34 dp pill with a 1 dp inset: 34 − 2×1 gives a 32 dp line and a 16 dp
                // radius, so the ends are fully round. The pill is shifted 1 dp in on both axes.
                float height = UIUtil.dip2px(context, 34.0);
                float padding = UIUtil.dip2px(context, 1.0);
                indicator.setLineHeight(height - padding * 2);
                indicator.setRoundRadius((height - padding * 2) / 2);
                indicator.setYOffset(padding);
                indicator.setXOffset(padding);
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                int color = Color.parseColor("#333333");
                // Title text is #333333. The clip color, the theme color, is drawn over the part
                // of the title being selected above the white pill.
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(channelNames.get(index));
                simplePagerTitleView.setTextColor(color);
                simplePagerTitleView.setClipColor(AppThemeInstance.getInstance().getThemeColor());
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 17.0), 0, UIUtil.dip2px(context, 17.0), 0);
                // Tapping a title moves the pager with the default smooth scroll, and the
                // indicator follows through the binding below.
                simplePagerTitleView.setOnClickListener(view -> selectItem(index, view));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            private void selectItem(int newIndex, View view) {
                viewPager.setCurrentItem(newIndex);
            }
        });
        indicator.setNavigator(navigator);
        //关联ViewPager
        ViewPagerHelper.bind(indicator, viewPager);
    }

    public void requestChannelData(FootListBean footBean) {
        // The default path passes true, which is forwarded to setUseCache.
        requestChannelData(footBean, true);
    }

    public void requestChannelData(FootListBean footBean, boolean bRequest) {

        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        ChannelListParams channelListParams = new ChannelListParams();
        // Always asks for the "shouye" set. The pid is whatever ChannelListParams provides, since
        // it is never set here.
        channelListParams.setCode("shouye");
        channelListParams.setUseCache(bRequest);
        channelListParams.setUseLocalSort(true);
        // A cached entry with an empty id counts as unusable and triggers a load. Otherwise it is
        // rendered at once without a request.
        if (ChannelUtil.isCached(channelListParams.getPid())) {
            ChannelListResult channelListResult = ChannelUtil.getCachedChannel(channelListParams.getPid());
            if (TextUtils.isEmpty(channelListResult.getId())) {
                loadChannels(channelListParams);
            } else {
                handleChannelResult(channelListResult);
            }
        } else {
            // When ChannelUtil's current pid is non-empty and equals this pid, a listener is
            // registered instead of starting another load. The result still goes to
            // handleChannelResult.
            if (!TextUtils.isEmpty(ChannelUtil.getCurrentPid()) && !TextUtils.isEmpty(channelListParams.getPid()) && TextUtils.equals(ChannelUtil.getCurrentPid(), channelListParams.getPid())) {
                ChannelUtil.setListener(new ChannelUtil.ChannelCallback() {
                    @Override
                    public void onResult(ChannelListResult result) {
                        handleChannelResult(result);
                    }
                });
            } else {
                loadChannels(channelListParams);
            }
        }
    }

    private void loadChannels(ChannelListParams params) {
        ChannelUtil.loadChannelList(attachedContext, params, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult result) {
                handleChannelResult(result);
            }
        });
    }

    public void handleChannelResult(ChannelListResult channelResult) {
        //网络请求状态改变
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Only a non-null result with a non-empty list replaces channelResult and rebuilds the
        // tabs. Anything else hides the pager and shows empty layout state 9, leaving the previous
        // lists untouched.
        if (channelResult != null && channelResult.getList() != null && !channelResult.getList().isEmpty()) {
            this.channelResult = channelResult;
            buildChannelTabs(channelResult.getList());

            // Runs after buildChannelTabs, so viewPagerAdapter is already set. The null check
            // keeps a single helper.
            if (pageSyncHelper == null && viewPager != null && viewPagerAdapter != null && channels != null) {
                pageSyncHelper = new ChannelPageHelper(this, viewPager, viewPagerAdapter, channels);
            }
        } else {
            viewPager.setVisibility(View.GONE);
            emptyLayout.setErrorType(9);
        }

    }

    public void buildChannelTabs(List<ChannelBean> channelBeans) {
        //初始化数据
        channels.clear();//保存栏目数据
        channelNames.clear();
        fragments.clear();

        channelTabs.clear();

        // Aliases are compared with equals, so every alias must be non-null. Service-tab sites
        // keep at most "ywyw" and "huizhou_service", fuwu-tab sites keep at most "xinwen" and
        // "home_fuwu2", and other sites keep every channel. Tab order follows the server list.
        for (ChannelBean channelBean : channelBeans) {
            if (SiteConfig.isServiceTabSite()){
                // Becomes the news fragment at foot index 0, with no channel argument.
                if (channelBean.getAlias().equals("ywyw")){
                    channels.add(channelBean);
                    channelNames.add(channelBean.getName());
                    ChannelTab channelTab = new ChannelTab(footBean.getToolType(), channelBean.getName(), channelBean.getId());
                    channelTabs.add(channelTab);
                    fragments.add((Fragment) ARouter.getInstance()
                            .build("/main/MainNewsHuiZhouFragment")
                            .withInt("FOOT_INDEX", 0)
                            .navigation());
                }else if (channelBean.getAlias().equals("huizhou_service")){
                    channels.add(channelBean);
                    channelNames.add(channelBean.getName());
                    //此处栏目的创建都需要封装
                    fragments.add(createChannelFragment(channelBean));
                    ChannelTab channelTab = new ChannelTab(footBean.getToolType(), channelBean.getName(), channelBean.getId());
                    channelTabs.add(channelTab);
                }

                // Stops once two tabs exist. For example, [ywyw, other, huizhou_service, ...]
                // stops after the third bean.
                if (channels.size() == 2){
                    break;
                }
            } else if (SiteConfig.isFuwuTabSite()) {
                if (channelBean.getAlias().equals("xinwen")) {
                    channels.add(channelBean);
                    channelNames.add(channelBean.getName());
                    //此处栏目的创建都需要封装
                    ChannelTab channelTab = new ChannelTab(footBean.getToolType(), channelBean.getName(), channelBean.getId());
                    channelTabs.add(channelTab);
                    // The channel goes in twice under the same key: once directly and once through
                    // the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("channel", channelBean);
                    Fragment fragmentNews = (Fragment) ARouter.getInstance()
                            .build("/main/MainNewsHuiZhouFragment")
                            .withInt("FOOT_INDEX",0)
                            .withParcelable("channel", channelBean)
                            .with(bundle)
                            .navigation();
                    fragments.add(fragmentNews);
                } else if (channelBean.getAlias().equals("home_fuwu2")&&!AppThemeInstance.getInstance().isInOpenMarket(attachedContext)) {
                    if (!TextUtils.isEmpty(fuwuChannelId)){
                        // Mutates the bean. For example, [xinwen, fuwu(id A), home_fuwu2(id B)]
                        // gives tabs xinwen and home_fuwu2 with id A. If home_fuwu2 came before
                        // fuwu, it would keep B unless an earlier build had already captured an
                        // id.
                        channelBean.setId(fuwuChannelId);
                    }
                    channels.add(channelBean);
                    channelNames.add(channelBean.getName());
                    //此处栏目的创建都需要封装
                    fragments.add(ChannelFragmentFactory.createFragment(attachedContext,channelBean));
                    ChannelTab channelTab = new ChannelTab(footBean.getToolType(), channelBean.getName(), channelBean.getId());
                    channelTabs.add(channelTab);
                } else if (channelBean.getAlias().equals("fuwu")) {
                    // "fuwu" adds no tab; it only lends its id.
                    fuwuChannelId = channelBean.getId();
                }
                // Stops once two tabs exist.
                if (channels.size() == 2){
                    break;
                }
            }else {
                // Default layout: "xinwen" becomes the news fragment, every other alias becomes a
                // factory fragment, and there is no limit on the count.
                if (channelBean.getAlias().equals("xinwen")) {
                    channels.add(channelBean);
                    channelNames.add(channelBean.getName());
                    //此处栏目的创建都需要封装
                    ChannelTab channelTab = new ChannelTab(footBean.getToolType(), channelBean.getName(), channelBean.getId());
                    channelTabs.add(channelTab);
                    Fragment fragmentNative = (Fragment) ARouter.getInstance()
                            .build("/main/MainNewsHuiZhouFragment")
                            .withInt("FOOT_INDEX",0)
                            .navigation();
                    fragments.add(fragmentNative);
                } else {
                    //普通类型栏目
                    channels.add(channelBean);
                    channelNames.add(channelBean.getName());
                    //此处栏目的创建都需要封装
                    fragments.add(createChannelFragment(channelBean));
                    ChannelTab channelTab = new ChannelTab(footBean.getToolType(), channelBean.getName(), channelBean.getId());
                    channelTabs.add(channelTab);
                }
            }
        }

        //初始化
        initViewPagerAndTabs();
        // The pager and navigator must exist before applyFragmentType moves the indicator and the
        // pager index.
        applyFragmentType();
    }

    public final void applyFragmentType() {
        // Sets the index without a scroll or page callbacks: the indicator is told directly, and
        // the pager's mCurItem is written by reflection.
        int index = getSelectedFragmentType();
        fragmentType = index;
        indicator.onPageSelected(index);
        forceCurrentItem(index);
    }

    public Fragment createChannelFragment(ChannelBean channelBean) {
        return ChannelFragmentFactory.createFragment(attachedContext, channelBean);
    }

    public final int getSelectedFragmentType() {
        int selected = SpCache.getInt(getContext(), "selectFragmentType", 0);
        // A stored 1 reads as 0 in the open market, where the fuwu-tab layout has no home_fuwu2
        // tab. Any other value passes through as stored.
        return selected == 1 && AppThemeInstance.getInstance().isInOpenMarket(attachedContext) ? 0 : selected;
    }

    private void forceCurrentItem(int index) {
        try {
            // Writes ViewPager's private mCurItem, bypassing setCurrentItem's scroll and listener
            // calls. If the field can't be found or set, the exception is printed and the pager
            // keeps its item.
            Field mCurItemField = ViewPager.class.getDeclaredField("mCurItem");
            mCurItemField.setAccessible(true);
            mCurItemField.setInt(viewPager, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第一次安装APP显示气泡
     */
    public final void showFirstInstallGuide() {
        // The toast is built in every case but shown only outside the open market.
        DefaultHomeToast toast = new DefaultHomeToast(attachedContext);
        if (!AppThemeInstance.getInstance().isInOpenMarket(attachedContext)) {
            toast.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPage(SelectMainPageEvent event) {
        // Re-reads the stored index: 0 selects page 0 and any other value selects page 1, both
        // with the default smooth scroll.
        fragmentType = SpCache.getInt(getContext(), "selectFragmentType", 0);
        if (fragmentType == 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }


    public void setCurrentPosition(int position) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        // Before any fragments exist, the index is written straight into mCurItem. Later moves
        // jump without animation.
        if (fragments.size() == 0) {
            forceCurrentItem(position);
        } else {
            if(viewPager != null){
                viewPager.setCurrentItem(position, false);
            }
        }
    }

    public void setShouldInterceptTouchEvent(boolean shouldInterceptTouchEvent) {
        // Requires a fragment at the current item. Interception is enabled only when requested and
        // the current page is the news fragment.
        boolean isNewsFragment = fragments.get(viewPager.getCurrentItem()) instanceof MainNewsHuiZhouFragment;
        viewPager.setShouldInterceptTouchEvent(shouldInterceptTouchEvent && isNewsFragment);;
    }

    public final void loadBottomAd() {
        // Fetches the "db_dht" channel and waits 3 seconds before emitting. It works on the io
        // scheduler, delivers on the main thread and is tied to this fragment's lifecycle.
        ChannelUtil.fetchChannelInfo("db_dht")
                .delay(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewOrFragmentLifecycle(null, this))
                .subscribe(new Observer<ChannelBean>() {
                    @Override
                    public void onNext(ChannelBean channel) {
                        // Shown only when isshow is 1 and a thumbnail URL exists. Tapping the ad
                        // hides it before opening the channel, and the close view only hides it.
                        if (channel.getIsshow() == 1 && !TextUtils.isEmpty(channel.getThumb())) {
                            bottomAdLayout.setVisibility(View.VISIBLE);
                            bottomAdLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bottomAdLayout.setVisibility(View.GONE);
                                    RouteNavigator.openChannel(attachedContext, channel);
                                }
                            });
                            Glide.with(attachedContext)
                                    .load(channel.getThumb())
                                    .into(bottomAdImage);
                            bottomCloseView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bottomAdLayout.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            bottomAdLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch leaves the ad hidden.
                        bottomAdLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }
}
