/*
 * Hosts one bottom-navigation tab. initData reads the tab's FootListBean from the app theme using
 * the FOOT_INDEX argument, and buildFragments turns its tool type into ViewPager pages: either
 * fixed routed fragments, or channel pages requested through the presenter. For channel pages,
 * requestChannelData leads to handleChannelResult and then applyChannelList, which fills channels,
 * channelTitles, fragments and tabInfos in step so that one index means the same channel in every
 * list. A CommonNavigator on the title bar's MagicIndicator draws those titles. Page selection
 * drives statistics, link channels and the black title-bar mode, while EventBus events and the
 * channel editor's result rebuild or reselect pages.
 */
package com.dravator.basic.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.ActivityLaunchHelper;
import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.core.widget.CustomLinePageIndicator;
import com.dravator.basic.core.widget.TestFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ChangeChannel;
import com.dravator.basic.dao.model.events.ChannelListChangeEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.MainActivityBlackModeSetEvent;
import com.dravator.basic.dao.model.events.NightModeEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.ShortcutHelper;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.shortvideo.ShortVideoFullscreenFragment;
import com.dravator.basic.main.utils.StackCardsMainUtil;
import com.dravator.basic.main.widget.ChannelTitleView;
import com.dravator.basic.main.widget.CustomTitleBar;
import com.dravator.basic.main.widget.Main2ChannelTitleView;
import com.dravator.client.ClientUtils;

import app.dialog.CommonDialog;

import app.state.UserManager;

import pager.ChannelPageHelper;

import tab.ChannelTab;

import home.ui.ChannelToolbarPopup;
import home.ui.CreateShortcutPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.FragmentListPagerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.config.ClickSourceHolder;

import app.player.ConnectivityUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import app.route.UrlRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import app.client.ClientLinkFactory;

import app.player.VideoPlayerManager;

import app.adapter2.BottomNavAdapter;

import app.channel.ChannelFragmentFactory;
import app.channel.RouteNavigator;
import app.channel.ScanResultHandler;
import app.channel.StatusBarUtils;
import app.channel.UrlUtils;

/**
 * Registered as an ARouter route so other modules can create it through build(...).navigation().
 * As a MainNewsFragmentWrapper.View it receives the presenter's channel results in
 * handleChannelResult and its failures in handleError.
 */
@Route(path = "/main/MainFragment")
public class MainFragment extends BasePresenterFragment implements MainNewsFragmentWrapper.View {
    /**
     * Argument key holding the bottom-tab index. initData reads it with getInt, so missing
     * arguments, or a bundle without the key, give tab 0.
     */
    public static final String FOOT_INDEX = "FOOT_INDEX";
    /**
     * Static, so every instance shares one value; -1 until setCurrentPosition stores a
     * non-negative position. buildFragments passes it as "second_navigation" when it creates the
     * BeiHaiMinshengFragment route.
     */
    public static int currentPosition = -1;
    /**
     * 导航页栏 栏目
     */
    public ArrayList<String> channelTitles = new ArrayList<>();
    /**
     * 真实接口返回的ChannelBean，注意和channelTitles字段的区别
     */
    public List<ChannelBean> channels = new ArrayList<>();
    /**
     * Page fragments handed to viewPagerAdapter. For channel-driven tabs this list is
     * index-aligned with channels, channelTitles and tabInfos, and code such as updateForPage and
     * onBackPressed indexes it with pager positions.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * One ChannelTab per page, passed to the adapter through setItemInfos; buildFragments and
     * applyChannelList clear and refill it together with fragments.
     */
    public List<ChannelTab> tabInfos = new ArrayList<>();
    /**
     * Chosen in buildFragments: the content indicator gets tag true, the nav-top-middle indicator
     * gets tag false. It stays null for tabs without a channel strip, which setupNavigator checks.
     * Its non-null tag also switches on the colouring code in createIndicator and in the title
     * views.
     */
    public MagicIndicator magicIndicator;
    public RelativeLayout rootLayout;
    public CustomTitleBar titleBar;
    public ViewPager viewPager;
    public EmptyLayout emptyLayout;
    public ImageView publishButton;
    public ImageView backgroundImage;
    /**
     * Index of this tab in appTheme.getFootList(). Many branches treat index 0, the first tab,
     * specially: default channels, stack cards, indicator styles and black-mode height.
     */
    public int footIndex;
    public AppTheme appTheme;
    /**
     * Configuration of this tab. initData guarantees it is non-null by falling back to a fresh
     * bean of tool type news.
     */
    public FootListBean footBean;
    /**
     * Set by enterBlackMode and cleared by exitBlackMode. updateForPage checks it so that the
     * normal title bar is restored only once, when leaving a fullscreen page.
     */
    public boolean blackModeActive;
    /** isBlackMode/isBlackModeEnabled: names another version gave blackModeActive (set by LiveFullscreenFragment). */
    public boolean isBlackMode() { return blackModeActive; }
    public void setBlackMode(boolean blackMode) { blackModeActive = blackMode; }
    public boolean isBlackModeEnabled() { return blackModeActive; }
    public void setBlackModeEnabled(boolean blackModeEnabled) { blackModeActive = blackModeEnabled; }
    /**
     * Last selected pager position, written by setCurrentPage and onChannelPageSelected.
     * onBackPressed uses it to pick the page to delegate to, and handlePageChannelLink uses it as
     * the page to scroll back to.
     */
    public int currentPageIndex;
    /**
     * Created only once, in handleChannelResult, after the adapter and channels exist. onDestroy
     * releases it.
     */
    public ChannelPageHelper channelLinkageHelper;
    /**
     * Last non-empty result from the presenter. onChannelListChangeEvent rewrites its list in
     * place and caches it again, and onAddChannelClick passes its list to the channel editor.
     */
    public ChannelListResult channelListResult;
    /**
     * Created lazily in setupViewPager and reused afterwards. applyChannelList and
     * applyPullChannel call setFragments on it, so it must exist before any channel result
     * arrives.
     */
    public FragmentListPagerAdapter viewPagerAdapter;
    /**
     * Pager position to show after the next channel list is applied. applyChannelList fills it
     * while matching selectedAlias and resets it to 0 at the end; setCurrentPosition and
     * setThirdChannelCurrentPosition preset it.
     */
    public int pendingPageIndex;
    /**
     * Alias of the channel to reselect after a rebuild. An empty value makes applyChannelList
     * treat the call as the first show and pick the configured default channel.
     */
    public String selectedAlias;
    public MainNewsFragmentWrapper.Presenter mainNewsPresenter;
    /**
     * Built on the first child-menu click and reused afterwards, so later clicks keep the URL from
     * the first one.
     */
    public ChannelToolbarPopup childMenuPopup;
    /**
     * Sends every page selection to onChannelPageSelected; setupViewPager registers it on the
     * pager.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        // Runs for user swipes and for programmatic setCurrentItem calls that change the page.
        @Override
        public void onPageSelected(int position) {
            onChannelPageSelected(position);
        }
    };
    /**
     * Once true, isWhiteStyle and updateForPage treat every page like a fullscreen short-video
     * page. Only the layout callback in setThirdChannelCurrentPosition sets it, and nothing here
     * clears it.
     */
    public boolean forceSpecialStyle;
    /**
     * Cached by getNavigatorAdapter, so every CommonNavigator built in setupNavigator or
     * exitBlackMode shares the same adapter and reads the current lists.
     */
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Page to come back to after a link channel opens another screen; set just before
     * scrollToReturnPage runs.
     */
    public int returnPageIndex;
    /**
     * Indicator last bound to the pager through ViewPagerHelper. setupNavigator binds again only
     * when magicIndicator points at a different view.
     */
    private MagicIndicator boundIndicator;

