/*
 * Builds the main home tab: a customised title bar, a flash-news popup and a user-bound street
 * channel that is kept in step with login state. initTitleBar must run before the styling methods,
 * because they recolour the views it creates and stores in fields. Channel data flows in one
 * direction: the server result or BindRankStore feeds bindChannels, which adds the bound-street
 * entry, and refreshChannelList then notifies the pager. Login changes, BindStreetEvent and the
 * channel-category result each re-enter that flow through syncBoundStreetChannel or
 * refreshChannelList. The flash button fetches at most five news items and shows them in one
 * reused PopupFragment.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.base.Scrollable;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.BindStreetEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.BindRankModularData;
import com.dravator.basic.main.R;

import api.FlashNewsApi;
import api.BindRankApi;

import helper.ConfigUtils;
import helper.RxLifecycleUtils;
import helper.AppUtils;
import com.dravator.basic.dao.utils.IconLoader;
import helper.FlashNewsMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import common.ScanNavigator;
import app.channel.StatusBarHelper;

import com.dravator.basic.common.http.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupFragment;

import store.BindRankStore;

import app.state.UserManager;

import com.dravator.basic.common.utils.DensityUtils;
import util.WindowHelper;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

@Route(path = "/main/MainYiWuFragment")
public class MainYiWuFragment extends MainWhiteFragment {

    public ImageView scanIcon;

    public PopupFragment popupFragment;

    public ImageView flashOrSmartRobotIcon;

    /**
     * Holds the items handed to the popup, trimmed to at most five; they travel in a Bundle as
     * parcelables, so NewsItemBean must be Parcelable.
     */
    public ArrayList<NewsItemBean> flashNewsList = new ArrayList<>();

    public ImageView channelIcon;

    /**
     * Read in initTitleBar and used by setTitleBarPercent as the base colour, whose alpha it then
     * replaces.
     */
    public int themeColor;

    public LinearLayout searchBarLayout; // 搜索栏背景
    public ImageView searchIcon; // 搜索栏图标
    public TextView searchHintText; // 搜索栏文字

    /**
     * Ignores isWhiteStatus and always lets StatusBarHelper choose the status bar mode for the
     * activity.
     */
    @Override
    public void setStatusMode(boolean isWhiteStatus) {
        StatusBarHelper.setStatusBarMode(activity);
    }

    /**
     * Edits the shared theme config in place before the title bar reads it. Only search and, when
     * AppUtils.showTitleLogo() is true, logo entries survive, then a weather entry is put first. A
     * second call therefore does not duplicate weather, because the filter drops the weather entry
     * added by the first call.
     */
    @Override
    public void initTitleBar() {
        customTitleEnabled = true;
        themeColor = AppThemeInstance.getInstance().getThemeColor();

        // warn 过滤到不支持的功能
        FootListBean footListBean = themeConfig.getFootList().get(footIndex);

        // The list is mutated directly, so the change is seen by titleBar.initTitle through
        // themeConfig.
        List<NavListBean> navList = footListBean.getTopNav().getNavList();
        if (navList != null) {
            Iterator<NavListBean> iterator = navList.iterator();
            while (iterator.hasNext()) {
                NavListBean bean = iterator.next();
                // Null entries are skipped by this check, so they stay in the list and are not
                // removed.
                if (bean != null) {
                    if (Objects.equals(bean.getToolType(), AppTheme.ToolType.search.name())) {
                        continue;
                    }

                    if (AppUtils.showTitleLogo() && Objects.equals(bean.getToolType(), AppTheme.ToolType.logo.name())) {
                        continue;
                    }
                    // Reached for every non-null entry that is neither search nor an allowed logo,
                    // for example weather or any other tool type.
                    iterator.remove();
                }
            }
        }

        // warn 插入天气view占位
        NavListBean navListBean = new NavListBean(AppTheme.ToolType.weather.name());
        navListBean.setIcon("ignore");

        // A missing list is created and attached to the top nav; otherwise the weather placeholder
        // added below would never reach initTitle.
        if (navList == null) {
            navList = new ArrayList<>();
            footListBean.getTopNav().setNavList(navList);
        }
        // Index 0 puts weather ahead of the kept search/logo entries, so a list of [logo, search]
        // becomes [weather, logo, search].
        navList.add(0, navListBean);

        // warn 设置title
        titleBar.initTitle(themeConfig, footIndex, this::onTitleToolClick);

        // warn 微调一下logo对齐
        titleBar.logoLayout.setPadding(
                (int) DensityUtils.dp2px(context, 11),
                titleBar.logoLayout.getPaddingTop(),
                0,
                titleBar.logoLayout.getPaddingBottom()
        );

        // 智能精准服务机器人或闪讯, 二选一
        flashOrSmartRobotIcon = new ImageView(context);

        // Exactly one of the two buttons is created; its click handler and icon file are chosen
        // together from the same flag.
        if (AppUtils.isSmartRobotEnabled()) {
            flashOrSmartRobotIcon.setOnClickListener(MainYiWuFragment::openSmartRobot);
            IconLoader.loadIcon(flashOrSmartRobotIcon, "icon_home_fxn.png");
        } else {
            flashOrSmartRobotIcon.setOnClickListener(this::openFlashNews);
            IconLoader.loadIcon(flashOrSmartRobotIcon, "icon_home_flash.png");
        }

        // The icon is 36dp tall with wrap-content width, centred vertically, with a 6dp left
        // margin inside leftLayout, whose own padding is cleared below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(36)
        );
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        layoutParams.setMargins(SizeUtils.dp2px(6), 0, 0, 0);
        titleBar.leftLayout.addView(flashOrSmartRobotIcon, layoutParams);

        // 清除原来的左边距
        titleBar.leftLayout.setPadding(0, 0, 0, 0);
        titleBar.leftLayout.setVisibility(View.VISIBLE);
        titleBar.leftDefaultView.setVisibility(View.GONE);

        // The search layout and the icon views are kept in fields because applyWhiteTitleStyle
        // recolours them later.
        searchBarLayout = titleBar.searchLayout;

        // warn 插入扫码view
        scanIcon = new ImageView(context);
        scanIcon.setOnClickListener(this::openScanner);
        IconLoader.loadIcon(scanIcon, "icon_home_scan.png");
        LinearLayout.LayoutParams searchLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        scanIcon.setPadding(
                SizeUtils.dp2px(12),
                SizeUtils.dp2px(8),
                SizeUtils.dp2px(12),
                SizeUtils.dp2px(8)
        );
        // Added after initTitle has filled the search layout, so the scan button sits at its end.
        searchBarLayout.addView(scanIcon, searchLayoutParams);

        searchIcon = titleBar.searchIcon;
        searchHintText = titleBar.searchHint;

        channelIcon = titleBar.channelIcon;
        // The applyWhiteTitleStyle call that follows needs channelIcon, scanIcon,
        // flashOrSmartRobotIcon and the search fields already assigned; moving it earlier would
        // dereference null fields.
        channelIcon.setImageResource(R.drawable.ic_title_channel_jx_black);

        // 搜索栏抽屉图标颜色
        applyWhiteTitleStyle();
    }

    /**
     * Static because it uses no fragment state; it only routes to the smart robot page.
     */
    private static void openSmartRobot(View v) {
        ARouter.getInstance().build("/main/SmartRobotActivity").navigation();
    }

    /**
     * Passes the fragment itself so ScanNavigator can open the scanner from this host.
     */
    public final void openScanner(View v) {
        ScanNavigator.INSTANCE.openScanner(this);
    }

    /**
     * Always requests the same fixed channel path; the string passed to format is the channel
     * segment of the URL.
     */
    private void openFlashNews(View v) {
        String url = String.format(
                "https://portal.example/json/channel/%s/list.json",
                "kuaixun"
        );
        requestFlashNewsListResultJson(url);
    }

    /**
     * Runs the request and mapping on io and delivers on the main thread. doOnComplete sits after
     * observeOn, so showPopup runs only after onNext has filled flashNewsList. When the request
     * fails, onError only prints the trace and no popup appears.
     */
    public void requestFlashNewsListResultJson(String url) {
        RetrofitManager.getInstance().create(FlashNewsApi.class)
                .getFlashNewsList(url)
                .subscribeOn(Schedulers.io())
                .map(FlashNewsMapper::toNewsContentResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::showPopup)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(NewsContentResult result) {
                        // The list is cleared on every result, so a null or empty response still
                        // opens the popup, with an empty list.
                        List<NewsItemBean> list = result.getList();
                        flashNewsList.clear();
                        if (list != null && !list.isEmpty()) {
                            // Keeps the first five items; for example, 8 results leave items 0 to
                            // 4.
                            if (list.size() > 5) {
                                flashNewsList.addAll(list.subList(0, 5));
                            } else flashNewsList.addAll(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the stream without the doOnComplete step, so a failure shows
                        // nothing to the user.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Creates a single PopupFragment lazily and reuses it, replacing its arguments with the
     * current flashNewsList on each call. Showing requires that context is an AppCompatActivity,
     * is not finishing, and that the popup is not already showing.
     */
    public final void showPopup() throws Exception {
        if (popupFragment == null) {
            popupFragment = new PopupFragment();
        }

        Bundle args = new Bundle();
        args.putParcelableArrayList("contentList", flashNewsList);

        popupFragment.setArguments(args);

        // If the popup is already visible, it is not shown again, although its arguments are still
        // replaced.
        if (!popupFragment.isShowing()) {
            if (!((AppCompatActivity) context).isFinishing()) {
                popupFragment.showDialog(((AppCompatActivity) context).getSupportFragmentManager());
            }
        }

        // The dismiss listener is set again on every call, after the show attempt.
        popupFragment.setOnDismissListener(this::onPopupDismissed);
    }


    /**
     * Once the popup closes, its dialog window is passed through WindowHelper again; nothing
     * happens when the popup has no dialog.
     */
    public final void onPopupDismissed(DialogInterface dialog) {
        if (popupFragment.getPopupDialog() != null) {
            WindowHelper.getInstance().applyToWindow(popupFragment.getPopupDialog().getWindow());
            WindowHelper.getInstance().updateWindow(popupFragment.getPopupDialog().getWindow());
        }
    }

    /**
     * 用户登录/登出时的回调, 刷新VP
     *
     * @param event 登录事件
     */
    @Override
    public void onLoginChangedEvent(LoginSuccessEvent event) {
        // warn 特殊处理用户绑定频道
        super.onLoginChangedEvent(event);

        // Runs after the parent's refresh, so the bound-street channel is added or removed against
        // the already updated login state.
        syncBoundStreetChannel();
    }

    /**
     * Rebinds the current list so bindChannels re-reads BindRankStore and replaces the
     * bound-street entry; it is ignored until a channel result exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBindStreetEvent(BindStreetEvent event) {
        if (event != null && channelListResult != null) {
            refreshChannelList(channelListResult.getList());
        }
    }

    /**
     * When logged in, and the store holds a modular with a non-empty name, builds a fixed channel
     * with the bound-street marker and puts it in place of any existing marked entry. The list
     * passed in is then handed to the parent binding.
     */
    @Override
    public void bindChannels(List<ChannelBean> list) {
        // warn 将绑定频道数据更新
        if (UserManager.getInstance().isLogin()) {
            // The data comes from local storage, not the network; syncBoundStreetChannel is what
            // refreshes that storage.
            BindRankModularData bindRankModularData = new BindRankStore(context).getBindRankModular();
            if (bindRankModularData != null && !TextUtils.isEmpty(bindRankModularData.getRankModilarName())) {
                ChannelBean bean = new ChannelBean();
                bean.setId(bindRankModularData.getRankModilarId());
                bean.setName(bindRankModularData.getRankModilarName());
                bean.setLongCode("CHANNEL_CODE_USER_BOUND_STREET");
                bean.setAlias(bindRankModularData.getAlias());
                bean.setSourceType("");
                bean.setIsFixed(1);
                // Mutates the passed list in place, so the parent binds the list with the
                // bound-street entry at the end.
                updateBoundStreetChannel(bean, list);

                // The config id is saved only when a bound channel was actually built.
                ConfigUtils.saveRankModularConfigId(bindRankModularData.getRankModilarConfigId());
            }
        }

        super.bindChannels(list);
    }

    @Override
    public void handleChannelResult(ChannelListResult channelListResult) {
        super.handleChannelResult(channelListResult);

        // warn 在频道类目-service请求回调后绑定用户绑定大街
        if (UserManager.getInstance().isLogin()) {
            // Only when nothing is stored, or the stored state code is 3, does this trigger a
            // server sync; for other stored states, bindChannels already used the stored entry.
            BindRankModularData rankModularData = new BindRankStore(context).getBindRankModular();
            // 为null以及已删除状态时触发一次

            if (rankModularData == null || rankModularData.getState() == 3) syncBoundStreetChannel();
        }
    }

    /**
     * First records the alias of the channel at the pager's current index, which assumes that
     * index is valid in the channel list. When logged out, it removes the bound-street entry;
     * otherwise it fetches the user's binding from the server.
     */
    public final void syncBoundStreetChannel() {
        // warn 覆盖前用当前频道别名记录一次
        if (channelListResult != null) currentChannelAlias = channelListResult.getList().get(viewPager.getCurrentItem()).getAlias();

        // The logged-out path needs no request: it only strips the marked channel from the current
        // list.
        if (!UserManager.getInstance().isLogin()) {
            if (channelListResult != null) {
                List<ChannelBean> list = channelListResult.getList();
                if (list != null) {
                    for (ListIterator<ChannelBean> iterator = list.listIterator(); iterator.hasNext(); ) {
                        ChannelBean bean = iterator.next();

                        // getLongCode() must be non-null for every channel; a match is any long
                        // code containing the marker string.
                        if (bean.getLongCode().contains("CHANNEL_CODE_USER_BOUND_STREET")) {
                            iterator.remove();

                            refreshChannelList(list);
                            // Stops at the first match, so one entry is removed and the list is
                            // refreshed once; iteration does not resume after refreshChannelList
                            // changes the list.
                            break;
                        }
                    }
                }
            }
            return;
        }

        // Builds the request parameters from BaseParam's non-null map; the result is dropped when
        // the fragment's lifecycle ends, through RxLifecycleUtils.
        RetrofitManager.getInstance().create(BindRankApi.class)
                .requestBindRankModular(new BaseParam().getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Observer<BindRankModularData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BindRankModularData bindRankModularData) {
                        // The data is saved before refreshing, because the refresh goes through
                        // bindChannels, which reads it back from BindRankStore.
                        if (bindRankModularData != null) {
                            // 同步关注数据并重新刷新关注频道显示
                            new BindRankStore(MainYiWuFragment.getFragmentContext(MainYiWuFragment.this)).saveBindRankModular(bindRankModularData);

                            // A null response or a failure leaves both the stored data and the
                            // channels unchanged.
                            if (channelListResult != null) {
                                refreshChannelsOf(MainYiWuFragment.this, channelListResult.getList());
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
     * Removes every channel whose long code contains the bound-street marker and appends bean at
     * the end. For example, [a, bound, b] becomes [a, b, bean]. A null bean leaves the list
     * untouched.
     */
    public final void updateBoundStreetChannel(ChannelBean bean, List<ChannelBean> list) {
        // A null list is replaced only in this local variable, so the caller's reference does not
        // receive the new list.
        if (list == null) {
            list = new ArrayList<>();
        }

        if (bean != null) {
            for (ListIterator<ChannelBean> iterator = list.listIterator(); iterator.hasNext(); ) {
                ChannelBean next = iterator.next();

                // Uses a ListIterator so removal during the loop does not throw
                // ConcurrentModificationException; duplicates are all removed.
                if (next.getLongCode().contains("CHANNEL_CODE_USER_BOUND_STREET")) {
                    iterator.remove();
                }
            }

            list.add(bean);
        }
    }

    /**
     * Static accessor used by the anonymous Observer to reach the fragment's refresh.
     */
    public static void refreshChannelsOf(MainYiWuFragment fragment, List<ChannelBean> list) {
        fragment.refreshChannelList(list);
    }

    public static Context getFragmentContext(MainYiWuFragment fragment) {
        return fragment.context;
    }

    /**
     * The order matters: the list is first patched by bindChannels, then the pager adapter is told
     * of the change.
     */
    public final void refreshChannelList(List<ChannelBean> list) {
        bindChannels(list);
        notifyChannelsChanged();
    }

    /**
     * @param percent 百分比
     */
    @Override
    public void onScrollPercentChanged(float percent) {
    }

    /**
     * When the title is not visible, or its style is locked or fixed, the theme style is applied;
     * otherwise the white style is applied. Each branch returns early on a particular
     * titleBarPercent value: 1 for the theme branch, 0 for the white branch.
     */
    @Override
    public void refreshTitleStyle(boolean visible) {
        if (!visible || titleStyleLocked || titleStyleFixed) {
            if (titleBarPercent == 1f) {
                return;
            }
            applyThemeTitleStyle();
        } else {
            if (titleBarPercent == 0f) {
                return;
            }
            applyWhiteTitleStyle();
        }

    }

    /**
     * Math.floor reduces any percent below 1 to 0: for example, 0.7 gives 0, a fully transparent
     * theme colour, and 1.0 gives an opaque one.
     */
    @Override
    public void setTitleBarPercent(float percent) {
        percent = (float) Math.floor(percent);
        titleBarPercent = percent;
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(themeColor, percent));
    }

    /**
     * After the parent style, the channel icon is tinted white.
     */
    @Override
    public void applyThemeTitleStyle() {
        super.applyThemeTitleStyle();
        channelIcon.setColorFilter(Color.WHITE);
    }

    /**
     * Tints the title icons white, then sets the translucent search background and white hint and
     * icon colours. It relies on initTitleBar having assigned every view it touches.
     */
    @Override
    public void applyWhiteTitleStyle() {
        super.applyWhiteTitleStyle();

        // 关闭时默认白色
        channelIcon.setColorFilter(Color.WHITE);

        flashOrSmartRobotIcon.setColorFilter(Color.WHITE);
        scanIcon.setColorFilter(Color.WHITE);

        ImageView customer = titleBar.customerIcon;
        if (customer != null) {
            customer.setColorFilter(Color.WHITE);
        }

        // The customer icon is optional on the title bar; every other view here is assumed
        // non-null.
        searchBarLayout.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white10);
        searchHintText.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_p40));
        searchIcon.setImageResource(R.mipmap.ic_yiwu_search_white);
    }

    /**
     * 清除滚动到顶部时title bar的背景颜色
     */
    public final void resetTitleBarBackground() {
        // Colour 0 is fully transparent, so the title bar shows whatever is behind it.
        titleBar.setBackgroundColor(0);
    }

    /**
     * The channel is reselected first. Scrolling back to the top happens only if currentPosition
     * indexes a fragment that implements Scrollable.
     */
    @Override
    public void resetChannelPosition() {
        selectChannel(currentPosition);

        // 重置view
        if (fragments == null
                || fragments.isEmpty()
                || currentPosition < 0
                || currentPosition >= fragments.size()
        ) {
            return;
        }

        Fragment fragment = fragments.get(currentPosition);
        if (fragment instanceof Scrollable) {
            // warn parent delegate scroll

            ((Scrollable) fragment).scrollToTop();

            if (titleBar != null) {
                // Posting with a 10 ms delay makes the background reset run after the current
                // main-thread work that follows scrollToTop.
                titleBar.postDelayed(this::resetTitleBarBackground, 10);
            }
        }
    }
}
