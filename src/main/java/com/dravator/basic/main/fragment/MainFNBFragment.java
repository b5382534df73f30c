/*
 * Customizes a home page on top of MainWhiteFragment with a themed title bar, a bound-street
 * channel, and a flash-news dialog. bindTitleBar builds the bar's icons, then starts it
 * transparent, and updateStatusForPage switches it between transparent and opaque. Channel data
 * flows from handleChannelResult or login and street events into updateBindStreetChannel, which
 * may fetch and store the user's bound street. refreshChannels then reapplies the list through
 * applyChannelList, which injects that street as a fixed channel, and rebuilds the navigator. The
 * flash icon fetches a JSON news list, keeps at most five items in flashNewsList, and shows them
 * in a reused FlashNewsDialog once the request completes.
 */
package com.dravator.basic.main.fragment;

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
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.GrayFilterUtils;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.manager.LocalDataManager;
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
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;

import app.state.UserManager;

import app.network.ApiService;
import app.network.NewsApiService;

import dialog.FlashNewsDialog;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.channel.ScanResultHandler;
import app.channel.StatusBarUtils;

import io.reactivex.disposables.Disposable;

/**
 * Registered under this ARouter path so other modules can build the fragment by path alone.
 */
@Route(path = "/main/MainFNBFragment")
public class MainFNBFragment extends MainWhiteFragment {
    public LinearLayout navLeftLayout;
    public ImageView scanIcon;
    public ImageView homeIcon;
    /**
     * Read from AppThemeInstance in bindTitleBar and used by setHeaderAlpha as the colour whose
     * alpha is varied.
     */
    public int themeColor;
    public FlashNewsDialog flashNewsDialog;
    public TextView searchHint;
    public ImageView menuIcon;
    public ImageView searchIcon;

    /**
     * Refilled on every flash-news request and handed to the dialog as a parcelable list argument.
     */
    public ArrayList<NewsItemBean> flashNewsList = new ArrayList<>();

    /**
     * The header goes opaque unless this is the first page and neither isTitleOpaque nor
     * noWhiteState is set. Each branch returns early when headerAlpha already has the target
     * value, so the icon tints are not reapplied.
     */
    @Override
    public void updateStatusForPage(boolean first) {
        if (!first || isTitleOpaque || noWhiteState) {
            if (headerAlpha == 1f) {
                return;
            }
            setHeaderOpaque();
        } else {
            if (headerAlpha == 0f) {
                return;
            }
            setHeaderTransparent();
        }
    }

    /**
     * Left empty, so scroll alpha never changes the channel tab colours here.
     */
    @Override
    public void updateChannelColors(float alpha) {
    }

    /**
     * After the parent handles the result, a logged-in user with no stored street, or one whose
     * stored state is 3, triggers a fresh fetch of the bound street.
     */
    @Override
    public void handleChannelResult(ChannelListResult result) {
        super.handleChannelResult(result);
        if (UserManager.getInstance().isLogin()) {
            LocalDataManager dataManager = new LocalDataManager(context);
            BindRankModularData data = dataManager.getBoundStreet();
            if (data == null || data.getState() == 3) {
                updateBindStreetChannel();
            }
        }
    }

    /**
     * The street channel is added before the parent call, so the parent lays out the list with it
     * included; the caller's list is changed in place.
     */
    @Override
    public void applyChannelList(List<ChannelBean> channelList) {
        if (UserManager.getInstance().isLogin()) {
            LocalDataManager dataManager = new LocalDataManager(context);
            BindRankModularData data = dataManager.getBoundStreet();
            if (data != null && !TextUtils.isEmpty(data.getRankModilarName())) {
                // the street bound by the user is shown as an extra fixed channel
                ChannelBean newBean = new ChannelBean();
                newBean.setId(data.getRankModilarId());
                newBean.setName(data.getRankModilarName());
                newBean.setLongCode("CHANNEL_CODE_USER_BOUND_STREET");
                newBean.setAlias(data.getAlias());
                newBean.setSourceType("");
                newBean.setIsFixed(1);
                addStreetChannel(newBean, channelList);
            }
        }
        super.applyChannelList(channelList);
    }

