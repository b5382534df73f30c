/*
 * Drives a main-tab fragment whose title bar switches between a transparent white style and an
 * opaque themed style, depending on whether the current page is the target channel. After the
 * channel list is applied, a posted task finds targetIndex. Page swipes, selectChannelAt and
 * channel-title taps then call applyNavStyle. That method sets the bar alpha, recolours the search
 * box and icons, then rebuilds the channel tabs through the navigator adapter and updates the
 * status bar mode. bindTitleBar must run first, because every view applyNavStyle touches is bound
 * there. The title bar also carries a newspaper icon that opens a web page, and a one-time popup
 * built from a screenshot of the left icon.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.MetaDataUtils;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.WxMiniProgramUtils;
import com.dravator.basic.core.widget.CustomLinePageIndicator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.TopNavFont;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.MainChannelTitleView;

import home.ui.NewspaperDialog;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

@Route(path = "/main/MainCanKaoFragment")
public class MainCanKaoFragment extends MainFragment {
    public LinearLayout searchContainer;
    public TextView searchText;
    public ImageView searchIcon;
    public ImageView headerImage;
    public ImageView leftIcon;
    public ImageView searchRightIcon;
    /**
     * Stays -1 until applyChannelList finds a matching channel. No page index equals -1, so until
     * then every page gets the opaque style.
     */
    public int targetIndex = -1;
    /**
     * Either 1 (opaque bar) or 0 (transparent bar). applyNavStyle compares against these exact
     * values to skip restyling, and setStatusMode reads it.
     */
    public float alpha = 1.0f;
    public int bgColor;
    public String headerImageName;
    public ImageView newspaperIcon;
    /**
     * These three colours are kept between adapter calls. When no branch in the adapter assigns
     * them, for example when the indicator tag is null, the previous values are reused.
     */
    public int selectedColor;
    public int normalColor;
    public int indicatorColor;

    /**
     * By the time onPageSelected runs, getCurrentItem() already equals position, so both give the
     * same comparison with targetIndex.
     */
    public final ViewPager.OnPageChangeListener navStylePageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            applyNavStyle(viewPager.getCurrentItem() == targetIndex);
        }
    };

    @Override
    public void setupViewPager() {
        super.setupViewPager();
        // Registered after the base setup so that swipes restyle the bar. Taps restyle it
        // separately in the title view's click listener.
        viewPager.addOnPageChangeListener(navStylePageChangeListener);
    }

    @Override
    public void applyChannelList(List<ChannelBean> list) {
        super.applyChannelList(list);
        // Posted so it runs after the base class has applied the list. The captured list is the
        // one passed in.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // The header image is made visible and loaded by name only the first time, while
                // it is still GONE.
                if (headerImage.getVisibility() == View.GONE) {
                    headerImage.setVisibility(View.VISIBLE);
                    IconLoader.loadImage(headerImage, headerImageName);
                }
                int size = list.size();
                // The first channel whose alias matches the compared string wins. If none matches,
                // targetIndex keeps its previous value, which is -1 on the first call.
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(list.get(i).getAlias(), "")) {
                        targetIndex = i;
                        break;
                    }
                }
                // Restyles at once for the page already showing, because no page-change event
                // fires for it.
                applyNavStyle(targetIndex == viewPager.getCurrentItem());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Only when the UMENG_CHANNEL meta-data equals this literal does the newspaper page open
        // by itself, 500 ms after data setup.
        if (TextUtils.equals("luodiping", MetaDataUtils.getMetaData("UMENG_CHANNEL"))) {
            titleBar.postDelayed(() -> openNewspaperH5(), 500);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_cankao;
    }

    @Override
    public void selectChannelAt(int i) {
        super.selectChannelAt(i);
        // Restyles on programmatic selection, where no tap listener runs.
        applyNavStyle(targetIndex == i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, a pending showMainHeaderPopup callback sees the null leftIcon and returns
        // without showing anything.
        leftIcon = null;
    }

    /**
     * isWhiteNav selects the transparent bar with white search box and icons; otherwise the opaque
     * themed style is used. Each branch returns early when alpha already holds its target value.
     * That early return also skips refreshNavigator and setStatusMode, so repeated calls for the
     * same style do no work.
     */
    private void applyNavStyle(boolean isWhiteNav) {
        if (isWhiteNav) {

            // rightLayout5 is hidden before the early return, so it is hidden even when the style
            // is unchanged.
            titleBar.rightLayout5.setVisibility(View.GONE);
            if (alpha == 0) {
                return;
            }
            applyAlpha(0);

            leftIcon.setColorFilter(Color.WHITE);
            searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white);
            searchText.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
            searchIcon.setImageResource(R.mipmap.main_icon_search_white);
            searchRightIcon.setColorFilter(Color.WHITE);
            IconLoader.loadImage(headerImage, headerImageName);
        } else {
            // In dark mode two the white style is always used, and the header is then replaced
            // with the status bar image. The inner call may return early when alpha is already 0,
            // but this outer call still swaps the header, shows rightLayout5, and refreshes the
            // navigator and status bar.
            if (AppThemeInstance.getInstance().isDarkModeTwo()) {
                applyNavStyle(true);
                headerImage.setImageResource(R.drawable.status_bar_bg);
            } else {
                if (alpha == 1) {
                    return;
                }
                applyAlpha(1);
                final TopNavFont topNav = AppThemeInstance.getInstance().getAppTheme().getStyle().getTopNav();
                // When checkAppStatus holds, a fixed search background drawable is used. Otherwise
                // a 30-corner shape is tinted with the night colour or the theme's search
                // background colour.
                if (AppThemeInstance.getInstance().checkAppStatus()) {
                    searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_solemn);
                } else {
                    Drawable background = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_corner30);
                    int appSkinColor = NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.color_2a2a2c) : ResourceUtils.parseColor(topNav.getSearchBgColor());
                    DrawableCompat.setTint(background, appSkinColor);

                    searchContainer.setBackground(background);
                }
                // Night mode overrides the theme's search font colour with a fixed grey.
                int fontColor = NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.color_99) : ResourceUtils.parseColor(topNav.getSearchFontColor());
                searchText.setTextColor(fontColor);
                searchIcon.setImageResource(R.mipmap.main_icon_search);
                searchRightIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_theme_red));
                // Colour 0 is fully transparent, so this filter stops tinting the icon white as
                // the white style did.
                leftIcon.setColorFilter(0);

            }
            titleBar.rightLayout5.setVisibility(View.VISIBLE);

        }
        // Rebuilds the tab views so the adapter recomputes their colours for the new style. This
        // must come after the alpha change.
        refreshNavigator();
        setStatusMode();
    }

    /**
     * Stores the value before painting, so the early-return checks and setStatusMode see the new
     * state. For example, 0 paints bgColor fully transparent and 1 paints it opaque.
     */
    private void applyAlpha(float alpha) {
        this.alpha = alpha;
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(bgColor, alpha));
    }

    /**
     * Returns quietly when the indicator or its navigator is not set up yet. notifyDataSetChanged
     * asks the adapter again for titles and indicator; it is posted so it runs on the navigator's
     * next message-loop turn.
     */
    public final void refreshNavigator() {
        if (magicIndicator == null) {
            return;
        }
        CommonNavigator navigator = (CommonNavigator) magicIndicator.getNavigator();
        if (navigator == null) {
            return;
        }
        navigator.post(new Runnable() {
            @Override
            public void run() {
                navigator.notifyDataSetChanged();
            }
        });
    }

    /**
     * A transparent bar (alpha 0) always gets dark mode. An opaque bar follows night mode. Nothing
     * happens while no activity is attached.
     */
    public void setStatusMode() {
        if (activity == null) return;
        if (alpha == 0) {
            StatusBarUtils.setDarkMode(activity);
        } else {
            if (NightModeManager.getInstance().isNightMode())
                StatusBarUtils.setDarkMode(activity);
            else
                StatusBarUtils.setLightMode(activity);
        }
    }

    /**
     * Static and given the application context, so the click handler holds no reference to the
     * fragment.
     */
    public static void onLeftIconClick(View view) {
        WxMiniProgramUtils.launchMiniProgram(AppContextUtils.getAppContext(), "", "");
    }

    private void openNewspaperH5() {
        // The page opens only when the login-and-bind check passes. It uses the same address as
        // onNewspaperClick.
        if (RouteNavigator.checkLoginAndBind()) {
            String url = "https://www.newspaper.example/statics/cankao-newspaper-h5/index.html#/?showStatusBar=0&hideTopView=1";
            RouteNavigator.openUrl(context, url);
        }
    }

    @Override
    public void bindTitleBar() {
        headerImage = contentView.findViewById(R.id.ck_iv_main_header);
        // Binds the title bar with a click callback first; the view fields below point into this
        // bound title bar.
        titleBar.bindNavTopLite(appTheme, footIndex, this::onTopNavClick);
        bgColor = ContextCompat.getColor(context, R.color.color_bg_ff_1d1d1e);
        // Paints the bar with the current alpha (1 at first), so it starts opaque.
        applyAlpha(alpha);

        // applyNavStyle recolours these aliases of the title bar's views, so it must not run
        // before this point.
        leftIcon = titleBar.navImage1;
        newspaperIcon = titleBar.rightImage2;
        newspaperIcon.setVisibility(View.VISIBLE);
        titleBar.rightLayout5.setVisibility(View.VISIBLE);
        searchContainer = titleBar.middleContainer;
        searchIcon = titleBar.searchBoxImage;
        searchText = titleBar.searchTextView;
        searchRightIcon = titleBar.addChannelImage;
        headerImageName = "icon_main_header.png";
        leftIcon.setOnClickListener(MainCanKaoFragment::onLeftIconClick);
        // Schedules the popup 1 s later only while the stored flag is false. showMainHeaderPopup
        // writes true under the same key through putBoolean2 after showing it.
        if (!SpCache.getBoolean(context, "")) {
            leftIcon.postDelayed(this::showMainHeaderPopup, 1000);
        }

        newspaperIcon.setOnClickListener(this::onNewspaperClick);
        // The cast requires the icon's parent to be a RelativeLayout. The icon is widened to 42 dp
        // and stretched to full height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newspaperIcon.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.width = SizeUtils.dp2px(42.0F);
        newspaperIcon.setLayoutParams(layoutParams);
        Drawable icon = ResourceUtils.getDrawableByName(context, "icon_ckxx_newspaper");
        // The GIF branch loads through asGif so the drawable keeps animating. Other drawables load
        // as plain images.
        if (icon instanceof GifDrawable) {
            Glide.with(context)
                    .asGif()
                    .load(icon)
                    .into(newspaperIcon);
        } else {
            Glide.with(context)
                    .load(icon)
                    .into(newspaperIcon);
        }
    }

    public final void showMainHeaderPopup() {

        // The popup runs 1 s after binding, so it is dropped if the icon was cleared, the fragment
        // detached, or the activity is finishing.
        if (leftIcon == null || !isAdded() || activity == null || activity.isFinishing()) {
            return;
        }
        // The popup is built from a bitmap of the left icon as it is currently drawn.
        showScreenshotDialog(leftIcon);
        SpCache.putBoolean2(context, "", true);

    }

    public final void onNewspaperClick(View view) {
        // Taps that come too close together are ignored before the login check.
        if (FastClickUtils.isFastClick()) return;
        if (RouteNavigator.checkLoginAndBind()) {
            String url = "https://www.newspaper.example/statics/cankao-newspaper-h5/index.html#/?showStatusBar=0&hideTopView=1";
            RouteNavigator.openUrl(context, url);
        }

    }

    /**
     * The given view is drawn into a bitmap, and that bitmap goes to the dialog as its header
     * image. The dialog is shown through the child fragment manager, so it belongs to this
     * fragment.
     */
    public final void showScreenshotDialog(View headerBar) {

        // 1. 截图
        Bitmap screenshot = ImageUtils.view2Bitmap(headerBar);

        // 2. 显示浮层
        NewspaperDialog dialog = new NewspaperDialog();
        dialog.setHeaderBitmap(screenshot);
        dialog.show(getChildFragmentManager());

    }

    @Override
    public CommonNavigatorAdapter createNavigatorAdapter() {
        // The indicator and title colours are recomputed each time the navigator asks again, which
        // is what refreshNavigator triggers.
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channelTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With only one channel no indicator line is drawn.
                if (channelTitles.size() == 1) {
                    return null;
                }
                LinePagerIndicator linePagerIndicator = new CustomLinePageIndicator(context);
                // White when the target channel is showing or in dark mode two. Otherwise a
                // Boolean tag on the indicator picks the branch. Outside checkAppStatus, both tag
                // values give the theme colour for a white theme and white for any other theme.
                if (viewPager.getCurrentItem() == targetIndex || AppThemeInstance.getInstance().isDarkModeTwo()) {
                    indicatorColor = Color.WHITE;
                } else if (magicIndicator != null && magicIndicator.getTag() != null) {
                    if ((boolean) magicIndicator.getTag()) {
                        if (AppThemeInstance.getInstance().checkAppStatus()) {
                            indicatorColor = getResources().getColor(R.color.black);
                        } else {
                            indicatorColor = AppThemeInstance.getInstance().isWhiteTheme() ? AppThemeInstance.getInstance().getThemeColor() : Color.WHITE;
                        }

                    } else {
                        if (AppThemeInstance.getInstance().checkAppStatus()) {
                            indicatorColor = getResources().getColor(R.color.white);
                        } else {
                            indicatorColor = AppThemeInstance.getInstance().isWhiteTheme() ? AppThemeInstance.getInstance().getThemeColor() : Color.WHITE;
                        }
                    }
                }
                linePagerIndicator.setColors(indicatorColor);
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                MainChannelTitleView commonChannelTitleView = new MainChannelTitleView(context);
                // Same precedence as the indicator: the target page or dark mode two gives white
                // titles at 80% and full white.
                if (viewPager.getCurrentItem() == targetIndex || AppThemeInstance.getInstance().isDarkModeTwo()) {
                    normalColor = ContextCompat.getColor(context, R.color.white_p80);
                    selectedColor = ContextCompat.getColor(context, R.color.white);
                } else if (magicIndicator != null && magicIndicator.getTag() != null) {
                    String color = "";
                    // The cast requires the tag to be a Boolean; any other tag type throws
                    // ClassCastException.
                    boolean finalOne = (boolean) magicIndicator.getTag();
                    if (finalOne) {
                        if (NightModeManager.getInstance().isNightMode()) {
                            normalColor = getResources().getColor(R.color.color_99);
                            selectedColor = getResources().getColor(R.color.color_dd);
                        } else {
                            normalColor = ResourceUtils.parseColor(appTheme.getStyle().getChannelNav().getDefaultColor());
                            selectedColor = Color.BLACK;
                        }
                    } else {
                        // Picks the tab default colour for the foot bar's tool type: rft, wemedia,
                        // or else the top-nav colour.
                        if (AppThemeInstance.getInstance().checkAppStatus()) {
                            color = "";
                        } else if (AppTheme.ToolType.rft.name().equals(footBean.getToolType())) {
                            color = appTheme.getStyle().getRft().getTabDefaultColor();
                        } else if (AppTheme.ToolType.wemedia.name().equals(footBean.getToolType())) {
                            color = appTheme.getStyle().getWemedia().getTabDefaultColor();
                        } else {
                            color = appTheme.getStyle().getTopNav().getDefaultColor();
                        }
                        if (AppThemeInstance.getInstance().checkAppStatus()) {
                            normalColor = getResources().getColor(R.color.white);
                            selectedColor = getResources().getColor(R.color.white);
                        } else {
                            // Night mode overrides with fixed greys. Otherwise the selected colour
                            // is the theme colour for a white theme and white for any other theme.
                            normalColor = NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.color_99) : ResourceUtils.parseColor(color);
                            selectedColor = NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.color_dd) : (AppThemeInstance.getInstance().isWhiteTheme() ? AppThemeInstance.getInstance().getThemeColor() : Color.WHITE);
                        }
                    }
                }
                commonChannelTitleView.setNormalColor(normalColor);
                commonChannelTitleView.setSelectedColor(selectedColor);
                commonChannelTitleView.setText(channelTitles.get(i));
                commonChannelTitleView.setNeedBold(true);
                // Switches without animation and restyles at once. The page-change listener also
                // fires when the page actually changes.
                commonChannelTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(i, false);
                    applyNavStyle(i == targetIndex);
                });
                return commonChannelTitleView;
            }

        };
    }
}