    /**
     * Static helper so the runnable posted in updateChannelName can refresh the navigator after
     * the title text has changed.
     */
    public static void notifyNavigator(CommonNavigator commonNavigator) {
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * Opens the link through RouteNavigator. When the router reports arrival, the pager scrolls
     * back to returnPageIndex, so the link channel acts like a button and the pager does not stay
     * on its empty page.
     */
    private void openLinkAndReturn(String linkUrl) {
        // The NavCallback runs only when navigation reaches its target, so the scroll back depends
        // on a successful route.
        RouteNavigator.openUrlWithCallback(context, linkUrl, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                scrollToReturnPage();
            }
        });
    }

    /**
     * Fetches the URL with high priority into Glide's disk cache without showing it.
     * Integer.MIN_VALUE for both sizes is Glide's marker for the original size. createTitleView
     * later loads the same URLs, which can then come from the cache.
     */
    public static void preloadImage(Context context, String url) {
        Glide.with(context)
                .load(url)
                .priority(Priority.HIGH)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }

    /**
     * Posts the jump on the pager's handler with a 500 ms delay and no animation.
     * handlePageChannelLink sets returnPageIndex before calling this.
     */
    private void scrollToReturnPage() {
        // Reads returnPageIndex when the delay ends, not when the jump is posted.
        viewPager.postDelayed(() -> viewPager.setCurrentItem(returnPageIndex, false), 500);
    }

    /**
     * Replaces channelTitles with the string array for the rft tab. buildFragments then creates
     * one page per entry, and the navigator count follows the size of this list.
     */
    public final void loadRftTitles() {
        channelTitles.clear();
        channelTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.main_rft_type)));
    }

    /**
     * Only the first tab gets the stack-cards attachment, and only after bindViews has found the
     * root layout.
     */
    public final void attachStackCards() {
        if (footIndex != 0 || rootLayout == null) {
            return;
        }
        StackCardsMainUtil.INSTANCE.attach(this, rootLayout);
    }

    public final void loadStraitCircleTitles() {
        channelTitles.clear();
        channelTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.main_strait_circle)));
    }

    /**
     * Builds the pager for this tab. The adapter is created before buildFragments because
     * buildFragments may call requestChannelData, and a cached result can reach applyChannelList,
     * which needs viewPagerAdapter. For channel tabs the page lists are still empty at this point
     * and get filled later.
     */
    public void setupViewPager() {
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        }
        buildFragments(footIndex);
        viewPagerAdapter.setFragments(fragments);
        viewPagerAdapter.setItemInfos(tabInfos);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Keeps up to 10 pages on each side of the current one alive, so switching channels does
        // not recreate their fragments.
        viewPager.setOffscreenPageLimit(10);
        // Builds the navigator last, so its adapter sees the titles that buildFragments has just
        // loaded.
        setupNavigator();
    }

    public final void loadWemediaTitles() {
        channelTitles.clear();
        channelTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.main_wemedia_type)));
    }

    /**
     * Title boldness is off only when SiteConfig.isFlagV() is set.
     */
    public boolean isTitleBold() {
        return !SiteConfig.isFlagV();
    }

    /**
     * Decides whether the channel strip uses white titles and indicators. The result is true when
     * the current page is a ShortVideoFullscreenFragment, when forceSpecialStyle is set, when
     * isSpecialStyle holds, or on the first tab when getTopNavStyle is neither 0 nor -1. For
     * example, footIndex 0 with a style of 2 gives true, and a style of -1 gives false unless
     * another condition holds.
     */
    public boolean isWhiteStyle() {
        // With no channel pages it is always false, even if forceSpecialStyle is set.
        if (channels.isEmpty()) return false;

        int currentItem = viewPager.getCurrentItem();

        // Range checks keep a pager position from an earlier list from indexing past the current
        // fragments.
        boolean isFullScreenVideo = fragments != null && currentItem >= 0 && currentItem < fragments.size() && fragments.get(currentItem) instanceof ShortVideoFullscreenFragment;

        int isLightColor = AppThemeInstance.getInstance().getTopNavStyle();

        return isFullScreenVideo ||
                forceSpecialStyle ||
                (isSpecialStyle()) ||
                (footIndex == 0 && isLightColor != 0 && isLightColor != -1);
    }


    /**
     * True only when neither the lowercase-p flag nor the E0 flag is set and the theme asks for a
     * special top nav, or AppFeatureConfig.isNewFestive() is on.
     */
    public final boolean isSpecialStyle() {
        return !SiteConfig.isFlagLowerP() && !SiteConfig.isFlagE0() && (AppThemeInstance.getInstance().isSpecialTopNav() || AppFeatureConfig.isNewFestive());
    }

    /**
     * Click handler for logo titles built in createTitleView; it jumps straight to the page
     * without the swipe animation.
     */
    public final void onChannelTabClick(final int index, View v) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Retry from the error view. It uses appTheme's bean for this index and passes useCache false,
     * so the request skips the cache. It also shows the pager again, which the error paths hid.
     */
    public final void onEmptyRetry(View view) {
        requestChannelData(appTheme.getFootList().get(footIndex), false);
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the pager below the title bar by adding a RelativeLayout BELOW rule. It is skipped
     * when the pager's parent uses another kind of layout params. exitBlackMode runs it through
     * postAddRuleBelowTitleBar.
     */
    public final void addRuleBelowTitleBar() {
        if (viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            // setLayoutParams is needed after the change so the pager requests a new layout.
            params.addRule(RelativeLayout.BELOW, R.id.custom_title_bar);
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * Drops the BELOW rule so the pager extends under the title bar, which enterBlackMode uses for
     * fullscreen pages.
     */
    public final void removeRuleBelowTitleBar() {
        if (viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            params.removeRule(RelativeLayout.BELOW);
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * Rebuilds the pages from a channel list. All four parallel lists are cleared and refilled
     * together, which keeps one index pointing at the same channel in each of them. It then
     * chooses the page to show from selectedAlias or the configured default alias.
     */
    public void applyChannelList(List<ChannelBean> channelList) {
        channels.clear();
        channelTitles.clear();
        fragments.clear();
        tabInfos.clear();

        List<ChannelBean> list = new ArrayList<>();
        // When the mobile mode is open, some live channels are skipped under specific flags,
        // matched by the aliases "zhibo" and "zhibo2".
        boolean isOpenMobile = AppThemeInstance.getInstance().isOpenMobile(context);
        int fixedCount = 0;
        for (ChannelBean channel : channelList) {
            if (channel == null) continue;
            if (isOpenMobile && ((SiteConfig.isFlagLowerV0() && TextUtils.equals(channel.getAlias(), "zhibo") &&
                    TextUtils.equals(channel.getSourceType(), "live")) || (SiteConfig.isFlagLowerT() && TextUtils.equals(channel.getAlias(), "zhibo2"))))
                continue;
            // Fixed channels move to the front in their original order, and the others follow. For
            // example, input [A, F1, B, F2] with F1 and F2 fixed gives [F1, F2, A, B].
            if (channel.getIsFixed() == 1) {
                list.add(fixedCount, channel);
                fixedCount++;
            } else {
                list.add(channel);
            }
        }
        // An empty selectedAlias means no earlier selection exists, which counts as the first
        // show. The default alias can then set selectedAlias, and the first-show branches below
        // use this flag.
        boolean firstShow = TextUtils.isEmpty(selectedAlias);
        String defaultAlias = AppFeatureConfig.getDefaultChannelCode();
        for (int i = 0; i < list.size(); i++) {
            ChannelBean channel = list.get(i);
            if (channel == null) continue;
            // On the first tab only channels that are default-subscribed or fixed become pages.
            // Each such channel records its position in the ordered list, except the default
            // alias, which gets 0.
            if (footIndex == 0) {
                if (channel.getIsDefaultSub() == 1 || channel.getIsFixed() == 1) {
                    channel.setIndex(i);
                    if (TextUtils.equals(channel.getAlias(), defaultAlias)) {
                        channel.setIndex(0);
                        if (firstShow) {
                            selectedAlias = channel.getAlias();
                        }
                    }
                } else {
                    continue;
                }
            }

            // Logo channels have both their normal and selected images preloaded, so switching
            // tabs does not wait for the network.
            if (isLogoChannel(channel)) {
                String logo = channel.getThumb();
                String logoTwo = channel.getLogoTwo();
                preloadImage(context, logo);
                preloadImage(context, logoTwo);
            }

            channels.add(channel);
            if (!TextUtils.isEmpty(selectedAlias)) {
                if (selectedAlias.equals(channel.getAlias())) {
                    if (channel.getIsDefaultSub() == 1 || channel.getIsFixed() == 1) {
                        // pendingPageIndex is taken from the position in channels, which is the
                        // page order. selectedAlias is cleared once it has matched, so only the
                        // first match counts.
                        pendingPageIndex = channels.size() - 1;
                        selectedAlias = null;
                    }
                }
            }
        }
        // On first show with a non-zero target page, the first channel's index is set to -1.
        if (firstShow && pendingPageIndex > 0) channels.get(0).setIndex(-1);
        // Builds titles, pages and tab infos in the same order as channels, so navigator, adapter
        // and statistics agree on each position.
        for (int i = 0, size = channels.size(); i < size; i++) {
            ChannelBean channel = channels.get(i);
            if (channel != null) {
                channelTitles.add(channel.getName());
                fragments.add(createChannelFragment(channel));
                tabInfos.add(new ChannelTab(footBean.getToolType(), channel.getName(), channel.getId()));
            }
        }
        // Sets the pager's current item field by reflection before the adapter receives the new
        // fragments, so when the pager rebuilds its pages it already points at pendingPageIndex.
        if (firstShow) {
            forceCurrentItemField(pendingPageIndex);
        }
        viewPagerAdapter.setFragments(fragments);
        // On first show the navigator is refreshed and told directly about the selected page,
        // because the pager may not report a change it already holds. Later rebuilds only need
        // setCurrentItem, which fires the page listener.
        if (firstShow) {
            setCurrentPage(pendingPageIndex);
            getNavigatorAdapter().notifyDataSetChanged();
            if (pendingPageIndex != 0) {
                if (magicIndicator.getNavigator() != null) {
                    magicIndicator.getNavigator().onPageSelected(pendingPageIndex);
                }
            }
        } else {
            viewPager.setCurrentItem(pendingPageIndex, false);
        }
        // Resets the target so the next rebuild starts from the first page unless something sets
        // it again.
        pendingPageIndex = 0;
    }

    /**
     * Pull-style tabs show only the chosen channel as one page. It returns when the title bar has
     * no pull text view, and also when the text already matches, so choosing the same channel
     * again does not rebuild the page.
     */
    public final void applyPullChannel(List<ChannelBean> list, int selectIndex) {
        if (titleBar.getPullChannelTV() == null) {
            return;
        }
        String currentTitle = titleBar.getPullChannelTV().getText().toString();
        if (currentTitle.equals(list.get(selectIndex).getName())) {
            return;
        }
        tabInfos.clear();
        fragments.clear();
        titleBar.getPullChannelTV().setText(list.get(selectIndex).getName());
        ChannelBean selectChannel = list.get(selectIndex);
        // A channel without a source type leaves the page list empty, yet the pull text still
        // changes.
        if (!TextUtils.isEmpty(selectChannel.getSourceType())) {
            tabInfos.add(new ChannelTab(footBean.getToolType(), selectChannel.getName(), selectChannel.getId()));
            fragments.add(createChannelFragment(selectChannel));
        }
        viewPagerAdapter.setFragments(fragments);
    }

    /**
     * True for the first tab whatever its type, and for outlink tabs. initData builds views right
     * away for these tabs, while the others wait for onLazyLoadResume.
     */
    public final boolean isOutlinkTab() {
        if (footIndex == 0) {
            return true;
        }
        if (footBean != null) {
            // valueOf throws IllegalArgumentException if the tool type string is not an enum
            // constant name.
            return AppTheme.ToolType.valueOf(footBean.getToolType()) == AppTheme.ToolType.outlink;
        }
        return false;
    }

    @Override
    public void initData() {
        // With no arguments the fragment acts as tab 0.
        footIndex = getArguments() == null ? 0 : getArguments().getInt(FOOT_INDEX);

        appTheme = AppThemeInstance.getInstance().getAppTheme();

        // An index outside the foot list leaves footBean null, which the fallback below replaces
        // with a news-type bean.
        if (footIndex >= 0 && footIndex < appTheme.getFootList().size()) {
            footBean = appTheme.getFootList().get(footIndex);
        }
        if (footBean == null) {
            footBean = new FootListBean();
            footBean.setToolType(AppTheme.ToolType.news.name());
        }

        // Views must be bound before initViews, because every setup step reads titleBar, viewPager
        // or emptyLayout.
        bindViews(contentView);
        if (isOutlinkTab()) {
            initViews();
        }

        // Under the special R variant the status bar setup runs for every tab at init time.
        if (AppFeatureConfig.isSpecialVariantR()) {
            StatusBarUtils.setup(activity);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Posted to the pager's queue so the rule changes after the current layout or frame work, not
     * during it.
     */
    public void postAddRuleBelowTitleBar() {
        viewPager.post(MainFragment.this::addRuleBelowTitleBar);
    }

    public void postRemoveRuleBelowTitleBar() {
        viewPager.post(MainFragment.this::removeRuleBelowTitleBar);
    }

    /**
     * Switches the title bar to the fullscreen look. It broadcasts
     * MainActivityBlackModeSetEvent(true), sets the given top height, tints the add-channel icon
     * white and clears the bar background. It then refreshes the navigator so that titles rebuilt
     * through isWhiteStyle pick white colours, and lets the pager extend under the bar.
     */
    public void enterBlackMode(int magicHeight) {
        blackModeActive = true;
        EventBus.getDefault().post(new MainActivityBlackModeSetEvent(true));
        titleBar.setTopHeight(magicHeight);
        titleBar.addChannelImage.setColorFilter(Color.WHITE);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        // Assumes a navigator is set on magicIndicator; updateForPage reaches this only for tabs
        // with channel pages.
        magicIndicator.getNavigator().notifyDataSetChanged();

        postRemoveRuleBelowTitleBar();
    }

    /**
     * Empty hook called at the end of title-view setup in createNavigatorAdapter. A subclass can
     * restyle the text view and its indicator view, which may be null, for a given index.
     */
    public void onChannelItemBound(Main2ChannelTitleView titleView, View indicatorView, int index) {

    }

    /**
     * Also records the index when the pager is null, so onBackPressed and handlePageChannelLink
     * still see the requested page.
     */
    public void setCurrentPage(int index) {
        if (viewPager != null) viewPager.setCurrentItem(index, false);
        currentPageIndex = index;
    }

    // 通过反射直接修改 ViewPager 的 mCurItem
    public void forceCurrentItemField(int index) {
        // Reaches the private field "mCurItem" of androidx ViewPager. Any failure, such as a
        // missing field, is only printed, and the pager keeps its own current item.
        try {
            Field mCurItem = ViewPager.class.getDeclaredField("mCurItem");
            mCurItem.setAccessible(true);
            mCurItem.setInt(viewPager, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A channel renders as a logo title when its alias is "nxw", when its alias is "xx" under flag
     * Y, when its description contains "showlogo", or when its alias starts with "showlogo". A
     * null channel is never a logo.
     */
    public final boolean isLogoChannel(ChannelBean channel) {
        if (channel == null) return false;
        String alias = channel.getAlias();
        String desc = channel.getDescription();
        return "nxw".equals(alias) || (SiteConfig.isFlagY() && "xx".equals(alias)) || (!TextUtils.isEmpty(desc) && desc.contains("showlogo")) || (!TextUtils.isEmpty(alias) && alias.startsWith("showlogo"));
    }

    /**
     * Undoes enterBlackMode: it broadcasts false, restores the 49 top height, clears the icon tint
     * and puts the pager back below the title bar. A new CommonNavigator is built with the shared
     * adapter, so every title view is created again with non-white colours.
     */
    public void exitBlackMode() {
        blackModeActive = false;
        EventBus.getDefault().post(new MainActivityBlackModeSetEvent(false));
        titleBar.setTopHeight(49);
        titleBar.addChannelImage.setColorFilter(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(getNavigatorAdapter());
        magicIndicator.setNavigator(commonNavigator);
        postAddRuleBelowTitleBar();
    }

    /**
     * Empty hook for pages that are neither fullscreen nor leaving black mode; updateForPage calls
     * it.
     */
    public void onNormalChannelShown() {

    }

    /**
     * On a night-mode change every page fragment is removed from the child FragmentManager in one
     * transaction. commitAllowingStateLoss lets this run even after the state has been saved. The
     * fragments list itself is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNightMode(NightModeEvent event) {
        if (fragments != null && !fragments.isEmpty()) {
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Looks up the views by id in the inflated layout. Any id missing from R.layout.fragment_main
     * leaves its field null.
     */
    public void bindViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.main_fragment_root);
        titleBar = rootView.findViewById(R.id.custom_title_bar);
        viewPager = rootView.findViewById(R.id.view_pager);
        emptyLayout = rootView.findViewById(R.id.empty_view);
        publishButton = rootView.findViewById(R.id.iv_publish);
        backgroundImage = rootView.findViewById(R.id.iv_bg);
    }

    /**
     * Moves the pager without animation and also tells the navigator directly, so the title strip
     * follows even if the pager does not report a change.
     */
    public void selectChannelAt(int selectIndex) {
        if (viewPager != null) {
            viewPager.setCurrentItem(selectIndex, false);
            if (magicIndicator.getNavigator() != null) {
                magicIndicator.getNavigator().onPageSelected(selectIndex);
            }
        }
    }

    /**
     * Matches the changed channel by its own id or its parent id. This relies on channelTitles
     * being in the same order as channels.
     */
    public void updateChannelName(ChannelBean channel) {
        // Without a stored result or with an empty list, nothing is renamed.
        if (channelListResult == null) return;
        List<ChannelBean> list = channelListResult.getList();
        if (list == null || list.isEmpty()) return;

        for (int i = 0; i < channels.size(); i++) {
            ChannelBean channelBean = channels.get(i);
            // A channel matches when its id equals the changed channel's pid or its id, so a
            // renamed child channel can rename its parent's tab. Only the first match is renamed,
            // because the loop then breaks.
            if (!StringUtils.equals(channelBean.getId(), channel.getPid()) && !StringUtils.equals(channelBean.getId(), channel.getId())) {
                continue;
            }
            // If the title already equals the new name, the method returns before touching the
            // list or the navigator.
            if (TextUtils.equals(channelTitles.get(i), channel.getName())) {
                return;
            }
            if (channelTitles != null && channelTitles.size() > i) {
                channelTitles.set(i, channel.getName());
                channelBean.setName(channel.getName());
                break;
            }
        }
        // Sets the same list object back on the result; the channel bean was renamed in place
        // above.
        channelListResult.setList(list);
        // The cast assumes the indicator uses a CommonNavigator, which setupNavigator and
        // exitBlackMode always install. The refresh is posted so it runs after the current event.
        final CommonNavigator commonNavigator = (CommonNavigator) magicIndicator.getNavigator();
        commonNavigator.post(() -> notifyNavigator(commonNavigator));
    }

    /**
     * Turns footBean's tool type into pages. Most branches add one fragment with a matching
     * ChannelTab right away. Channel-driven branches only pick an indicator and request data, and
     * applyChannelList fills the pages later. The index argument is the tab index; here it selects
     * the title bar layout and special outlink cases.
     */
    public void buildFragments(int index) {
        tabInfos.clear();
        fragments.clear();

        String path;
        // valueOf throws IllegalArgumentException for a tool type that is not an enum constant
        // name.
        switch (AppTheme.ToolType.valueOf(footBean.getToolType())) {
            case news:
                // channelShow 1 shows channels in the title bar's content indicator. The tag true
                // marks that indicator for the content-style colours in the title views.
                if (footBean.getChannelShow() == 1) {
                    titleBar.updateTabLayout(index);
                    magicIndicator = getContentMagicIndicator();
                    magicIndicator.setTag(true);
                    requestChannelData(footBean);
                } else if (footBean.getChannelShow() == 2) {
                    // channelShow 2 takes its style from the "channel" entry of the top nav list:
                    // title shows a single page, level shows a strip, pull shows one selected
                    // channel.
                    List<NavListBean> list = footBean.getTopNav().getNavList();
                    NavListBean.ChannelType type = findChannelType(list);
                    if (type != null) {
                        if (type == NavListBean.ChannelType.title) {
                            // A single NewsFragment for the tab's own channel id, without JSON
                            // path or alias.
                            Bundle bundle = new Bundle();
                            ChannelBean channel = new ChannelBean();
                            channel.setId(footBean.getChannelId());
                            channel.setJsonPath(null);
                            channel.setAlias(null);
                            bundle.putParcelable("channel", channel);
                            Fragment fragment = (Fragment) ARouter.getInstance().build("/news/fragment/NewsFragment").with(bundle).navigation();
                            tabInfos.add(new ChannelTab(footBean.getToolType(), footBean.getName(), channel.getId()));
                            fragments.add(fragment);
                        } else if (type == NavListBean.ChannelType.level) {
                            // The nav-top-middle indicator gets tag false, which selects the
                            // top-nav colour rules in the title views.
                            magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
                            magicIndicator.setTag(false);
                            requestChannelData(footBean);
                        } else if (type == NavListBean.ChannelType.pull) {
                            // No indicator is chosen; handleChannelResult sees the pull type and
                            // calls applyPullChannel.
                            requestChannelData(footBean);
                        }
                    } else {
                        // Without a channel entry the tab falls back to TestFragment.newInstance
                        // with the tab name.
                        Fragment fragment = TestFragment.newInstance(footBean.getName(), null);
                        tabInfos.add(new ChannelTab(footBean.getToolType()));
                        fragments.add(fragment);
                    }
                } else if (footBean.getChannelShow() == 0) {
                    // channelShow 0 puts one news list page for the tab's channel id into the
                    // pager.
                    Bundle bundle = new Bundle();
                    ChannelBean channel = new ChannelBean();
                    channel.setId(footBean.getChannelId());
                    channel.setJsonPath(null);
                    channel.setAlias(null);
                    bundle.putParcelable("channel", channel);
                    Fragment fragment;
                    // A tab named "视听" under the lowercase-u flag uses STNewsListFragment instead
                    // of NewsFragment.
                    if ("视听".equals(footBean.getName()) && SiteConfig.isFlagLowerU()) {
                        fragment = (Fragment) ARouter.getInstance().build("/news/fragment/STNewsListFragment").with(bundle).navigation();
                    } else {
                        fragment = (Fragment) ARouter.getInstance().build("/news/fragment/NewsFragment").with(bundle).navigation();
                    }
                    tabInfos.add(new ChannelTab(footBean.getToolType(), footBean.getName(), channel.getId()));
                    fragments.add(fragment);
                }
                break;

            case personal:
                // The personal page route depends on site flags. Without any of them, a first
                // tplAndTop entry equal to "personalCover2" selects meStyle2Fragment, and an empty
                // or different list selects meFragment.
                Fragment persionFragment = null;
                if (SiteConfig.isFlagLowerB0() || SiteConfig.isFlagLowerQ0()) {
                    persionFragment = (Fragment) ARouter.getInstance().build("/me/meStyleWDXCFragment").navigation();
                } else {
                    if (SiteConfig.isFlagO() || SiteConfig.isFlagLowerK0() || SiteConfig.isFlagLowerP() || SiteConfig.isFlagG() || SiteConfig.isFlagLowerG() || SiteConfig.isFlagLowerV0()) {
                        persionFragment = (Fragment) ARouter.getInstance().build("/me/MeStyle3Fragment").withBoolean("isShowBack", false).navigation();
                    } else if (SiteConfig.isFlagH()) {
                        persionFragment = (Fragment) ARouter.getInstance().build("/me/MeHuiZhouFragment").withBoolean("isShowBack", false).navigation();
                    } else {
                        List<String> topList = footBean.getTplAndTop();
                        if (topList == null || topList.isEmpty()
                                || !TextUtils.equals(topList.get(0), "personalCover2")) {
                            persionFragment = (Fragment) ARouter.getInstance().build("/me/meFragment").navigation();
                        } else {
                            persionFragment = (Fragment) ARouter.getInstance().build("/me/meStyle2Fragment").navigation();
                        }
                    }
                }
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(persionFragment);
                break;

            case burst:
                Fragment burstFragment = (Fragment) ARouter.getInstance().build("/me/burstFragment").navigation();
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(burstFragment);
                break;

            case epaper:
                Fragment paperFragment = (Fragment) ARouter.getInstance().build("/main/paperFragment").navigation();
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(paperFragment);
                break;

            case rft:
                // wemediaType 3 gives one TV page (type 1), 4 gives one radio page (type 2), and 5
                // gives one page per rft title.
                if (footBean.getWemediaType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    Fragment fragment = ChannelFragmentFactory.createRftTvFragment(bundle);
                    tabInfos.add(new ChannelTab(footBean.getToolType()));
                    fragments.add(fragment);
                } else if (footBean.getWemediaType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    Fragment fragment = ChannelFragmentFactory.createRftRadioFragment(bundle);
                    tabInfos.add(new ChannelTab(footBean.getToolType()));
                    fragments.add(fragment);
                } else if (footBean.getWemediaType() == 5) {
                    magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
                    magicIndicator.setTag(false);
                    loadRftTitles();
                    // The loop counts from 1, so i == 2 is the second title: it gets a radio page
                    // and all others get TV pages. With three titles the pages are TV, radio, TV.
                    for (int i = 1; i <= channelTitles.size(); i++) {
                        Fragment fragment;
                        if (i == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);
                            fragment = ChannelFragmentFactory.createRftRadioFragment(bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            fragment = ChannelFragmentFactory.createRftTvFragment(bundle);
                        }
                        tabInfos.add(new ChannelTab(footBean.getToolType(), channelTitles.get(i - 1), null));
                        fragments.add(fragment);
                    }
                } else {
                    // Any other wemediaType adds a TestFragment page without adding a ChannelTab.
                    Fragment fragment = TestFragment.newInstance(footBean.getName(), null);
                    fragments.add(fragment);
                }
                break;

            case lighthouse:
                // This route is resolved with the context argument, unlike the other routes in
                // this switch.
                Fragment fragment = (Fragment) ARouter.getInstance().build("/me/videoListFragment").navigation(context);
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(fragment);
                break;

            case scene:
                fragment = (Fragment) ARouter.getInstance().build("/news/fragment/liveNewFragment").navigation();
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(fragment);
                break;

            case video:
                fragment = (Fragment) ARouter.getInstance().build("/news/videoFragment").navigation();
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(fragment);
                break;

            case serve:
                // The service page title defaults to the tab name. If the top nav has navCenter
                // entries, the name of the last one wins.
                String channelName = footBean.getName();
                if (footBean.getTopNav() != null) {
                    List<NavListBean> list = footBean.getTopNav().getNavList();
                    if (list != null && !list.isEmpty()) {
                        for (NavListBean bean : list) {
                            if (bean == null) continue;
                            if (TextUtils.equals(AppTheme.ToolType.navCenter.name(), bean.getToolType())) {
                                channelName = bean.getName();
                            }
                        }
                    }
                }
                // Open mobile mode always uses the generic service list; otherwise site flags
                // choose among three service routes.
                if (AppThemeInstance.getInstance().isOpenMobile(activity)) {
                    path = "/main/serviceListFragment";
                } else {
                    if (SiteConfig.isFlagG()) {
                        path = "/main/HJServiceListFragment";
                    } else if (SiteConfig.isFlagLowerM0()) {
                        path = "/main/SjServiceFragment";
                    } else if (SiteConfig.isFlagLowerD()) {
                        path = "/main/GovernmentServiceFragment";
                    } else {
                        path = "/main/serviceListFragment";
                    }
                }
                fragment = (Fragment) ARouter.getInstance().build(path).withString("tabName", channelName).navigation();
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(fragment);
                break;

            case paipai:
                // The PaiFragment route receives its type 210 inside a nested bundle under the key
                // "bundle", not as a top-level extra.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 210);
                fragment = (Fragment) ARouter.getInstance().build("/subscribe/PaiFragment").withBundle("bundle", bundle).navigation();
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(fragment);
                break;

            case topic:
                fragment = (Fragment) ARouter.getInstance().build("/news/topicFragment").navigation();
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(fragment);
                break;

            case wemedia:
                // Under flag O the whole title bar is hidden and a single page is shown.
                if (SiteConfig.isFlagO()) {
                    titleBar.setVisibility(View.GONE);
                    fragment = (Fragment) ARouter.getInstance().build("/subscribe/fragment/GuiYangPlusFragment").navigation();
                    tabInfos.add(new ChannelTab(footBean.getToolType()));
                    fragments.add(fragment);
                } else {
                    // wemediaType 1 creates one subscribe page per wemedia title and passes the
                    // loop index as "type"; any other value shows the tab's channel as a single
                    // media page.
                    if (footBean.getWemediaType() == 1) {
                        magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
                        magicIndicator.setTag(false);
                        loadWemediaTitles();
                        for (int i = 0; i < channelTitles.size(); i++) {
                            fragment = (Fragment) ARouter.getInstance().build("/subscribe/subscribeFragment").withInt("type", i).navigation();
                            tabInfos.add(new ChannelTab(footBean.getToolType()));
                            fragments.add(fragment);
                        }
                    } else {
                        ChannelBean channel = new ChannelBean();
                        channel.setId(footBean.getChannelId());
                        channel.setJsonPath(null);
                        channel.setAlias(null);
                        fragment = (Fragment) ARouter.getInstance().build("/subscribe/mediaFragment").withParcelable("channel", channel).navigation();
                        tabInfos.add(new ChannelTab(footBean.getToolType()));
                        fragments.add(fragment);
                    }
                }
                break;

            case qmp:
                Fragment fmgy;
                ChannelBean channel = new ChannelBean();
                channel.setId(footBean.getChannelId());
                if (AppFeatureConfig.isSpecialVariantPair()) {
                    // The alias that selects the page depends on the paired variant flag.
                    channel.setAlias("gyrmwz");
                } else {
                    channel.setAlias("xinhua_gyqmp");
                }
                fmgy = ChannelFragmentFactory.createAliasFragment(context, channel);
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(fmgy);
                break;

            case bbs:
                // Straight-circle type 1 creates one page per title: index 0 maps to the side
                // route, 1 to the question route, and every later index to the follow route.
                if (AppFeatureConfig.getXyShowStraitCircleType() == 1) {
                    magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
                    magicIndicator.setTag(false);
                    loadStraitCircleTitles();
                    for (int i = 0; i < channelTitles.size(); i++) {
                        Fragment bbsFragment;
                        String bbsPath;
                        if (i == 0) {
                            bbsPath = "/topics/SideFragment";
                        } else if (i == 1) {
                            bbsPath = "/topics/QuestionAskFragment";
                        } else {
                            bbsPath = "/topics/FollowFragment";
                        }
                        bbsFragment = (Fragment) ARouter.getInstance().build(bbsPath).navigation();
                        tabInfos.add(new ChannelTab(footBean.getToolType()));
                        fragments.add(bbsFragment);
                    }
                } else {
                    // Otherwise a single interaction topic page is shown, its style picked by
                    // getTopicStyle.
                    if (AppThemeInstance.getInstance().getTopicStyle() == 0) {
                        fragment = (Fragment) ARouter.getInstance().build("/topics/InteractionTopicFragment").navigation();
                    } else {
                        fragment = (Fragment) ARouter.getInstance().build("/topics/InteractionTopicStyle2Fragment").navigation();
                    }
                    tabInfos.add(new ChannelTab(footBean.getToolType()));
                    fragments.add(fragment);
                }
                break;

            case showlive:
                // showlive adds no page, so the pager of this tab stays empty.
                break;

            case outlink:
                // Outlink tabs hide the title bar's constraint layout by default; some branches
                // below show it again with their own styling.
                titleBar.constraintLayout.setVisibility(View.GONE);

                String url = footBean.getOutLinkCode();

                // In open mobile mode some outlink codes are replaced with the service list. Each
                // such case adds its page and leaves the switch early with break.
                if (AppThemeInstance.getInstance().isOpenMobile(context)) {
                    if ((SiteConfig.isFlagLowerK0() || SiteConfig.isFlagH() || SiteConfig.isFlagLowerH0()) && index == 1) {
                        fragment = (Fragment) ARouter.getInstance().build("/main/serviceListFragment").withBoolean("hideHeader", true).navigation();
                        tabInfos.add(new ChannelTab(footBean.getToolType()));
                        fragments.add(fragment);
                        break;
                    }
                    if (SiteConfig.isFlagY() && !TextUtils.isEmpty(url) && url.contains("MediaConvergenceXinhua-MSB")) {
                        fragment = (Fragment) ARouter.getInstance().build("/main/serviceListFragment").navigation();
                        tabInfos.add(new ChannelTab(footBean.getToolType()));
                        fragments.add(fragment);
                        break;
                    }
                    if (SiteConfig.isFlagLowerR() && !TextUtils.isEmpty(url) && url.contains(ClickSourceHolder.SERVICE_KEY)) {
                        fragment = (Fragment) ARouter.getInstance().build("/main/serviceListFragment").navigation();
                        tabInfos.add(new ChannelTab(footBean.getToolType()));
                        fragments.add(fragment);
                        break;
                    }
                }

                // Client URLs become a ClientLinkFactory page, except when the URL contains
                // "nory=3" or the feature check is off. The second argument is true unless the URL
                // contains "nory=1".
                if (ClientUtils.isClientUrl(url) && !url.contains("nory=3") && AppFeatureConfig.shouldRemoveXinYiCloudSDK()) {
                    ClientLinkFactory clientLinkFragment = ClientLinkFactory.newInstance(url, !url.contains("nory=1"), false);
                    fragment = clientLinkFragment;
                    titleBar.constraintLayout.setVisibility(View.VISIBLE);
                    titleBar.setTopHeight(0);
                    titleBar.customContainer.setVisibility(View.VISIBLE);
                    // Color.parseColor throws on a malformed or null theme colour. The catch only
                    // prints it, and the container keeps its previous background.
                    try {
                        String color = clientLinkFragment.getThemeColor();
                        titleBar.customContainer.setBackgroundColor(Color.parseColor(color));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (url.startsWith("innerPage:service")) {
                    // Service inner pages get a white title bar showing the tab name, except under
                    // flag Q0. The text is black under flag Z and in the theme colour otherwise.
                    if (!SiteConfig.isFlagLowerQ0()) {
                        titleBar.constraintLayout.setVisibility(View.VISIBLE);
                        titleBar.customContainer.setVisibility(View.VISIBLE);
                        titleBar.customContainer.setBackgroundColor(Color.WHITE);
                        titleBar.setTopHeight(49);
                        titleBar.middleLayout.setVisibility(View.VISIBLE);
                        titleBar.middleTextView.setVisibility(View.VISIBLE);
                        titleBar.middleTextView.setText(footBean.getName());
                        if (SiteConfig.isFlagZ()) {
                            titleBar.middleTextView.setTextColor(Color.BLACK);
                        } else {
                            titleBar.middleTextView.setTextColor(AppThemeInstance.getInstance().getThemeColor());
                        }
                    }
                    fragment = ChannelFragmentFactory.createLinkFragment(context, new ChannelBean(url), null);
                } else if (url.startsWith("innerPage:alias-dgactivity") || url.startsWith("innerPage:alias-quxian")) {
                    fragment = ChannelFragmentFactory.createLinkFragment(context, new ChannelBean(url), null);
                } else if (url.equals("mmpoliticalleader")) {
                    titleBar.constraintLayout.setVisibility(View.VISIBLE);
                    titleBar.customContainer.setVisibility(View.VISIBLE);
                    titleBar.customContainer.setBackgroundColor(Color.WHITE);
                    titleBar.setTopHeight(49);
                    titleBar.middleLayout.setVisibility(View.VISIBLE);
                    titleBar.middleTextView.setVisibility(View.VISIBLE);
                    titleBar.middleTextView.setText(footBean.getName());
                    titleBar.middleTextView.setTextColor(Color.BLACK);
                    ChannelBean channelBean = new ChannelBean();
                    channelBean.setAlias("mmpoliticalleader");
                    fragment = ChannelFragmentFactory.createAliasFragment(context, channelBean);
                } else if (url.equals("bhminsheng") || url.equals("qhdqinjian")) {
                    // Passes the static currentPosition, so the page opens at the last position
                    // set through setCurrentPosition, or at -1 if none was set.
                    fragment = (Fragment) ARouter.getInstance().build("/main/BeiHaiMinshengFragment").withInt("second_navigation", currentPosition).navigation();
                } else {
                    // Any other outlink opens as a web page with the tab name appended as a query
                    // parameter. "a/b" becomes "a/b?hgWebShareTitle=Name", and "a?x=1" becomes
                    // "a?x=1&hgWebShareTitle=Name". The name is appended as it is.
                    String linkKey = "hgWebShareTitle";
                    if (url.contains("?")) {
                        url = url + "&";
                    } else {
                        url = url + "?";
                    }
                    url = url + linkKey + "=" + footBean.getName();
                    fragment = UrlChannelFragment.newInstance(new WebBean(14, footBean.getName(), url), index);
                }
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(fragment);
                break;

            default:
                // Unknown tool types fall back to a TestFragment page carrying the tab name.
                Fragment defFragment = TestFragment.newInstance(footBean.getName(), null);
                tabInfos.add(new ChannelTab(footBean.getToolType()));
                fragments.add(defFragment);
                break;
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later rebuilds.
     */
    public List<Fragment> getFragmentList() {
        return fragments;
    }

    /**
     * Shows a popup anchored at the title bar; only its confirm callback creates a launcher
     * shortcut for the channel. requireActivity throws if the fragment is detached by then.
     */
    public final void createShortcut(ChannelBean channel) {
        CreateShortcutPopup popup = new CreateShortcutPopup(getContext());
        popup.setListener(new CreateShortcutPopup.OnShortcutAddListener() {

            @Override
            public void onAddShortcut() {
                ShortcutHelper.INSTANCE.createShortCut(requireActivity(), channel, null, false);
            }
        });
        popup.showAt(titleBar);
    }

    @Override
    public void handleChannelResult(ChannelListResult result) {
        // The loading view is hidden first, so both the empty path and the success path leave no
        // spinner.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // A null result or an empty list hides the pager and shows error type 9; channelListResult
        // keeps any earlier result.
        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            viewPager.setVisibility(View.GONE);
            emptyLayout.setErrorType(9);
            return;
        }
        channelListResult = result;
        // A pull-style tab shows only the first channel; every other tab rebuilds the full strip.
        if (footBean.getChannelShow() == 2 && findChannelType(footBean.getTopNav().getNavList()) == NavListBean.ChannelType.pull) {
            applyPullChannel(result.getList(), 0);
        } else {
            applyChannelList(result.getList());
        }
        // The linkage helper is created once, with the live channels list, so it later sees
        // rebuilt content through the same object.
        if (channelLinkageHelper == null && viewPager != null && viewPagerAdapter != null && channels != null) {
            channelLinkageHelper = new ChannelPageHelper(MainFragment.this, viewPager, viewPagerAdapter, channels);
        }
    }

    /**
     * Any presenter error shows the message as a toast and the network error view. onEmptyRetry
     * can request again without the cache.
     */
    @Override
    public void handleError(boolean isLoad, String errorCode, int errorStatus, String msg) {
        ToastUtils2.show(msg);
        viewPager.setVisibility(View.GONE);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Dispatches clicks on top-nav items by their tool type. An empty tool type is ignored.
     * valueOf throws for an unknown type name, and known types without a case do nothing.
     */
    public void onTopNavClick(View v, NavListBean navListBean) {
        String toolType = navListBean.getToolType();
        if (TextUtils.isEmpty(toolType)) return;
        switch (AppTheme.ToolType.valueOf(toolType)) {
            case pull:
                // The channel selection screen opens only after a result exists; before that the
                // click does nothing.
                ChannelListResult channelListResult2 = channelListResult;
                if (channelListResult2 != null && channelListResult2.getList() != null) {
                    ARouter.getInstance().build("/main/selectChannelActivity")
                            .withParcelableArrayList("channel", (ArrayList<? extends Parcelable>) channelListResult.getList())
                            .navigation();
                }
                break;

            case search:
                onSearchClick();
                break;

            case weather:
                onWeatherClick();
                break;

            case navWebview:
                onAddChannelClick();
                break;

            case scan:
                // With the camera permission granted, the scan starts and the click is counted.
                // Otherwise a dialog explains the permission, and its confirm starts the same
                // scan; cancel does nothing.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    AppStatisticUtils.getInstance().clickEvent(getString(R.string.client_scan));
                    ScanResultHandler.actions.startScan(this);
                } else {
                    new CommonDialog.CommonDialogBuilder(activity)
                            .setContent("需要授予相机和存储权限，以正常使用扫一扫和图片选择功能。")
                            .setContentPadding(40, 100, 40, 80)
                            .setConfirmText("确认")
                            .setCancelText("取消")
                            .setListener(new CommonDialog.DialogActionListener() {
                                @Override
                                public void onConfirm() {
                                    AppStatisticUtils.getInstance().clickEvent(getString(R.string.client_scan));
                                    ScanResultHandler.actions.startScan(MainFragment.this);
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(String who) {

                                }
                            })
                            .build()
                            .show();
                }
                break;

            case me:
                RouteNavigator.openUserCenter(context);
                break;

            case epaper:
                // Under flag J the e-paper opens as a fixed web page that reads its title from the
                // HTML; otherwise the shared e-paper route is used.
                if (SiteConfig.isFlagJ()) {
                    ARouter.getInstance().build("/main/url")
                            .withParcelable("web_bean", new WebBean(4, "", "http://epaper.example/"))
                            .withBoolean("getHtmlTitle", true)
                            .navigation();
                } else {
                    RouteNavigator.openEpaperPage();
                }
                break;

            case burst:
                // Logged-out users are sent to the login page instead of the burst screen.
                if (UserManager.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/me/burstActivity").navigation();
                } else {
                    RouteNavigator.openLoginPage(activity);
                }
                break;

            case addChannel:
                onAddChannelClick();
                break;

            case navCenter:
                // When the item's outLinkCode equals the child-menu tag, the click opens the popup
                // menu anchored at the clicked view instead of treating the code as a URL.
                if (!TextUtils.isEmpty(navListBean.getOutLinkCode()) &&
                        TextUtils.equals(getChildChannelMenuTag(), navListBean.getOutLinkCode())) {
                    onChildChannelMenuClick(v, navListBean.getOutLinkCode());
                    break;
                }
                RouteNavigator.openUrl(context, navListBean.getOutLinkCode());
                break;
        }
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    /**
     * Every channel page is created through this method, so a subclass can override it to change
     * channel pages in both applyChannelList and applyPullChannel.
     */
    public Fragment createChannelFragment(ChannelBean channel) {
        return ChannelFragmentFactory.createFragment(context, channel);
    }

    /**
     * Builds an image title for logo channels. The height comes from the configured bar height
     * plus padding in dp. The width keeps the aspect ratio given by "w" and "h" in the channel
     * description; for example w=3 and h=1 with a 120 px height give a 360 px width. Without both
     * values the width wraps the content. A null channel gets a bare title view.
     */
    public final CommonPagerTitleView createTitleView(Context context, final int index, final ChannelBean channel) {
        if (channel == null) {
            return new ChannelTitleView(context);
        }

        int magicHeight = SizeUtils.dp2px(AppFeatureConfig.getChannelBarHeight() + AppFeatureConfig.getChannelBarPadding());
        int magicWidth = 0;
        String description = channel.getDescription();
        if (!TextUtils.isEmpty(description)) {
            Map<String, String> params = UrlUtils.parseQueryParams(description, "w", "h");
            int w = UrlUtils.getIntParam(params, "w", 0);
            int h = UrlUtils.getIntParam(params, "h", 0);
            if (w > 0 && h > 0) {
                // Integer arithmetic, so the width is truncated; both values must be positive,
                // which also rules out division by zero.
                magicWidth = (w * magicHeight) / h;
            }
        }

        final ChannelTitleView commonPagerTitleView = new ChannelTitleView(context);
        commonPagerTitleView.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
        final ImageView iconView = new ImageView(context);
        iconView.setId(View.generateViewId());
        iconView.setAdjustViewBounds(true);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams((magicWidth == 0) ? ConstraintLayout.LayoutParams.WRAP_CONTENT : magicWidth, magicHeight);
        frameLayoutParams.gravity = Gravity.CENTER;
        frameLayoutParams.topMargin = SizeUtils.dp2px(AppFeatureConfig.getChannelLogoTopMargin());
        // Clicks on the logo jump to its page, because the image would otherwise take the click
        // before the title view.
        iconView.setOnClickListener(v -> onChannelTabClick(index, v));
        ConstraintLayout constraintLayout = new ConstraintLayout(context);
        ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams((magicWidth == 0) ? ConstraintLayout.LayoutParams.WRAP_CONTENT : magicWidth, magicHeight);
        constraintLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        constraintLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        constraintLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        constraintLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        if (SiteConfig.isFlagLowerV()) {
            constraintLayoutParams.topMargin = SizeUtils.dp2px(-1f);
        }
        constraintLayout.addView(iconView, constraintLayoutParams);
        commonPagerTitleView.setContentView(constraintLayout);

        // The bottom dot is only placed in the layout under the lowercase-v flag. For other flags
        // it is never added, and the visibility changes below have no visible effect.
        final View dotView = new ImageView(context);
        dotView.setVisibility(View.INVISIBLE);
        if (SiteConfig.isFlagLowerV()) {
            ImageView img = (ImageView) dotView;
            img.setAdjustViewBounds(true);
            img.setImageResource(R.drawable.ic_channel_indicator_bottom_gnh);
            dotView.setId(R.id.circle);
            dotView.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomMargin = SizeUtils.dp2px(3);
            constraintLayout.addView(dotView, lp);

            // In white style the dot is tinted white to match the white titles.
            if (isWhiteStyle()) {
                img.setColorFilter(Color.WHITE);
            }
        }

        final String normalUrl = channel.getThumb();
        // Without a second logo the selected state reuses the normal thumbnail.
        final String selectedUrl = TextUtils.isEmpty(channel.getLogoTwo()) ? normalUrl : channel.getLogoTwo();
        // A destroyed activity returns the bare view before any Glide call, because Glide refuses
        // requests for destroyed activities.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return commonPagerTitleView;
        }
        Glide.with(context).load(normalUrl).into(iconView);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onDeselected(int index, int totalCount) {
                // dontAnimate avoids a crossfade each time the logo switches between its normal
                // and selected image.
                Glide.with(context).load(normalUrl).dontAnimate().into(iconView);
                if (dotView != null) {
                    dotView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onSelected(int index, int totalCount) {
                Glide.with(context).load(selectedUrl).dontAnimate().into(iconView);
                if (dotView != null) {
                    dotView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        if (SiteConfig.isFlagLowerV()) {
            // A click on a logo that is already selected offers a shortcut for that channel;
            // clicks on other logos fall through to the normal selection. The bounds check covers
            // rebuilt channel lists.
            commonPagerTitleView.setOnInterceptClickListener(new ChannelTitleView.OnInterceptClickListener() {
                @Override
                public void onInterceptClick() {
                    if (viewPager == null || channels == null || index < 0 || index >= channels.size()) {
                        return;
                    }
                    if (viewPager.getCurrentItem() == index) {
                        ChannelBean channelBean = channels.get(index);
                        createShortcut(channelBean);
                    }
                }
            });
        }
        return commonPagerTitleView;
    }

    /**
     * Tag compared with a navCenter item's outLinkCode to decide whether the click opens the child
     * menu.
     */
    public String getChildChannelMenuTag() {
        return "child_channel_menu";
    }

    /**
     * Content indicator used for channelShow 1; a subclass can override this to use another
     * indicator.
     */
    public MagicIndicator getContentMagicIndicator() {
        return titleBar.getMagicIndicatorContent();
    }

    /**
     * Creates the adapter on first use and returns the same instance afterwards.
     */
    public CommonNavigatorAdapter getNavigatorAdapter() {
        if (navigatorAdapter != null) {
            return navigatorAdapter;
        }
        navigatorAdapter = createNavigatorAdapter();
        return navigatorAdapter;
    }

    /**
     * Finds the channel style from the nav list. If several entries have tool type channel, the
     * last non-null one wins. It returns null when no entry matches or the match has an empty
     * channel type. Both valueOf calls throw for names that are not enum constants.
     */
    public final NavListBean.ChannelType findChannelType(List<NavListBean> list) {
        String channelType = null;
        if (list != null && !list.isEmpty()) {
            for (NavListBean navListBean : list) {
                if (navListBean == null) continue;
                if (!TextUtils.isEmpty(navListBean.getToolType())
                        && AppTheme.ToolType.valueOf(navListBean.getToolType()) == AppTheme.ToolType.channel) {
                    channelType = navListBean.getChannelType();
                }
            }
        }
        if (!TextUtils.isEmpty(channelType)) {
            return NavListBean.ChannelType.valueOf(channelType);
        }
        return null;
    }

    /**
     * Stores the current page's alias so applyChannelList can select the same channel again after
     * editing. The alias is read from channels, which follow the pager order, or from the result
     * list when no channel pages exist.
     */
    public void onAddChannelClick() {
        // Assumes the stored result's list is non-null; an empty list only logs.
        ChannelListResult channelListResult1 = channelListResult;
        if (channelListResult1 != null && !channelListResult1.getList().isEmpty()) {
            int currentItem = viewPager.getCurrentItem();
            // The alias comes from channels when the pager position lies inside it, otherwise from
            // the raw result list.
            List<ChannelBean> pageChannels = currentItem < channels.size() ? channels : channelListResult.getList();
            selectedAlias = pageChannels.get(currentItem).getAlias();
            Bundle bundle = new Bundle();
            bundle.putInt("selectIndex", viewPager.getCurrentItem());
            // A copy of the list goes into the bundle, so the editor gets its own ArrayList.
            bundle.putParcelableArrayList("channelList", new ArrayList<>(channelListResult.getList()));
            bundle.putString("channelId", footBean.getChannelId());

            RouteMeta routeMeta = RouteNavigator.buildRoutePostcard("/news/changeChannel");
            Intent intent = new Intent(context, routeMeta.getDestination());
            intent.putExtras(bundle);

            // The result callback reads the change event stored in ChannelUtil and applies it. It
            // then clears the stored event, so the same change cannot be applied twice.
            ActivityLaunchHelper.startActivityForResultExt(this, intent, new Function1<ActivityResult, Unit>() {
                @Override
                public Unit invoke(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        ChannelListChangeEvent event = ChannelUtil.getChangeEvent();
                        onChannelListChangeEvent(event);
                        ChannelUtil.setChangeEvent(null);
                    }
                    return null;
                }
            });
        } else {
            DebugLog.info(TAG, "customTitleBarClick() type:logo  mChanneList is null");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        if (footBean == null) {
            return false;
        }
        // An outlink tab with exactly one page passes back presses to a client link or URL page,
        // so web history is walked before the tab gives up.
        if (AppTheme.ToolType.outlink == AppTheme.ToolType.valueOf(footBean.getToolType())) {
            if (fragments != null && fragments.size() == 1) {
                Fragment fragment = fragments.get(0);
                if (fragment instanceof ClientLinkFactory) {
                    return ((ClientLinkFactory) fragment).onBackPressed();
                } else if (fragment instanceof UrlChannelFragment) {
                    return ((UrlChannelFragment) fragment).onBackPressed();
                }
                return false;
            }
        } else if (AppTheme.ToolType.news == AppTheme.ToolType.valueOf(footBean.getToolType()) && SiteConfig.isFlagLowerR()) {
            if (fragments != null && !fragments.isEmpty() && currentPageIndex >= 0 && currentPageIndex < fragments.size()) {
                Fragment fragment = fragments.get(currentPageIndex);
                if (fragment instanceof ClientLinkFactory) {
                    return ((ClientLinkFactory) fragment).onBackPressed();
                } else if (fragment instanceof UrlChannelFragment) {
                    return ((UrlChannelFragment) fragment).onBackPressed();
                }
                return false;
            }
        }
        return false;
    }

    public void onChannelListChangeEvent(ChannelListChangeEvent event) {
        // Reads the tool type from appTheme rather than footBean; an index outside the foot list
        // throws here.
        String tooType = appTheme.getFootList().get(footIndex).getToolType();
        // Only the first tab, when it is a news tab, reacts to channel editing.
        if (event != null && AppTheme.ToolType.news.name().equals(tooType) && footIndex == 0) {
            // The selected channel's alias is stored first, so the rebuild below reselects it
            // through applyChannelList.
            if (event.getSelectChannel() != null)
                selectedAlias = event.getSelectChannel().getAlias();
            if (event.isChangeChannel) {
                List<ChannelBean> newList = event.getChannelList();
                if (newList == null || newList.isEmpty()) {
                    return;
                }
                // The stored list is cleared and refilled in place, so channelListResult and
                // anything that holds its list see the new order.
                List<ChannelBean> oldList = channelListResult.getList();
                oldList.clear();
                oldList.addAll(newList);
                ChannelListParams params = new ChannelListParams(appTheme.getFootList().get(footIndex).getChannelId());
                // The edited order is cached with local sort, so later requests can read it back.
                params.setUseLocalSort(true);
                mainNewsPresenter.cacheChannelResult(params, channelListResult);
                applyChannelList(newList);
                // A new navigator is built because the title count and order may have changed.
                setupNavigator();
            } else {
                if (event.getSelectChannel() != null) {
                    // indexOf depends on ChannelBean equality; -1 leaves the current page
                    // unchanged.
                    int selectIndex = channels.indexOf(event.getSelectChannel());
                    if (selectIndex >= 0) {
                        selectChannelAt(selectIndex);
                    }
                }
            }
        }
    }

    /**
     * Rotates the anchor 45 degrees while the popup is open and back to 0 on dismiss. The popup is
     * built on the first call, so its URL and dismiss target stay those of that call.
     */
    public void onChildChannelMenuClick(final View anchor, String url) {
        if (anchor != null) {
            anchor.animate().rotation(45);
        }
        if (childMenuPopup == null) {
            childMenuPopup = new ChannelToolbarPopup(context, url);
            childMenuPopup.setBackPressEnable(true);
            childMenuPopup.setBackgroundColor(0);
            childMenuPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (anchor != null) {
                        anchor.animate().rotation(0);
                    }
                }
            });
        }
        childMenuPopup.showPopupWindow(anchor);
    }

    @Override
    public void onDestroy() {
        // Releases the helper and presenter after the base class, and clears the page lists so the
        // fragment no longer holds them.
        super.onDestroy();
        if (channelLinkageHelper != null) {
            channelLinkageHelper.onDestroy(this);
            channelLinkageHelper = null;
        }
        tabInfos.clear();
        fragments.clear();
        if (mainNewsPresenter != null) {
            mainNewsPresenter.destroy();
            mainNewsPresenter = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeChannel(ChangeChannel changeChannel) {
        // Renaming needs a navigator, because updateChannelName casts it and posts the refresh on
        // it; without one the event is ignored.
        if (changeChannel != null) {
            ChannelBean channelBean = changeChannel.getChannelBean();
            if (channelBean == null) return;
            if (magicIndicator == null) return;

            if (magicIndicator.getNavigator() == null) return;

            updateChannelName(channelBean);
        }
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // Tabs that are not built eagerly in initData build their views here.
        if (!isOutlinkTab()) {
            initViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangedEvent(LoginSuccessEvent event) {
        if (event != null && titleBar != null) {
            titleBar.onLoginChanged();
        }
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        if (titleBar != null) {
            titleBar.onPause();
        }
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        if (titleBar != null) {
            titleBar.onResume();
        }
    }

    public void onSearchClick() {
        // The page position is passed 1-based, and the last flag tells whether this is the first
        // tab.
        RouteNavigator.openSearchFromFoot(appTheme.getFootList().get(footIndex), viewPager.getCurrentItem() + 1, footIndex == 0);
    }

    /**
     * Under flag H a fixed weather page opens. Otherwise nothing happens when the placeholder
     * string is empty or flag M0 is set. In the remaining case the first weather entry in the top
     * nav supplies the URL through its name field.
     */
    public void onWeatherClick() {
        String name = AppTheme.ToolType.weather.name();
        if (SiteConfig.isFlagH()) {
            ARouter.getInstance().build("/main/url").withParcelable("web_bean", new WebBean(4, "", "https://wxc.gd121.cn/html/weixinportal/binfen6/#/main"))
                    .withBoolean("getHtmlTitle", true).navigation();
            return;
        }
        if (TextUtils.isEmpty(AppFeatureConfig.getPlaceholderString()) || SiteConfig.isFlagLowerM0()) {
            return;
        }
        // Throws if this tab has no top nav or nav list.
        for (NavListBean navListBean : appTheme.getFootList().get(footIndex).getTopNav().getNavList()) {
            if (TextUtils.equals(navListBean.getToolType(), name)) {
                String outLinkCode = navListBean.getName();
                if (!TextUtils.isEmpty(outLinkCode)) {
                    ARouter.getInstance().build("/main/url").withParcelable("web_bean", new WebBean(4, "", outLinkCode))
                            .withBoolean("getHtmlTitle", true)
                            .navigation();
                }
                return;
            }
        }
    }

    public IPagerIndicator createIndicator() {
        // Returns null, meaning no line indicator, for a single title, for special style, under
        // flag E0, and on the first tab for indicator styles 1, -1, -2 and -3 or when category
        // indicators are off. Those styles draw their own marks in the title views instead.
        if (channelTitles.size() == 1 || isSpecialStyle() || SiteConfig.isFlagE0()) {
            return null;
        }

        if (footIndex == 0 && (AppThemeInstance.getInstance().getChannelIndicatorStyle() == 1 || AppThemeInstance.getInstance().getChannelIndicatorStyle() == -1 || AppThemeInstance.getInstance().getChannelIndicatorStyle() == -2 || AppThemeInstance.getInstance().getChannelIndicatorStyle() == -3 || !AppFeatureConfig.isShowCategoryIndicators())) {
            return null;
        }
        CustomLinePageIndicator indicator = new CustomLinePageIndicator(context);
        // Colours are only set when buildFragments tagged the indicator; otherwise the
        // CustomLinePageIndicator keeps its own colours.
        if (magicIndicator != null && magicIndicator.getTag() != null) {
            if (isWhiteStyle()) {
                indicator.setColors(getResources().getColor(R.color.white));
            } else {
                int indicatorColor;
                if (AppThemeInstance.getInstance().isTopNavColorEnabled()) {
                    indicatorColor = AppThemeInstance.getInstance().getThemeColor();
                } else if (footIndex == 0 || (SiteConfig.isFlagG() && footIndex == 2)) {
                    indicatorColor = AppThemeInstance.getInstance().getThemeColor();
                } else {
                    indicatorColor = Color.WHITE;
                }
                indicator.setColors(indicatorColor);
            }
        }
        return indicator;
    }

    /**
     * Empty hook called on every page selection after link handling and style update.
     */
    public void onPageSelectedHook(int position) {
    }

    /**
     * Pages for link channels act like buttons. A "flycard" alias opens the channel and scrolls
     * back. Channels with channelType 5 or source type "link" open their URL according to markers
     * in it, and other channels return at once. Each opening branch first stores currentPageIndex,
     * which still holds the previous page because onChannelPageSelected updates it afterwards.
     */
    public void handlePageChannelLink(int position) {
        if (channels == null || channels.isEmpty() || position < 0 || position >= channels.size()) {
            return;
        }
        ChannelBean channel = channels.get(position);
        if ("flycard".equals(channel.getAlias())) {
            returnPageIndex = currentPageIndex;
            RouteNavigator.openChannel(context, channel);
            scrollToReturnPage();
            return;
        }
        if (channel.getChannelType() != 5 && !"link".equals(channel.getSourceType())) {
            return;
        }
        String linkUrl = channel.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // "xhOpenNewWindow=1" scrolls back only after the router reports arrival.
        if (linkUrl.contains("xhOpenNewWindow=1")) {
            returnPageIndex = currentPageIndex;
            openLinkAndReturn(linkUrl);
        } else if (linkUrl.startsWith("innerModule:")) {
            returnPageIndex = currentPageIndex;
            UrlRouter.router.openInnerModule(context, linkUrl);
            scrollToReturnPage();
        } else if (linkUrl.contains("_xhOutLink=xh")) {
            returnPageIndex = currentPageIndex;
            // If the out-link router does not handle the URL, the generic route with the arrival
            // callback is used instead.
            if (UrlRouter.router.openOutLink(context, linkUrl, null)) {
                scrollToReturnPage();
            } else {
                openLinkAndReturn(linkUrl);
            }
        }
    }

    public void requestChannelData(FootListBean bean) {
        // The default request may be served from the cache.
        requestChannelData(bean, true);
    }

    public void onChannelPageSelected(final int position) {
        // Link handling runs before currentPageIndex changes, so handlePageChannelLink records the
        // page the user came from as the return target.
        handlePageChannelLink(position);
        updateForPage(position);
        onPageSelectedHook(position);
        currentPageIndex = position;
        if (channelTitles == null || channelTitles.isEmpty()) {
            return;
        }
        String currentContent = "";
        // A position past the titles skips statistics, which happens for pages without titles.
        if (position < channelTitles.size()) {
            currentContent = channelTitles.get(position);
        } else {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("channel_name", currentContent);
        AppStatisticUtils.getInstance().channelEvent(map);
        if (channelListResult == null) return;
        // The statistics label joins channelType and id as a string. Type 5 with id "12" gives
        // "512".
        ChannelBean channel = position < channels.size() ? channels.get(position) : channelListResult.getList().get(position);
        AppStatisticUtils.getInstance().channelPageEvent(footBean.getName(), currentContent, channel.getChannelType() + channel.getId());
    }

    public void selectShortVideoFullscreenChannel() {
        if (footIndex == 0) {
            // The first tab hides the title bar's top area with height 0. Other tabs keep 49 and
            // clear the custom container background.
            int top = 0;
            enterBlackMode(top);
        } else {
            enterBlackMode(49);
            titleBar.customContainer.setBackgroundColor(Color.TRANSPARENT);
        }

        // Under flag Q0 or M0 a single-channel tab hides the whole title bar on fullscreen pages,
        // and nothing here shows it again.
        if ((SiteConfig.isFlagLowerQ0() || SiteConfig.isFlagLowerM0()) && channels != null && channels.size() == 1) {
            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    public void setCurrentPosition(int currentPosition) {
        // Negative positions are ignored, so currentPosition only ever holds -1 or a valid
        // request.
        if (currentPosition < 0) {
            return;
        }
        this.currentPosition = currentPosition;
        // Before any page exists, the position is kept in pendingPageIndex and written into the
        // pager by reflection, so the first channel list opens there.
        if (fragments.size() == 0) {
            pendingPageIndex = currentPosition;
            forceCurrentItemField(currentPosition);
        } else if (fragments.size() == 1 && fragments.get(0) instanceof BeiHaiMinshengFragment) {
            BeiHaiMinshengFragment fragment = (BeiHaiMinshengFragment) fragments.get(0);
            fragment.setCurrentPosition(currentPosition);
        } else {
            setCurrentPage(currentPosition);
        }
    }

    /**
     * Selects an outer page and a position inside it. pendingPageIndex is set first, so a channel
     * list applied later lands on the outer page. If pages exist, the inner position goes to the
     * current page when it is a ChildChannelFragment or a nested MainFragment, and selection
     * handling runs for the outer page.
     */
    public void setThirdChannelCurrentPosition(int currentPosition, int secondCurrentPosition) {
        if (currentPosition < 0) {
            return;
        }
        pendingPageIndex = currentPosition;
        if (fragments.size() > 0 && viewPagerAdapter != null) {
            Fragment secondFragment = viewPagerAdapter.getCurrentFragment();
            if (secondFragment instanceof ChildChannelFragment) {
                ChildChannelFragment fragment = (ChildChannelFragment) secondFragment;
                fragment.setCurrentPosition(secondCurrentPosition);
            } else if (secondFragment instanceof MainFragment) {
                MainFragment fragment = (MainFragment) secondFragment;
                fragment.setCurrentPosition(secondCurrentPosition);
            }
            onChannelPageSelected(currentPosition);
        } else {
            // With no pages yet, it waits for a layout pass in which the adapter has pages, then
            // forwards the inner position. The listener removes itself after that first successful
            // pass.
            viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    PagerAdapter pagerAdapter = viewPager.getAdapter();
                    if (pagerAdapter instanceof FragmentListPagerAdapter && pagerAdapter.getCount() > 0) {
                        Fragment secondFragment = ((FragmentListPagerAdapter) pagerAdapter).getCurrentFragment();
                        if (secondFragment instanceof ChildChannelFragment) {
                            // Under the lowercase-p flag an inner position of 3 turns on
                            // forceSpecialStyle for good.
                            if (SiteConfig.isFlagLowerP() && secondCurrentPosition == 3) {
                                forceSpecialStyle = true;
                            }
                            ChildChannelFragment fragment = (ChildChannelFragment) secondFragment;
                            fragment.setCurrentPosition(secondCurrentPosition);
                            pendingPageIndex = currentPosition;
                        }
                        onChannelPageSelected(currentPosition);
                        viewPager.removeOnLayoutChangeListener(this);
                    }
                }
            });
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes invisible, all video players are released unless a floating window
        // is showing.
        if (!getUserVisibleHint() && !ConnectivityUtils.isFloatWindowShowing()) {
            VideoPlayerManager.releaseAll();
        }
    }

    public void showLoading() {
        // The special layout variant shows loading type 25 instead of the standard network-loading
        // view.
        if (AppFeatureConfig.isSpecialLayoutVariant()) {
            emptyLayout.setErrorType(25);
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
    }

    /**
     * Chooses the title-bar mode for a page. Fullscreen pages, or a forced style, enter black
     * mode. Leaving black mode restores the bar, and normal pages call the hook. Positions outside
     * channels are ignored, so tabs without channel pages never change mode.
     */
    public void updateForPage(int selectIndex) {
        if (selectIndex < 0 || selectIndex >= channels.size()) return;
        if ((fragments != null && selectIndex < fragments.size() && fragments.get(selectIndex) instanceof ShortVideoFullscreenFragment) || forceSpecialStyle) {
            selectShortVideoFullscreenChannel();
        } else if (blackModeActive) {
            exitBlackMode();
        } else {
            onNormalChannelShown();
        }
    }

    public final void initViews() {
        // Order matters: the empty view and title bar must exist before setupViewPager, whose
        // channel request shows loading and may fill the title strip.
        setupEmptyLayout();
        bindTitleBar();
        onInitHook();
        setupViewPager();
        attachStackCards();
    }

    public void bindTitleBar() {
        // The title bar builds its nav items for this tab and sends their clicks to onTopNavClick.
        titleBar.bindNavTop(appTheme, footIndex, this::onTopNavClick);
    }

    public void onInitHook() {

    }

    public void setupEmptyLayout() {
        // Starts hidden; showLoading and the error paths change it later.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        emptyLayout.setOnLayoutClickListener(this::onEmptyRetry);
    }

    /**
     * Builds a new CommonNavigator around the shared adapter on every call, so titles are created
     * again from the current lists. It returns at once when this tab has no indicator.
     */
    public void setupNavigator() {
        if (magicIndicator == null) return;
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(getNavigatorAdapter());
        magicIndicator.setNavigator(commonNavigator);
        // Under the lowercase-x flag a tab named "法规文件" centres its strip, and the indicator wraps
        // its content instead of stretching with weight.
        if (SiteConfig.isFlagLowerX()
                && TextUtils.equals(appTheme.getFootList().get(footIndex).getName(), "法规文件")) {
            titleBar.tabContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            p.gravity = Gravity.CENTER_HORIZONTAL;
            p.weight = 0;
            magicIndicator.setLayoutParams(p);
        }
        // Binding the same indicator twice would add a second page listener from ViewPagerHelper,
        // so it is bound once per indicator view.
        if (boundIndicator != magicIndicator) {
            ViewPagerHelper.bind(magicIndicator, viewPager);
            boundIndicator = magicIndicator;
        }
        // Posted so the navigator has been attached and measured before it is moved to the pager's
        // current page and refreshed.
        magicIndicator.post(new Runnable() {
            @Override
            public void run() {
                commonNavigator.onPageSelected(viewPager.getCurrentItem());
                commonNavigator.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * The count comes from channelTitles, and the views read channels by the same index. Both
     * lists must stay aligned whenever the navigator refreshes.
     */
    public CommonNavigatorAdapter createNavigatorAdapter() {
        return new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return channelTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIndicator();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Logo channels use the image title; an empty channels list, as on fixed wemedia
                // or rft tabs, always gives text titles.
                if (channels != null && !channels.isEmpty()) {
                    ChannelBean channel = channels.get(index);
                    if (isLogoChannel(channel)) {
                        return MainFragment.this.createTitleView(context, index, channel);
                    }
                }
                final Main2ChannelTitleView titleText;
                ChannelTitleView commonPagerTitleView = new ChannelTitleView(context);
                if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagU()) {
                    if (index == 0) {
                        // Extra left padding only on the first title under flags H0 or U.
                        commonPagerTitleView.setPadding(SizeUtils.dp2px(9), 0, 0, 0);
                    }
                }
                ConstraintLayout constraintLayout = new ConstraintLayout(context);
                titleText = new Main2ChannelTitleView(context);
                ConstraintLayout.LayoutParams textParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                textParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                textParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                textParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                textParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagU()) {
                    textParams.topMargin = SizeUtils.dp2px(-1f);
                }
                constraintLayout.addView(titleText, textParams);
                commonPagerTitleView.setContentView(constraintLayout);
                final View indicatorView;
                // Indicator style 1 (the fixed-number style) and the dot or bottom marker styles
                // -1, -2 and -3 apply only on the first tab, except that -3 also applies under
                // flag E0. Styles -1, -2 and -3 also need category indicators enabled.
                boolean isFixNumberStyle = AppThemeInstance.getInstance().getChannelIndicatorStyle() == 1 && footIndex == 0;
                boolean isIndicesStyle1 = AppThemeInstance.getInstance().getChannelIndicatorStyle() == -1 && footIndex == 0 && AppFeatureConfig.isShowCategoryIndicators();
                boolean isIndicesStyle2 = AppThemeInstance.getInstance().getChannelIndicatorStyle() == -2 && footIndex == 0 && AppFeatureConfig.isShowCategoryIndicators();
                boolean isIndicesStyle3 = (footIndex == 0 || SiteConfig.isFlagE0()) && AppThemeInstance.getInstance().getChannelIndicatorStyle() == -3 && AppFeatureConfig.isShowCategoryIndicators();
                // The colour and marker setup runs only for indicators tagged in buildFragments;
                // otherwise the title keeps the defaults of Main2ChannelTitleView.
                if (magicIndicator != null && magicIndicator.getTag() != null) {
                    int color = AppThemeInstance.getInstance().getThemeColor();
                    boolean isOnlyRedDotIndex = isIndicesStyle1;
                    boolean isBottomStyle = isIndicesStyle2;
                    boolean isIndicesStyle4 = (isIndicesStyle3);
                    if (isOnlyRedDotIndex || isBottomStyle || isIndicesStyle4) {
                        if (isOnlyRedDotIndex) {
                            // Style -1 uses a small dot whose blue or red shape depends on
                            // getIndicatorPointType.
                            indicatorView = new View(context);
                            if (AppThemeInstance.getInstance().getIndicatorPointType() == 0) {
                                indicatorView.setBackgroundResource(R.drawable.shape_channel_indicator_point_blue);
                            } else {
                                indicatorView.setBackgroundResource(R.drawable.shape_channel_indicator_point_red);
                            }
                        } else if (isBottomStyle) {
                            indicatorView = new ImageView(context);
                            ((ImageView) indicatorView).setImageResource(R.drawable.ic_channel_indicator_radian);
                        } else {
                            indicatorView = new ImageView(context);
                            if (SiteConfig.isFlagLowerV()) {
                                ((ImageView) indicatorView).setImageResource(R.drawable.ic_channel_indicator_bottom_gnh);
                            } else if (SiteConfig.isFlagLowerT()) {
                                ((ImageView) indicatorView).setImageResource(R.drawable.ic_channel_indicator_bottom_radian_eeds);
                            } else if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagU()) {
                                // Under flags H0 or U the bottom marker is an animated image
                                // loaded through BottomNavAdapter.
                                BottomNavAdapter.loadApngResource(context, (ImageView) indicatorView, R.mipmap.pzh_channel_indicator, 1);
                            } else {
                                ((ImageView) indicatorView).setImageResource(R.drawable.ic_channel_indicator_bottom_radian);
                            }
                        }
                        // Every marker gets the id R.id.circle, which the selection listener uses
                        // to find it again, and starts invisible until its title is selected.
                        indicatorView.setId(R.id.circle);
                        indicatorView.setVisibility(View.INVISIBLE);
                        ConstraintLayout.LayoutParams lp;
                        // Bottom markers sit under the title text; the dot of style -1 is 8 dp
                        // square at the title's top-right corner.
                        if (isIndicesStyle4) {
                            if (SiteConfig.isFlagLowerH0() || SiteConfig.isFlagU()) {
                                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                                lp = new ConstraintLayout.LayoutParams(SizeUtils.dp2px(28), ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                lp.topToBottom = R.id.channelNameTv;
                                lp.leftToLeft = R.id.channelNameTv;
                                lp.rightToRight = R.id.channelNameTv;
                                lp.topMargin = SizeUtils.dp2px(-1);
                                ((ImageView) indicatorView).setAdjustViewBounds(true);
                            } else {
                                lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                lp.topToBottom = R.id.channelNameTv;
                                lp.leftToLeft = R.id.channelNameTv;
                                lp.rightToRight = R.id.channelNameTv;
                                lp.topMargin = SizeUtils.dp2px(2);
                            }
                        } else {
                            lp = new ConstraintLayout.LayoutParams(SizeUtils.dp2px(8), SizeUtils.dp2px(8));
                            lp.topToTop = R.id.channelNameTv;
                            lp.rightToRight = R.id.channelNameTv;
                            lp.rightMargin = SizeUtils.dp2px(2);
                        }
                        // The text needs the id R.id.channelNameTv before the marker is added,
                        // because the marker's constraints point to it.
                        titleText.setId(R.id.channelNameTv);
                        constraintLayout.addView(indicatorView, lp);
                        if (footIndex == 0 && isIndicesStyle4 && (SiteConfig.isFlagLowerJ0()
                                || SiteConfig.isFlagLowerH0() || SiteConfig.isFlagU())) {
                            titleText.setNormalColor(getResources().getColor(R.color.white_p80));
                            titleText.setSelectedColor(getResources().getColor(R.color.white));
                        } else if (SiteConfig.isFlagLowerV()) {
                            titleText.setSelectedColor(getResources().getColor(R.color.black));
                            titleText.setNormalColor(getResources().getColor(R.color.black_60));
                        } else if (SiteConfig.isFlagLowerT() || SiteConfig.isFlagLowerS0()
                                || SiteConfig.isFlagW() || SiteConfig.isFlagE0()) {
                            titleText.setNormalColor(getResources().getColor(R.color.color_80));
                            titleText.setSelectedColor(getResources().getColor(R.color.black));
                        } else {
                            titleText.setNormalColor(getResources().getColor(R.color.color_80));
                            titleText.setSelectedColor(getResources().getColor((isBottomStyle||isIndicesStyle4)?R.color.color_theme_blue :R.color.color_34));
                        }
                    } else {
                        // Tag true marks the content indicator, so night mode, fixed-number style
                        // and flags choose the colours; otherwise the theme's channel nav default
                        // colour is used.
                        if (magicIndicator.getTag().equals(true)) {
                            if (NightModeManager.getInstance().isNightMode()) {
                                titleText.setNormalColor(getResources().getColor(R.color.color_99));
                                titleText.setSelectedColor(getResources().getColor(R.color.color_dd));
                            } else if (isFixNumberStyle) {
                                titleText.setNormalColor(getResources().getColor(R.color.theme_first_text_color));
                                titleText.setSelectedColor(color);
                            } else if (SiteConfig.isFlagLowerU0()) {
                                titleText.setNormalColor(getResources().getColor(R.color.white_p80));
                                titleText.setSelectedColor(getResources().getColor(R.color.white));
                            } else {
                                titleText.setNormalColor(ResourceUtils.parseColor(appTheme.getStyle().getChannelNav().getDefaultColor()));
                                if (SiteConfig.isFlagJ() || SiteConfig.isFlagB() || SiteConfig.isFlagLowerG() || SiteConfig.isFlagL()) {
                                    color = ContextCompat.getColor(context, R.color.black);
                                }
                                titleText.setSelectedColor(color);
                            }
                        } else {
                            // Top-nav strips take their normal colour from gray mode, the rft or
                            // wemedia tab style, or the top-nav colour when it is enabled, and
                            // fall back to "#ffffff".
                            String defaultColor;
                            AppTheme.ToolType toolType = AppTheme.ToolType.valueOf(footBean.getToolType());
                            if (AppThemeInstance.getInstance().isGrayTopNav()) {
                                defaultColor = "#474747";
                            } else if (AppTheme.ToolType.rft == toolType) {
                                defaultColor = appTheme.getStyle().getRft().getTabDefaultColor();

                            } else if (AppTheme.ToolType.wemedia == toolType) {
                                defaultColor = appTheme.getStyle().getWemedia().getTabDefaultColor();
                            } else {
                                if (AppThemeInstance.getInstance().isTopNavColorEnabled()) {
                                    defaultColor = appTheme.getStyle().getTopNav().getDefaultColor();
                                } else {
                                    defaultColor = "#ffffff";
                                }
                            }
                            int colorNormal = 0;
                            if (isSpecialStyle()) {
                                colorNormal = getResources().getColor(R.color.white_p80);
                            } else {
                                colorNormal = ResourceUtils.parseColor(defaultColor);
                            }
                            // Selected titles are white unless top-nav colour is enabled without
                            // special style, which makes them black.
                            int selectedColor = getResources().getColor(R.color.white);
                            if (isSpecialStyle()) {
                                selectedColor = getResources().getColor(R.color.white);
                            } else if (!AppThemeInstance.getInstance().isTopNavColorEnabled()) {
                                selectedColor = getResources().getColor(R.color.white);
                            } else {
                                selectedColor = Color.BLACK;
                            }
                            // Under flag G the third tab overrides both colours with a dark
                            // scheme.
                            if (SiteConfig.isFlagG()) {
                                if (footIndex == 2) {
                                    colorNormal = ContextCompat.getColor(context, R.color.black_40);
                                    selectedColor = Color.BLACK;
                                }
                            }
                            titleText.setNormalColor(colorNormal);
                            titleText.setSelectedColor(selectedColor);
                        }
                        indicatorView = null;
                    }
                    // In the fixed-number style every title except the last gets a divider
                    // drawable on its right. The last title gets right padding instead. With four
                    // titles, indices 0 to 2 show a divider and index 3 does not.
                    if (isFixNumberStyle) {
                        boolean needShowDivider;
                        if (index == channelTitles.size() - 1) {
                            needShowDivider = true;
                        } else {
                            needShowDivider = false;
                        }
                        if (!needShowDivider) {
                            Drawable drawable;
                            if (isWhiteStyle()) {
                                drawable = ContextCompat.getDrawable(context, R.drawable.shape_divider_white_10_1);
                            } else {
                                drawable = ContextCompat.getDrawable(context, R.drawable.shape_divider_gray_10_1);
                            }
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                int paddingRight = DensityUtils.dp2px(context, 11);
                                titleText.setCompoundDrawablePadding(paddingRight);
                                titleText.setCompoundDrawables(null, null, drawable, null);
                            }
                        }
                        titleText.setPadding(DensityUtils.dp2px(context, 11), 0, needShowDivider ? DensityUtils.dp2px(context, 11) : 0, 0);
                    }
                    // White style runs last, so it overrides every colour chosen above and tints
                    // image markers white.
                    if (isWhiteStyle()) {
                        titleText.setNormalColor(getResources().getColor(R.color.white_p80));
                        titleText.setSelectedColor(getResources().getColor(R.color.white));
                        if (indicatorView instanceof ImageView) {
                            ((ImageView) indicatorView).setColorFilter(Color.WHITE);
                        }
                    } else {
                        if (indicatorView instanceof ImageView) {
                            if (SiteConfig.isFlagLowerJ0() || SiteConfig.isFlagLowerH0()) {
                                ((ImageView) indicatorView).setColorFilter(ContextCompat.getColor(context, R.color.white));
                            } else if (SiteConfig.isFlagW() || SiteConfig.isFlagH()) {
                                ((ImageView) indicatorView).setColorFilter(AppThemeInstance.getInstance().getThemeColor());
                            }
                        }
                    }
                    onChannelItemBound(titleText, indicatorView, index);
                }
                titleText.setText(channelTitles.get(index));
                // Bold is decided for each title from isTitleBold, without any per-channel
                // setting.
                titleText.setNeedBold(isTitleBold());
                // Text clicks go straight to the page without the swipe animation.
                titleText.setOnClickListener(v -> onTitleClick(index, v));
                if (SiteConfig.isFlagLowerG()) {
                    titleText.setPadding(DensityUtils.dp2px(context, 8), 0, DensityUtils.dp2px(context, 8), 0);
                }
                if (SiteConfig.isFlagL()) {
                    // Under flag L the first title gets 16 dp left padding and the others 8 dp.
                    int leftPadding = index == 0 ? 16 : 8;
                    titleText.setPadding(DensityUtils.dp2px(context, leftPadding), 0, DensityUtils.dp2px(context, 8), 0);
                }
                // When single-title hiding is on, a tab whose only channel alias contains
                // "smallvideo_fullscreen" shows an empty title.
                boolean showNoText = AppFeatureConfig.isHideSingleChannelTitle() && channels.size() == 1 && channels.get(index).getAlias() != null && channels.get(index).getAlias().contains("smallvideo_fullscreen");
                if (showNoText) {
                    titleText.setText("");
                }
                if (channels != null && !channels.isEmpty()) {
                    String alias = channels.get(index).getAlias();
                    // && binds tighter than ||, so the first condition is a non-empty alias
                    // containing "local_anqing"; the other three aliases must match exactly to get
                    // the location icon.
                    if (!TextUtils.isEmpty(alias) && alias.contains("local_anqing") || "local_eerduosi".equals(alias)
                            || "local_zhizhiguiyang".equals(alias) || "local_wulanchabu".equals(alias)) {
                        titleText.setDrawableRight(R.drawable.ic_qiqu_location);
                    }
                }
                // Copies the style flags into locals that the anonymous listener below captures.
                boolean finalIsIndicesStyle = isIndicesStyle1;
                boolean finalIsBottomStyle = isIndicesStyle2;
                boolean isBottomStyle1 = isIndicesStyle3;
                ConstraintLayout finalConstraintLayout = constraintLayout;
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int selectIndex, int totalCount) {
                        titleText.onDeselected(selectIndex, totalCount);
                        // Only the marker styles toggle the view with id R.id.circle; it is found
                        // through the layout each time.
                        if (finalIsIndicesStyle || finalIsBottomStyle || isBottomStyle1) {
                            final View dotView = finalConstraintLayout.findViewById(R.id.circle);
                            if (dotView != null) dotView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onEnter(int enterIndex, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.onEnter(enterIndex, totalCount, enterPercent, leftToRight);
                    }

                    @Override
                    public void onSelected(int selectIndex, int totalCount) {
                        titleText.onSelected(selectIndex, totalCount);
                        if (finalIsIndicesStyle || finalIsBottomStyle || isBottomStyle1) {
                            final View dotView = finalConstraintLayout.findViewById(R.id.circle);
                            if (dotView != null) dotView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLeave(int leaveIndex, int totalCount, float leavePercent, boolean leftToRight) {
                        titleText.onLeave(leaveIndex, totalCount, leavePercent, leftToRight);
                    }
                });

                if (SiteConfig.isFlagLowerV()) {
                    // A click on the title that is already selected offers a shortcut for its
                    // channel; the bounds check covers channel lists rebuilt after this view was
                    // created.
                    commonPagerTitleView.setOnInterceptClickListener(new ChannelTitleView.OnInterceptClickListener() {
                        @Override
                        public void onInterceptClick() {
                            if (viewPager == null || channels == null || index < 0 || index >= channels.size()) {
                                return;
                            }
                            if (viewPager.getCurrentItem() == index) {
                                ChannelBean channelBean = channels.get(index);
                                createShortcut(channelBean);
                            }
                        }
                    });
                }
                return commonPagerTitleView;
            }

            // Switches the page without animation; the pager listener then handles selection.
            private void onTitleClick(final int index, View v) {
                viewPager.setCurrentItem(index, false);
            }
        };
    }

    public void requestChannelData(FootListBean toolBean, boolean useCache) {
        // The loading view appears before the request, and handleChannelResult or handleError
        // replaces it.
        showLoading();

        // The presenter is created on first use unless setPresenter supplied one earlier.
        if (mainNewsPresenter == null) {
            mainNewsPresenter = new MainNewsFragmentPresenter(getContext(), this);
        }
        final ChannelListParams params = new ChannelListParams();
        // Channels are requested by the tab's channel id as parent, with local sort on so the
        // stored order is used.
        params.setPid(toolBean.getChannelId());
        params.setUseCache(useCache);
        params.setUseLocalSort(true);
        mainNewsPresenter.requestChannelResult(params);
    }

    @Override
    public void setPresenter(MainNewsFragmentWrapper.Presenter presenter) {
        // Replaces any presenter that requestChannelData created; onDestroy destroys whichever is
        // stored.
        mainNewsPresenter = presenter;
    }

}