    /**
     * Math.floor makes the header all or nothing: 0.7 floors to 0 (transparent) and only 1.0 stays
     * 1 (opaque).
     */
    @Override
    public void setHeaderAlpha(float alpha) {
        headerAlpha = (float) Math.floor(alpha);
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(themeColor, headerAlpha));
    }

    /**
     * The menu icon stays white in both header states.
     */
    @Override
    public void setHeaderOpaque() {
        super.setHeaderOpaque();
        menuIcon.setColorFilter(Color.WHITE);
    }

    /**
     * Depends on the views assigned in bindTitleBar, which calls this as its last step.
     */
    @Override
    public void setHeaderTransparent() {
        super.setHeaderTransparent();
        menuIcon.setColorFilter(Color.WHITE);
        homeIcon.setColorFilter(Color.WHITE);
        scanIcon.setColorFilter(Color.WHITE);
        if (titleBar.weatherImage != null) {
            titleBar.weatherImage.setColorFilter(Color.WHITE);
        }
        navLeftLayout.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white10);
        searchHint.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_p40));
        searchIcon.setImageResource(R.mipmap.ic_yiwu_search_white);
    }

    /**
     * A login or logout changes whether the bound-street channel should exist, so it is
     * re-evaluated here.
     */
    @Override
    public void onLoginChangedEvent(LoginSuccessEvent event) {
        super.onLoginChangedEvent(event);
        updateBindStreetChannel();
    }

    /**
     * Rebuilds the channels from the current list; applyChannelList reads the stored street again,
     * so a newly bound street replaces the old channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBindStreetEvent(BindStreetEvent event) {
        if (event != null) {
            if (channelListResult != null) {
                refreshChannels(channelListResult.getList());
            }
        }
    }

    /**
     * The alias of the page now shown is kept in selectedAlias before the channel list is changed.
     */
    private void updateBindStreetChannel() {
        if (channelListResult != null) {
            selectedAlias = channelListResult.getList().get(viewPager.getCurrentItem()).getAlias();
        }
        if (!UserManager.getInstance().isLogin()) {
            if (channelListResult != null) {
                List<ChannelBean> list = channelListResult.getList();
                if (list != null) {
                    Iterator<ChannelBean> it = list.listIterator();
                    while (it.hasNext()) {
                        // Removing through the iterator avoids a ConcurrentModificationException.
                        // The method returns after the first match, so the channels are refreshed
                        // at most once.
                        if (it.next().getLongCode().contains("CHANNEL_CODE_USER_BOUND_STREET")) {
                            it.remove();
                            refreshChannels(list);
                            return;
                        }
                    }
                }
            }
        } else {
            // For a logged-in user the bound street is fetched on the IO scheduler, and the result
            // is handled on the main thread while the view lifecycle is alive; errors are ignored.
            ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
            apiService.getBindRankModular(new BaseParam().getMapNotNull())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindViewLifecycle(this))
                    .subscribe(new Observer<BindRankModularData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BindRankModularData listItemBeans) {
                            if (listItemBeans != null) {
                                LocalDataManager dataManager = new LocalDataManager(context);
                                // The street is saved before refreshing because applyChannelList
                                // reads it back from LocalDataManager.
                                dataManager.saveBoundStreet(listItemBeans);
                                if (channelListResult != null) {
                                    refreshChannels(channelListResult.getList());
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable t) {
                        }
                    });
        }
    }

    /**
     * Applies the list first, then rebuilds the tab navigator so it matches the updated channels.
     */
    private void refreshChannels(List<ChannelBean> list) {
        applyChannelList(list);
        setupNavigator();
    }

    /**
     * Every existing bound-street entry is dropped before the new one is appended, so at most one
     * remains and it sits last. For example, [A, oldStreet, B] becomes [A, B, newStreet].
     */
    private void addStreetChannel(ChannelBean newBean, List<ChannelBean> list) {

        if (list == null) {
            list = new ArrayList<>();
        }

        if (newBean != null) {
            Iterator<ChannelBean> it = list.listIterator();
            while (it.hasNext()) {
                if (it.next().getLongCode().contains("CHANNEL_CODE_USER_BOUND_STREET")) {
                    it.remove();
                }
            }
            list.add(newBean);
        }
    }

    /**
     * Static so it can be passed as a method reference for the click listener.
     */
    private static void openSmartRobot(View view) {
        ARouter.getInstance().build("/main/SmartRobotActivity").navigation();
    }

    /**
     * The channel name is formatted into the URL path, and the response is then shown in the
     * dialog.
     */
    private void openFlashNews(View view) {
        String jsonUrl = String.format("https://www.news-portal.example/json/channel/%s/list.json", "kuaixun");
        requestFlashNewsListResultJson(jsonUrl);
    }

    private void openScan(View view) {
        ScanResultHandler.actions.startScan(this);
    }

    /**
     * Puts the app's gray filters on the dialog's window, and only does so once that window
     * exists.
     */
    public final void applyDialogWindowStyle(DialogInterface dialog) {
        if (flashNewsDialog.getDialog() != null) {
            GrayFilterUtils.getInstance().applyGrayFilter(flashNewsDialog.getDialog().getWindow());
            GrayFilterUtils.getInstance().applyWindowFilter(flashNewsDialog.getDialog().getWindow());
        }
    }

    /**
     * One dialog instance is reused, and its arguments are replaced with the current list on each
     * call. It is shown only when not already showing and the hosting activity, assumed to be an
     * AppCompatActivity, is not finishing.
     */
    public final void showFlashNewsDialog() throws Exception {
        if (flashNewsDialog == null) {
            flashNewsDialog = new FlashNewsDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("contentList", flashNewsList);
        flashNewsDialog.setArguments(bundle);
        if (!flashNewsDialog.isShowing() && !((AppCompatActivity) context).isFinishing()) {
            flashNewsDialog.showDialog(((AppCompatActivity) context).getSupportFragmentManager());
        }
        // The listener is attached after showing, so it only sees later dialog callbacks.
        flashNewsDialog.setDialogListener(dialog -> applyDialogWindowStyle(dialog));
    }

    /**
     * The page is fetched and parsed by NewsResponseParser off the main thread, and results arrive
     * on the main thread. doOnComplete opens the dialog only after a normal completion, so an
     * error prints its trace and no dialog is shown.
     */
    public void requestFlashNewsListResultJson(String url) {
        RetrofitManager.getInstance().create(NewsApiService.class)
                .getDynamicPageAsync(url)
                .subscribeOn(Schedulers.io())
                .map(NewsResponseParser::parseNewsContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> showFlashNewsDialog())
                .compose(RxLifecycleUtils.bindViewLifecycle(this))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        List<NewsItemBean> newsItemBeanList = newsContentResult.getList();
                        // Cleared first so items from an earlier request never remain; an empty
                        // result leaves the list empty, and the dialog still opens on completion.
                        getFlashNewsList().clear();
                        if (newsItemBeanList == null || newsItemBeanList.isEmpty()) {
                            return;
                        }
                        // the dialog shows at most five items
                        if (newsItemBeanList.size() > 5) {
                            // For example, with 8 items only indices 0 to 4 are copied.
                            getFlashNewsList().addAll(newsItemBeanList.subList(0, 5));
                        } else {
                            getFlashNewsList().addAll(newsItemBeanList);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Returns to the recorded page and, if that page is a news list, scrolls it to the top. The
     * bounds check keeps fragments.get from failing on an empty list or an out-of-range index.
     */
    public void resetChannelPosition() {
        setCurrentPage(recordedPageIndex);
        if (fragments != null && !fragments.isEmpty() && recordedPageIndex >= 0 && recordedPageIndex < fragments.size()) {
            Fragment fragment = fragments.get(recordedPageIndex);
            if (fragment instanceof BaseNewsListFragment) {
                ((BaseNewsListFragment) fragment).scrollToTop();
                if (titleBar != null) {
                    // Delayed 10 ms so the transparent background is set after the scroll's own
                    // header update.
                    titleBar.postDelayed(() -> resetTitleBarBackground(), 10);
                }
            }
        }
    }

    public final void resetTitleBarBackground() {
        titleBar.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * isImmersion is ignored; the status bar is always styled by StatusBarUtils for the activity.
     */
    @Override
    public void setStatusMode(boolean isImmersion) {
        StatusBarUtils.applyStatusBar(activity);
    }

    /**
     * Must run before any header method, because it assigns the icon and search views those
     * methods tint.
     */
    @Override
    public void bindTitleBar() {
        useThemeBackground = true;
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        FootListBean bean = appTheme.getFootList().get(footIndex);
        List<NavListBean> navList = bean.getTopNav().getNavList();
        // Entries of a search type are kept, and logo entries are kept only when
        // SiteConfig.showTopLogo is true; null entries are skipped and stay. For example, [logo,
        // search, message] becomes [logo, search] with logos shown, or [search] without.
        if (navList != null) {
            // only the search tool (and the logo, where enabled) stays in the top navigation
            Iterator<NavListBean> it = navList.iterator();
            while (it.hasNext()) {
                NavListBean nav = it.next();
                if (nav != null && !Objects.equals(nav.getToolType(), AppTheme.ToolType.search.name())) {
                    if (SiteConfig.showTopLogo() && Objects.equals(nav.getToolType(), AppTheme.ToolType.logo.name())) {
                        continue;
                    } else {
                        it.remove();
                    }
                }
            }
        }
        // A weather entry with the placeholder icon "ignore" is placed first in the navigation
        // list.
        NavListBean weather = new NavListBean(AppTheme.ToolType.weather.name());
        weather.setIcon("ignore");
        if (navList == null) {
            navList = new ArrayList<>();
        }
        navList.add(0, weather);
        titleBar.bindNavTopLite(appTheme, footIndex, this::onTopNavClick);
        int padding = DensityUtils.dp2px(context, 11);
        // The bar gets an 11 dp start padding and no end padding, keeping its top and bottom
        // padding.
        titleBar.constraintLayout.setPadding(padding, titleBar.constraintLayout.getPaddingTop(), 0, titleBar.constraintLayout.getPaddingBottom());
        homeIcon = new ImageView(context);
        // The home icon opens the smart robot page when the site has one, and otherwise loads the
        // flash-news dialog.
        if (SiteConfig.hasSmartRobot()) {
            homeIcon.setOnClickListener(MainFNBFragment::openSmartRobot);
            IconLoader.loadIcon(homeIcon, "icon_home_fxn.png");
        } else {
            homeIcon.setOnClickListener(this::openFlashNews);
            IconLoader.loadIcon(homeIcon, "icon_home_flash.png");
        }
        // -2 is WRAP_CONTENT, so the icon takes its own width at a fixed 36 dp height, centred
        // vertically with a 6 dp left margin.
        RelativeLayout.LayoutParams flashParams = new RelativeLayout.LayoutParams(-2, SizeUtils.dp2px(36));
        flashParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        flashParams.setMargins(SizeUtils.dp2px(6), 0, 0, 0);
        titleBar.rightLayout5.addView(homeIcon, flashParams);
        titleBar.rightLayout5.setPadding(0, 0, 0, 0);
        titleBar.rightLayout5.setVisibility(View.VISIBLE);
        titleBar.rightImage2.setVisibility(View.GONE);

        // The scan icon is placed inside the bar's middle container, which setHeaderTransparent
        // later restyles as the search background.
        navLeftLayout = titleBar.middleContainer;

        scanIcon = new ImageView(context);
        scanIcon.setOnClickListener(this::openScan);
        IconLoader.loadNavIcon(scanIcon, "icon_home_scan.png");
        LinearLayout.LayoutParams scanParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scanIcon.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(8), SizeUtils.dp2px(12), SizeUtils.dp2px(8));
        navLeftLayout.addView(scanIcon, scanParams);

        searchIcon = this.titleBar.searchBoxImage;
        searchHint = this.titleBar.searchTextView;
        menuIcon = titleBar.addChannelImage;

        // The bar starts transparent; updateStatusForPage switches it later.
        setHeaderTransparent();
    }

    /**
     * Lets the anonymous observer refill the shared list.
     */
    private ArrayList<NewsItemBean> getFlashNewsList() {
        return flashNewsList;
    }
}
