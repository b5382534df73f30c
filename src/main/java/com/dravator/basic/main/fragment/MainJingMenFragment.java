/*
 * Drives a home fragment with a pager of channels under a pill-style tab navigator in the title
 * bar, plus a weather badge. setupViewPager lets the pager run under the title bar and loads the
 * channel list. applyChannelList filters that list when isInOpenMarket is true and opens the page
 * stored under "selectFragmentType". On each page change, onChannelPageSelected restyles the
 * status bar, tab background, right icon and weather badge and rebuilds the tab titles; page 1, or
 * page 0 under dark mode two, gets the white-on-dark styling. The weather badge is a view rendered
 * to a bitmap, redrawn from the last reading or fetched again.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.main.HFWeatherParam;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.model.response.main.WeatherHFData;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.ViewBitmapUtils;
import com.dravator.basic.main.NavTopStyles;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.CpnViewPager;
import com.dravator.basic.main.widget.MainChannelTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.network.ChannelApi;

import app.channel.StatusBarUtils;

import tracker.PageTracker;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

@Route(path = "/main/MainJingMenFragment")
public class MainJingMenFragment extends MainFragment {
    /**
     * Mirrors the stored "selectFragmentType" preference and is used directly as a pager index.
     */
    public int fragmentType = 0;
    /**
     * Last weather reading; onChannelPageSelected reuses it to redraw the badge in new colors
     * without another request.
     */
    public WeatherHFData.NowBean currentWeather;
    public ImageView weatherView;
    /**
     * Holds the current weather subscription so that a newer request or onDestroyView can dispose
     * it.
     */
    private Disposable weatherDisposable;

    private int loadFragmentType() {
        fragmentType = SpCache.getInt(getContext(), "selectFragmentType", 0);
        // A stored 1 is forced to 0 when isInOpenMarket reports true, so stored 1 opens page 0
        // there and page 1 elsewhere; other values pass through unchanged.
        if (fragmentType == 1) {
            if (AppThemeInstance.getInstance().isInOpenMarket(context)) {
                fragmentType = 0;
            }
        }
        return fragmentType;
    }

    @Override
    public void setupViewPager() {
        super.setupViewPager();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.BELOW);
            viewPager.setLayoutParams(layoutParams);
        }
        ChannelListParams channelParam = new ChannelListParams();
        // The channel code depends on SiteConfig.isPzhSite(), and caching is allowed through
        // setUseCache(true).
        channelParam.setCode(SiteConfig.isPzhSite() ? "pzhsy" : "sy");
        channelParam.setUseCache(true);
        ChannelUtil.loadChannelList(context, channelParam, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult result) {
                if (result != null && result.getList() != null && !result.getList().isEmpty()) {
                    ChannelBean first = result.getList().get(0);
                    // A first channel of type 1 gets its alias prefixed, so "news" becomes
                    // "collapse_news". handleChannelResult still runs for a null or empty result.
                    if (first.getChannelType() == 1) {
                        first.setAlias("collapse_" + first.getAlias());
                    }
                }
                handleChannelResult(result);
            }
        });
    }

    @Override
    public void applyChannelList(List<ChannelBean> channelResult) {
        if (AppThemeInstance.getInstance().isInOpenMarket(requireContext()) && channelResult != null) {
            // Matches are collected first and removed afterwards, since removing from the list
            // inside the for-each loop would throw ConcurrentModificationException. Only home_fuwu
            // and home_ai are dropped, and only when isInOpenMarket is true.
            List<ChannelBean> removes = new ArrayList<>();
            for (ChannelBean channelBean : channelResult) {
                if (channelBean.getAlias().equals("home_fuwu") || channelBean.getAlias().equals("home_ai")) {
                    removes.add(channelBean);
                }
            }
            channelResult.removeAll(removes);
        }
        super.applyChannelList(channelResult);
        // The stored page is applied after the parent has installed the channels. The adapter is
        // then refreshed so the titles pick up the page-dependent colors.
        int pageNum = loadFragmentType();
        setCurrentPage(pageNum);
        getNavigatorAdapter().notifyDataSetChanged();
        // For page 0 nothing more is done; for any other page the navigator is told of the
        // selection directly.
        if (pageNum != 0) {
            if (magicIndicator.getNavigator() != null) {
                magicIndicator.getNavigator().onPageSelected(pageNum);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        PageTracker.INSTANCE.record(getClass().getName());
        // The key includes the app version name, so the flag is written once per version: the
        // first run of each new version finds it unset and stores true.
        boolean isFirstInstall = SpCache.getBoolean(context, "FIRST_INSTALL" + AppContextUtils.getAppVersionName(context));
        if (!isFirstInstall) {
            SpCache.putBoolean2(context, "FIRST_INSTALL" + AppContextUtils.getAppVersionName(context), true);
        }
    }

    public final void loadWeather(ImageView weatherIcon) {
        // No weather request is made when AppFeatureConfig.getPlaceholderString() is null or
        // empty, since that string feeds the request parameters.
        if (TextUtils.isEmpty(AppFeatureConfig.getPlaceholderString())) {
            return;
        }
        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // where views may be touched.
        RetrofitManager.getInstance().create(ChannelApi.class).getWeather(new HFWeatherParam(AppFeatureConfig.getPlaceholderString()).getMapNotNull()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeatherHFData>() {
                    @Override
                    public void onNext(WeatherHFData weatherData) {
                        if (weatherData != null) {
                            weatherIcon.setVisibility(View.VISIBLE);
                            currentWeather = weatherData.getNow();
                            if (currentWeather != null) {
                                Bitmap resource = getWeatherBitmap(weatherIcon, currentWeather);
                                // The badge is drawn 36dp tall, with its width keeping the
                                // bitmap's aspect ratio in integer math. At 36dp = 108px, a
                                // 200x100 bitmap gives 108*200/100 = 216px wide.
                                int logoHeight = SizeUtils.dp2px(36);
                                int logoWidth = logoHeight * resource.getWidth() / resource.getHeight();
                                ViewGroup.LayoutParams layoutParams = weatherIcon.getLayoutParams();
                                layoutParams.width = logoWidth;
                                layoutParams.height = logoHeight;
                                weatherIcon.setLayoutParams(layoutParams);
                                weatherIcon.setImageBitmap(resource);
                                weatherIcon.setContentDescription("天气 " + currentWeather.getText() + " 温度 " + currentWeather.getTemp() + "摄氏度");
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Disposing the earlier subscription means only the newest request can
                        // update the badge.
                        if (weatherDisposable != null) {
                            weatherDisposable.dispose();
                        }
                        weatherDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure hides the badge. Because it is no longer visible, the next
                        // page change calls loadWeather again.
                        weatherIcon.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void buildFragments(int currPage) {
        // channelShow is -1 only during the parent's buildFragments call, and the configured value
        // is restored afterwards; with no footBean the parent runs unchanged.
        int channelShow = 0;
        if (footBean != null) {
            channelShow = footBean.getChannelShow();
            footBean.setChannelShow(-1);
        }
        super.buildFragments(currPage);
        if (footBean != null) {
            footBean.setChannelShow(channelShow);
        }
    }

    public Bitmap getWeatherBitmap(View imageView, WeatherHFData.NowBean information) {
        // The layout is inflated without a parent, filled in and rendered to a bitmap, so nothing
        // is added to the view tree.
        View titleView = AppContextUtils.getActivityFromView(imageView).getLayoutInflater().inflate(com.dravator.basic.core.R.layout.layout_title_bar_whether, null);
        TextView mTvTemperature = titleView.findViewById(com.dravator.basic.core.R.id.tv_temperature);
        ImageView mIvWeather = titleView.findViewById(com.dravator.basic.core.R.id.iv_weather);
        mTvTemperature.setText(imageView.getContext().getString(com.dravator.basic.core.R.string.temp_format, information.getTemp()));
        // Uses the same page rule as onChannelPageSelected and the title views: page 1, or page 0
        // under dark mode two, gets white text and other pages get black_60.
        if (viewPager.getCurrentItem() == 1 || AppThemeInstance.getInstance().isDarkModeTwo() && viewPager.getCurrentItem() == 0) {
            mTvTemperature.setTextColor(Color.WHITE);
        } else {
            mTvTemperature.setTextColor(ContextCompat.getColor(context, R.color.black_60));
        }
        // The icon file name is whatever AppFeatureConfig.getWeatherIcon returns for the condition
        // text, with ".png" appended.
        IconLoader.loadImage(mIvWeather, AppFeatureConfig.getWeatherIcon(information.getText()) + ".png");
        return ViewBitmapUtils.toBitmap(titleView);
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops a pending weather response from updating
        // destroyed views.
        if (weatherDisposable != null) {
            weatherDisposable.dispose();
            weatherDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onChannelPageSelected(int pos) {
        super.onChannelPageSelected(pos);
        boolean isTwoMode = AppThemeInstance.getInstance().isDarkModeTwo();
        // weatherImage is looked up once and cached. It may still be null, in which case the
        // weather step below is skipped.
        if (weatherView == null) {
            weatherView = titleBar.weatherImage;
        }
        // Page 1, or page 0 under dark mode two, gets the dark status bar mode, a white right icon
        // and the beihai tab background. Every other page gets the light mode, black_60 and the
        // gray background.
        if (pos == 1 || (isTwoMode && pos == 0)) {
            StatusBarUtils.setDarkMode(activity);
            titleBar.rightImage1.setColorFilter(Color.WHITE);
            magicIndicator.setBackgroundResource(R.drawable.beihai_shape_home_tab_bg);
        } else {
            StatusBarUtils.setLightMode(activity);
            titleBar.rightImage1.setColorFilter(ContextCompat.getColor(context, R.color.black_60));
            magicIndicator.setBackgroundResource(R.drawable.pzh_shape_home_tab_gray_bg);
        }

        if (weatherView != null) {
            // With a stored reading and a visible badge, only the bitmap is redrawn in the new
            // page's colors; otherwise a fresh request is made.
            if (currentWeather != null && weatherView.getVisibility() == View.VISIBLE) {
                Bitmap bitmap = getWeatherBitmap(titleBar.weatherImage, currentWeather);
                weatherView.setImageBitmap(bitmap);
            } else {
                loadWeather(weatherView);
            }
        }

        if (isTwoMode) {
            // Under dark mode two, page 0 gets status_bar_bg behind the tabs, and on other pages
            // the background resource is cleared with 0.
            titleBar.customContainer.setBackgroundResource(pos == 0 ? R.drawable.status_bar_bg : 0);
        }

        // Title colors are fixed when getTitleView creates them, so the adapter is refreshed to
        // rebuild them for the new page.
        navigatorAdapter.notifyDataSetChanged();

    }

    /**
     * Handles SelectMainPageEvent on the main thread: a stored 0 opens page 0 and any other value
     * opens page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPage(SelectMainPageEvent event) {
        fragmentType = SpCache.getInt(getContext(), "selectFragmentType", 0);
        if (fragmentType == 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    public void setShouldInterceptTouchEvent(boolean shouldInterceptTouchEvent) {
        // Interception is allowed only when the current page's fragment is a MainCollapseFragment.
        // viewPager must be a CpnViewPager, or the cast fails.
        boolean currentFragment = fragments.get(viewPager.getCurrentItem()) instanceof MainCollapseFragment;
        ((CpnViewPager) viewPager).setShouldInterceptTouchEvent(shouldInterceptTouchEvent && currentFragment);
    }

    @Override
    public void bindTitleBar() {
        // footBean must be set before this runs, since its top nav is read directly.
        List<NavListBean> navListBeans = footBean.getTopNav().getNavList();
        footBean.getTopNav().setNavList(navListBeans);
        titleBar.bindNavTopLite(appTheme, footIndex, this::onTopNavClick);
        titleBar.customContainer.setVisibility(View.VISIBLE);
        titleBar.indicatorLayout.setVisibility(View.VISIBLE);
        titleBar.middleImage.setVisibility(View.GONE);
        // A transparent SRC_ATOP filter leaves navImage1 in its own colors.
        titleBar.navImage1.setColorFilter(Color.TRANSPARENT);
        magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
        magicIndicator.setVisibility(View.VISIBLE);
        // The initial styling matches what onChannelPageSelected gives page 0, which later page
        // changes override. NavTopStyles.applyBackground is applied only under dark mode two.
        if (AppThemeInstance.getInstance().isDarkModeTwo()) {
            StatusBarUtils.setDarkMode(activity);
            titleBar.rightImage1.setColorFilter(Color.WHITE);
            magicIndicator.setBackgroundResource(R.drawable.beihai_shape_home_tab_bg);
            NavTopStyles.applyBackground(titleBar.customContainer, appTheme, footIndex);
        } else {
            StatusBarUtils.setLightMode(activity);
            titleBar.rightImage1.setColorFilter(ContextCompat.getColor(context, R.color.black_60));
            magicIndicator.setBackgroundResource(R.drawable.pzh_shape_home_tab_gray_bg);
        }
    }

    @Override
    public CommonNavigatorAdapter createNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list counts as zero tabs.
                return channelTitles == null ? 0 : channelTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                int normalColor = 0;
                // Uses the same page rule as onChannelPageSelected: unselected titles are white on
                // the dark-styled pages and black elsewhere. The selected title always uses the
                // theme color.
                if (viewPager.getCurrentItem() == 1 || (AppThemeInstance.getInstance().isDarkModeTwo() && viewPager.getCurrentItem() == 0)) {
                    normalColor = ContextCompat.getColor(context, R.color.white);
                } else {
                    normalColor = ContextCompat.getColor(context, R.color.black);
                }
                MainChannelTitleView titleView = new MainChannelTitleView(context);
                titleView.setText(channelTitles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                titleView.setNormalColor(normalColor);
                int selectedColor = AppThemeInstance.getInstance().getThemeColor();
                titleView.setNeedBold(true);
                titleView.setSelectedColor(selectedColor);
                // Adds 17dp of side padding around the 18dp bold title text.
                titleView.setPadding(UIUtil.dip2px(context, 17), 0, UIUtil.dip2px(context, 17), 0);
                titleView.setOnClickListener(v -> {
                    onTitleClick(index, v);
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws a white pill behind the selected title. With a 34dp height and a 1dp
                // inset, the line is 32dp tall with a 16dp radius, so its ends are fully round; at
                // density 2 that is 68px, 2px, 64px and 32px.
                float height = UIUtil.dip2px(context, 34);
                float padding = UIUtil.dip2px(context, 1);
                indicator.setLineHeight(height - padding * 2);
                indicator.setRoundRadius((height - padding * 2) / 2);
                indicator.setYOffset(padding);
                indicator.setXOffset(padding);
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            // Tapping a title only switches the pager to that index.
            private void onTitleClick(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        };
    }

}
