/*
 * A home-tab channel fragment that builds on MainFragment with three additions: a user-bound
 * "street" channel, an online-time progress ring, and a custom title bar with scan, search and AI
 * entries. When the user is logged in, the street binding saved by LocalDataManager is put into
 * the channel list before the base class applies it. refreshBoundStreetState either fetches the
 * latest binding from the server or, after logout, removes that channel. The ring is driven by a
 * one-second RxJava interval held in disposables, and EventBus online-time and login events start,
 * stop or reset it. A date-change receiver is registered between onResume and onPause and resets
 * OnlineDurationTracker.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.BindStreetEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.OnlineTimeEvent;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.model.response.news.AddIntegralResponse;
import com.dravator.basic.dao.model.response.user.BindRankModularData;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.main.R;
import com.dravator.basic.main.NavTopStyles;
import com.dravator.basic.main.widget.CircleProgressImageView;
import com.dravator.basic.main.widget.MainChannelTitleView;

import app.state.OnlineDurationTracker;
import app.state.UserManager;

import app.network.ApiService;

import app.channel.RouteNavigator;
import app.channel.ScanResultHandler;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@Route(path = "/main/MainYiWuFragment")
public class MainAiYiWuFragment extends MainFragment {
    /**
     * Holds only the online-timer interval. It is emptied with clear() rather than dispose(), so
     * startOnlineProgress can add a new interval after a stop or reset.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public FrameLayout flTopBg; //头背景layout
    /**
     * Stays null until bindTitleBar finds an outlink entry named "quanyi", which is why
     * startOnlineProgress and resetOnlineProgress check it first.
     */
    public CircleProgressImageView onlineScoreView; //在线积分
    /**
     * 已累计的秒数
     * 开始计时时从 OnlineDurationTracker 取一次初始值，之后仅由每秒 tick 自增。
     */
    public long elapsedSeconds = 0;
    /**
     * 在线目标时长（秒），在 startOnlineProgress 时写入，供 tick 比对。
     */
    public long onlineDuration;
    public LinearLayout topNavLayout; //nav
    public ImageView aiIcon, scanIcon; //导航图标
    public TextView searchText; //检索框


    /**
     * Edits the passed list in place before the base class applies it. When a saved binding has a
     * name, the street channel is appended at the end, marked fixed, and replaces any earlier
     * street entry. Logged-out users or a missing name leave the list unchanged; removal after
     * logout is done by refreshBoundStreetState.
     */
    @Override
    public void applyChannelList(List<ChannelBean> list) {
        if (UserManager.getInstance().isLoggedIn()) {
            BindRankModularData result = new LocalDataManager(context).getBoundStreet();
            if (result != null && !TextUtils.isEmpty(result.getRankModilarName())) {
                ChannelBean streetBean = new ChannelBean();
                streetBean.setId(result.getRankModilarId());
                streetBean.setName(result.getRankModilarName());
                // This long code is the marker that replaceBoundStreetChannel and
                // refreshBoundStreetState search for with contains().
                streetBean.setLongCode("CHANNEL_CODE_USER_BOUND_STREET");
                streetBean.setAlias(result.getAlias());
                streetBean.setSourceType("");
                streetBean.setIsFixed(1);
                replaceBoundStreetChannel(streetBean, list);
            }
        }
        super.applyChannelList(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_yiwu;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        flTopBg = (FrameLayout) view.findViewById(R.id.fl_top_bg);
    }

    @Override
    public void handleChannelResult(ChannelListResult mChannelListResult) {
        super.handleChannelResult(mChannelListResult);
        if (UserManager.getInstance().isLoggedIn()) {
            BindRankModularData result = new LocalDataManager(context).getBoundStreet();
            // Asks the server again only when no binding is saved or the saved state equals 3; any
            // other saved state is trusted as it is.
            if (result == null || result.getState() == 3) {
                refreshBoundStreetState();
            }
        }
    }

    /**
     * 同步街道状态，更新绑定栏目
     */
    public final void refreshBoundStreetState() {
        // Records the alias of the page on screen in selectedAlias before the channel list is
        // rebuilt below.
        if (channelListResult != null) {
            selectedAlias = channelListResult.getList().get(viewPager.getCurrentItem()).getAlias();
        }
        // Logged out: removes the first street entry found and re-applies the list. Returning
        // right after that removal means at most one rebuild per call.
        if (!UserManager.getInstance().isLoggedIn()) {
            if (channelListResult != null) {
                List<ChannelBean> mChannelBeans = channelListResult.getList();
                if (mChannelBeans != null) {
                    Iterator<ChannelBean> it = mChannelBeans.listIterator();
                    while (it.hasNext()) {
                        ChannelBean item = it.next();
                        if (item.getLongCode().contains("CHANNEL_CODE_USER_BOUND_STREET")) {
                            it.remove();
                            updateChannelList(mChannelBeans);
                            return;
                        }
                    }
                }
            }
            return;
        }
        // Runs the request on the io scheduler, delivers on the main thread and is tied to the
        // view lifecycle. Errors are ignored, so the saved binding and the channel list stay as
        // they were.
        RetrofitManager.getInstance().create(ApiService.class).getUserBindStreet(new BaseParam().getMapNotNull()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindViewLifecycle(this)).subscribe(new Observer<BindRankModularData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BindRankModularData bindRankModularData) {
                if (bindRankModularData != null) {
                    // The binding is saved before updateChannelList, because applyChannelList
                    // reads it back from LocalDataManager to build the street entry.
                    new LocalDataManager(context).saveBoundStreet(bindRankModularData);
                    if (channelListResult != null) {
                        updateChannelList(channelListResult.getList());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 移除list内已有的绑定栏目 换上最新传入数据
     */
    public final void replaceBoundStreetChannel(ChannelBean mBoundStreetChannel, List<ChannelBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // A null channel leaves the list untouched; otherwise every existing street entry is
        // removed, not just the first, so exactly one remains, at the end.
        if (mBoundStreetChannel != null) {
            Iterator<ChannelBean> it = list.listIterator();
            while (it.hasNext()) {
                ChannelBean item = it.next();
                if (item.getLongCode().contains("CHANNEL_CODE_USER_BOUND_STREET")) {
                    it.remove();
                }
            }
            list.add(mBoundStreetChannel);
        }
    }

    /**
     * 进入页面 开启计算在线时常
     */
    private void startOnlineProgress() {
        // Without the ring, either before bindTitleBar ran or when the config had no "quanyi"
        // entry, no timer is started.
        if (onlineScoreView == null) {
            return;
        }
        // 当日已获取过在线积分：显示 100%，不再计时
        if (isOnlineTodayRecorded()) {
            onlineScoreView.setProgress(100f, false);
            return;
        }
        // Clearing first means repeated starts, from bindTitleBar and from OnlineTimeEvent, never
        // leave two intervals ticking at once.
        this.disposables.clear();
        // Resumes from the seconds the tracker already holds for today instead of starting again
        // at zero.
        elapsedSeconds = OnlineDurationTracker.getInstance().loadTodaySeconds();
        onlineDuration = OnlineDurationTracker.getInstance().getTarget();

        // A target of 0 starts no timer, so onOnlineTick never divides by zero.
        if (onlineDuration > 0) {
            // The interval emits at once and then every second, and each emission adds one second
            // in onOnlineTick.
            Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onOnlineTick);
            disposables.add(disposable);
        }
    }

    /**
     * 每秒 tick 回调
     */
    public final void onOnlineTick(Long aLong) throws Exception {
        // Example: with a target of 600 and 300 seconds loaded, the first tick makes 301, so
        // progress is 301*100/600 ≈ 50.2%. At 600 it reaches 100% and the timer is cleared. A
        // loaded count already at or past the target gives 100% or more on the first tick and
        // stops at once.
        elapsedSeconds++;
        float progress = (elapsedSeconds * 100f) / onlineDuration;
        onlineScoreView.setProgress(progress, false);
        // 达到门限：停止计时
        if (elapsedSeconds >= onlineDuration) {
            disposables.clear();
        }
    }

    /**
     * 暂停计算时间
     */
    public final void stopOnlineTimer() {
        // Pauses without resetting elapsedSeconds; the next startOnlineProgress reloads the count
        // from OnlineDurationTracker anyway.
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticking once the view, and the ring with it, is gone.
        disposables.clear();
    }

    @Override
    public void onLoginChangedEvent(LoginSuccessEvent loginSuccessEvent) {
        super.onLoginChangedEvent(loginSuccessEvent);
        // Refreshes the street channel on every login change: fetching the binding when logged in,
        // removing it when logged out. An empty user id is treated as logout and sets the ring
        // back to 0.
        refreshBoundStreetState();
        if (TextUtils.isEmpty(loginSuccessEvent.getUserId())) {
            resetOnlineProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onlineTimeEvent(OnlineTimeEvent event) {
        // Event value 1 pauses the timer; any other value starts it, and startOnlineProgress
        // rechecks whether today's award is already recorded.
        if (event.getEvent() == 1) {
            stopOnlineTimer();
        } else {
            startOnlineProgress();
        }
    }

    public final android.content.BroadcastReceiver dateChangedReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            // Only the date-change broadcast resets the tracker. The ring and elapsedSeconds are
            // not touched here and pick up the reset on the next startOnlineProgress.
            if (android.content.Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                OnlineDurationTracker.getInstance().reset();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and paired with the unregister in onPause. The two calls
        // must stay balanced, since Android throws IllegalArgumentException when unregistering a
        // receiver that is not registered.
        requireContext().registerReceiver(dateChangedReceiver,
                new android.content.IntentFilter(android.content.Intent.ACTION_DATE_CHANGED));
    }

    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(dateChangedReceiver);
    }

    /**
     * 重置 onlineScoreView 为 0
     * 条件：onlineScoreView 已初始化
     */
    public final void resetOnlineProgress() {
        // Does nothing, not even clearing the timer, while the ring has not been created.
        if (disposables != null && onlineScoreView != null) {
            disposables.clear();
            elapsedSeconds = 0;
            onlineScoreView.setProgress(0f, false);
        }
    }

    /**
     * 判断今日在线积分是否已获取（power==1 且 time 的日期部分与今天相同）。
     */
    public final boolean isOnlineTodayRecorded() {
        // Reads the saved "keepOnLine" award record. Both time strings are cut to their first ten
        // characters, the date part, so each must be at least ten characters long or substring
        // throws.
        AddIntegralResponse entity = new LocalDataManager(AppContextUtils.getAppContext()).getAddIntegralResponse("keepOnLine");
        if (entity == null || TextUtils.isEmpty(entity.getTime())) {
            return false;
        }
        String todayDate = DateUtils.getCurrentTime().substring(0, 10);
        String entryDate = entity.getTime().substring(0, 10);
        // A record from an earlier day, or one whose power is not 1, returns false, so the timer
        // runs again.
        return todayDate.equals(entryDate) && entity.getPower() == 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBindStreetEvent(BindStreetEvent event) {
        // Re-applies the current list so applyChannelList picks up the newly saved binding.
        if (event != null && channelListResult != null) {
            updateChannelList(channelListResult.getList());
        }
    }

    @Override
    public void onChannelPageSelected(int position) {
        super.onChannelPageSelected(position);
        ChannelBean galleryBean = channels.get(position);
        // Index 0 and "live" pages get a transparent pager so the header background shows through;
        // every other page is white.
        if (galleryBean.getIndex() == 0 || TextUtils.equals("live", galleryBean.getSourceType())) {
            viewPager.setBackgroundColor(Color.TRANSPARENT);
        } else {
            viewPager.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public CommonNavigatorAdapter createNavigatorAdapter() {
        // One title per entry in channelTitles and no indicator, since getIndicator returns null.
        return new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return channelTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MainChannelTitleView titleView = new MainChannelTitleView(context);
                titleView.setTextSize(16);
                // The second dark mode uses white titles at two opacities; otherwise themed dark
                // colours from the context are used.
                if (AppThemeInstance.getInstance().isDarkModeTwo()) {
                    titleView.setNormalColor(getResources().getColor(R.color.white_p80));
                    titleView.setSelectedColor(getResources().getColor(R.color.white));
                } else {
                    titleView.setNormalColor(ContextCompat.getColor(context, R.color.black_60));
                    titleView.setSelectedColor(ContextCompat.getColor(context, R.color.day_black_night_white));
                }
                titleView.setText(channelTitles.get(index));
                titleView.setNeedBold(true);
                titleView.setOnClickListener(v -> onTitleClick(index, v));
                return titleView;
            }


            private void onTitleClick(int index, View view) {
                // Tapping a title jumps straight to its page without a smooth scroll.
                viewPager.setCurrentItem(index, false);
            }

        };
    }

    /**
     * Re-applies the list, which re-inserts the street channel, then rebuilds the navigator so the
     * titles match the new list.
     */
    public final void updateChannelList(List<ChannelBean> channelBeans) {
        applyChannelList(channelBeans);
        setupNavigator();
    }

    @Override
    public void bindTitleBar() {
        NavListBean onlineScoreBean = null, aiIconBean = null;
        // Edits appTheme's own nav list. Every non-null entry is removed, outlink entries named
        // "ai" or "quanyi" are kept aside (a later duplicate wins), and one search entry is added.
        // bindNavTop therefore draws only search, and the other two are built by hand below. A
        // later call finds only that search entry.
        final List<NavListBean> navListBeans = appTheme.getFootList().get(footIndex).getTopNav().getNavList();
        if (navListBeans != null) {
            Iterator<NavListBean> bannerIterator = navListBeans.iterator();
            NavListBean bannerListBean;
            while (bannerIterator.hasNext()) {
                bannerListBean = bannerIterator.next();
                if (bannerListBean != null) {
                    if (Objects.equals(bannerListBean.getToolType(), AppTheme.ToolType.outlink.name())) {
                        if (TextUtils.equals(bannerListBean.getName(), "ai")) {
                            aiIconBean = bannerListBean;
                        } else if (TextUtils.equals(bannerListBean.getName(), "quanyi")) {
                            onlineScoreBean = bannerListBean;
                        }
                    }
                    bannerIterator.remove();
                }
            }
            navListBeans.add(new NavListBean(AppTheme.ToolType.search.name()));
        }
        titleBar.bindNavTop(appTheme, footIndex, this::onTopNavClick);
        titleBar.rootView.setVisibility(View.VISIBLE);
        // Left padding of 11dp; the right padding is set to 0 and the top and bottom keep their
        // current values.
        titleBar.constraintLayout.setPadding(DensityUtils.dp2px(context, 11), titleBar.constraintLayout.getPaddingTop(), 0, titleBar.constraintLayout.getPaddingBottom());
        if (onlineScoreBean != null) {
            final NavListBean onlineScoreBeanFinal = onlineScoreBean;
            onlineScoreView = new CircleProgressImageView(context);
            onlineScoreView.setOnClickListener(view -> onOnlineScoreClick(onlineScoreBeanFinal, view));
            // With no configured icon the bundled image is used; otherwise the URL is loaded
            // through the title bar.
            if (TextUtils.isEmpty(onlineScoreBean.getIcon())) {
                IconLoader.loadLocalImage(onlineScoreView, "icon_online_score.png");
            } else {
                titleBar.loadImage(onlineScoreView, onlineScoreBean.getIcon());
            }
            // The ring is 34dp high, wraps its width and is vertically centred in navLayout1.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(34.0F));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            titleBar.navLayout1.addView(onlineScoreView, layoutParams);
            titleBar.navLayout1.setPadding(0, 0, 0, 0);
            titleBar.navLayout1.setVisibility(View.VISIBLE);
            // Logged-out users see the ring with no progress; the timer starts only with a login.
            if (UserManager.getInstance().isLoggedIn()) {
                startOnlineProgress();
            }
        }
        if (aiIconBean != null) {
            final NavListBean aiIcoNavListBean_ = aiIconBean;
            aiIcon = new ImageView(context);
            aiIcon.setOnClickListener(view -> onAiIconClick(aiIcoNavListBean_, view));
            titleBar.loadImage(aiIcon, aiIconBean.getIcon());
            // The AI icon is 36dp high with a 6dp right margin in rightLayout5, and rightImage2 is
            // hidden so the two do not show together.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(36.0F));
            lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            lp.setMargins(0, 0, SizeUtils.dp2px(6.0F), 0);
            titleBar.rightLayout5.addView(aiIcon, lp);
            titleBar.rightLayout5.setPadding(0, 0, 0, 0);
            titleBar.rightLayout5.setVisibility(View.VISIBLE);
            titleBar.rightImage2.setVisibility(View.GONE);
        }
        titleBar.rootView.setBackgroundResource(R.color.trans);
        topNavLayout = titleBar.middleContainer;
        // The scan icon is added to the middle container on every call, whatever the config holds.
        scanIcon = new ImageView(context);
        scanIcon.setOnClickListener(this::onScanClick);
        IconLoader.loadLocalImage(scanIcon, "icon_home_scan.png");
        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scanIcon.setPadding(SizeUtils.dp2px(12.0F), SizeUtils.dp2px(8.0F), SizeUtils.dp2px(12.0F), SizeUtils.dp2px(8.0F));
        topNavLayout.addView(scanIcon, headLayoutParams);
        //检索
        searchText = titleBar.searchTextView;
        searchText.setTextSize(14.0F);
        // The second dark mode tints the icons white and uses the festive background; otherwise
        // the tints are transparent and the default background is loaded.
        if (AppThemeInstance.getInstance().isDarkModeTwo()) {
            scanIcon.setColorFilter(Color.WHITE);
            titleBar.middleImage.setColorFilter(Color.WHITE);
            IconLoader.loadLocalImage(backgroundImage, "icon_home_festive_bg.png");
            searchText.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
            titleBar.searchBoxImage.setColorFilter(ContextCompat.getColor(context, R.color.white_p80));
            topNavLayout.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_white30));
        } else {
            scanIcon.setColorFilter(Color.TRANSPARENT);
            titleBar.middleImage.setColorFilter(Color.TRANSPARENT);
            IconLoader.loadLocalImage(backgroundImage, "icon_home_bg.png");
            searchText.setTextColor(ContextCompat.getColor(context, R.color.black_60));
            titleBar.searchBoxImage.setColorFilter(ContextCompat.getColor(context, R.color.theme_first_text_color));
            topNavLayout.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_corner30_black4));
        }
        NavTopStyles.applyBackground(flTopBg, appTheme, 0);
    }

    public final void onOnlineScoreClick(NavListBean item, View view) {
        // Both the online-score and the AI entries open the entry's outlink code through
        // RouteNavigator.
        RouteNavigator.openUrl(context, item.getOutLinkCode());
    }

    public final void onAiIconClick(NavListBean item, View view) {
        RouteNavigator.openUrl(context, item.getOutLinkCode());
    }

    public final void onScanClick(View view) {
        ScanResultHandler.actions.startScan(this);
    }
}
