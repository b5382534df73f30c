/*
 * Adds a "white" header mode to the main fragment, in which the title bar fades between
 * transparent and opaque as content scrolls and the channel tabs and icons are recolored to match.
 * Scroll alpha arrives as a ScrollAlphaEvent on the main thread. It is stored in scrollAlpha and
 * applied only while the pager shows recordedPageIndex, the page last passed to setCurrentPage.
 * Page changes go through whiteThemePageChangeListener, which either restores the stored alpha or
 * resets the header and channel colors. headerAlpha, isTitleOpaque, noWhiteState and
 * useThemeBackground are shared state read by isWhiteStyle and updateStatusForPage, and
 * isWhiteThemeEnabled gates the white-theme paths.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.CarouselColorStateEvent;
import com.dravator.basic.dao.model.events.ScrollAlphaEvent;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.Main2ChannelTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.channel.CarouselColorBus;
import app.channel.StatusBarUtils;

public class MainWhiteFragment extends MainFragment{
    /**
     * -1 matches no pager position, so the white header never applies until setCurrentPage records
     * a page.
     */
    public int recordedPageIndex = -1;
    public View titleBarBg;
    /**
     * Last alpha written to the title bar, where 0 is transparent and 1 is opaque.
     * updateStatusForPage compares it exactly with 0 and 1 to skip redundant work, so the values
     * 0.01 and 0.1 set elsewhere force the next update to run.
     */
    public float headerAlpha = 0.0f;
    /**
     * Last alpha received from a ScrollAlphaEvent, kept so it can be reapplied when the user
     * returns to the recorded page.
     */
    public float scrollAlpha = 0.0f;
    /**
     * Set from carousel events; while true, applyHeaderAlpha does nothing and the header is not
     * treated as white.
     */
    public boolean noWhiteState;
    /**
     * Filled in onChannelItemBound and walked by updateChannelColors and resetChannelColors.
     */
    public List<Main2ChannelTitleView> channelTitleViews;
    public List<View> channelIconViews;
    /**
     * Set only by applyCustomTitleBackground; once true, isWhiteStyle returns true and
     * updateStatusForPage always takes the transparent branch.
     */
    public boolean useThemeBackground;
    /**
     * Written by applyHeaderAlpha as alpha >= 0.5; while true, the recorded page no longer counts
     * as white.
     */
    public boolean isTitleOpaque;

    @Override
    public void setupViewPager() {
        super.setupViewPager();
        // Added after the parent has set up viewPager, so the listener attaches to the live pager.
        viewPager.addOnPageChangeListener(whiteThemePageChangeListener);
    }

    @Override
    public boolean isWhiteStyle() {
        if (!isWhiteThemeEnabled()) {
            return super.isWhiteStyle();
        }
        // White style holds when the parent says so, or when the shown page is the recorded one
        // with the title not yet opaque and no carousel opt-out, or whenever the theme background
        // is in use.
        return (super.isWhiteStyle() ||
                (viewPager.getCurrentItem() == recordedPageIndex && !isTitleOpaque && !noWhiteState)) || useThemeBackground;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // The lists are created only when null, so a repeated init keeps the channel views already
        // bound.
        if (channelTitleViews == null) {
            channelTitleViews = new ArrayList<>();
        }
        if (channelIconViews == null) {
            channelIconViews = new ArrayList<>();
        }
        bindViews(contentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_white;
    }

    @Override
    public void onChannelItemBound(Main2ChannelTitleView channelPagerTitleView, View iconView, int index) {
        super.onChannelItemBound(channelPagerTitleView, iconView, index);
        if (!isWhiteThemeEnabled()) {
            return;
        }
        // The first channel's icon gets a transparent filter, so it keeps its own colors.
        if (index == 0 && iconView instanceof ImageView) {
            ImageView icon = (ImageView) iconView;
            icon.setColorFilter(Color.TRANSPARENT);
        }
        // The start colors are fixed white shades, and the end colors come from the night palette
        // or from the app theme.
        int gradientStartColorNormal = ContextCompat.getColor(context, R.color.white_p60);
        int gradientStartColorSelected = ContextCompat.getColor(context, R.color.white);
        channelPagerTitleView.setNormalStartColor(gradientStartColorNormal);
        channelPagerTitleView.setSelectedStartColor(gradientStartColorSelected);

        int gradientEndColorNormal;
        int gradientEndColorSelected;
        if (NightModeManager.getInstance().isNightMode()) {
            gradientEndColorNormal = getResources().getColor(R.color.color_99);
            gradientEndColorSelected = getResources().getColor(R.color.color_dd);
        } else {
            gradientEndColorNormal = ResourceUtils.parseColor(appTheme.getStyle().getChannelNav().getDefaultColor());
            gradientEndColorSelected = AppThemeInstance.getInstance().getThemeColor();
        }

        channelPagerTitleView.setNormalEndColor(gradientEndColorNormal);
        channelPagerTitleView.setSelectedEndColor(gradientEndColorSelected);

        // An existing non-null entry at this index is replaced; otherwise the view is appended at
        // the end. The list position matches the index only when channels are bound in order 0, 1,
        // 2 and so on.
        if (channelTitleViews.size() >= index + 1 && channelTitleViews.get(index) != null) {
            channelTitleViews.set(index, channelPagerTitleView);
        } else {
            channelTitleViews.add(channelPagerTitleView);
        }

        if (channelIconViews.size() >= index + 1 && channelIconViews.get(index) != null) {
            channelIconViews.set(index, iconView);
        } else {
            // New icon views are appended only when the indicator-white feature is on, but an
            // existing entry is replaced regardless of that flag.
            if (AppFeatureConfig.isAddIndicatorWhite()) {
                channelIconViews.add(iconView);
            }
        }
    }

    @Override
    public void setCurrentPage(int currentItem) {
        // Recorded before delegating; the listener, isWhiteStyle and onScrollEvent compare pager
        // positions against this index.
        recordedPageIndex = currentItem;
        super.setCurrentPage(currentItem);
    }

    @Override
    public void onNormalChannelShown() {
        super.onNormalChannelShown();
        if (!isWhiteThemeEnabled()) {
            return;
        }
        // A new navigator built from a fresh adapter replaces the one on magicIndicator.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        final CommonNavigatorAdapter adapter = getNavigatorAdapter();
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Posted so the current selection and a zero scroll offset are pushed after the indicator
        // has taken the new navigator.
        magicIndicator.post(new Runnable() {
            @Override
            public void run() {
                commonNavigator.onPageSelected(viewPager.getCurrentItem());
                commonNavigator.onPageScrolled(viewPager.getCurrentItem(), 0.0f, 0);
            }
        });
    }

    /**
     * isOk says whether the shown page is the recorded page. For example, with headerAlpha 0.3,
     * isOk true and no opaque title or carousel opt-out, the header becomes transparent,
     * headerAlpha becomes 0 and the status bar is set to dark mode. Returning early when the alpha
     * is already at its target also skips the status-bar call.
     */
    public void updateStatusForPage(boolean isOk) {
        if ((isOk && !isTitleOpaque && !noWhiteState) || useThemeBackground) {
            if (headerAlpha == 0.0f) {
                return;
            }
            setHeaderTransparent();
        } else {
            if (headerAlpha == 1.0f) {
                return;
            }
            setHeaderOpaque();
        }
        // The status mode follows the resulting alpha: dark when the header is fully transparent,
        // light otherwise.
        setStatusMode(headerAlpha == 0.0f);
    }

    @Override
    public void bindViews(View contentView) {
        super.bindViews(contentView);
        titleBarBg = contentView.findViewById(R.id.title_bar_bg);
    }

    /**
     * Besides pager callbacks, this listener is called directly from selectChannelAt.
     */
    public final ViewPager.OnPageChangeListener whiteThemePageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (!isWhiteThemeEnabled()) {
                return;
            }
            // channels.get assumes that position is within the channel list.
            ChannelBean selectItem = channels.get(position);
            if (TextUtils.equals(selectItem.getAlias(), "smallvideo_fullscreen")) {
                // 0.01 is neither 0 nor 1, so the next updateStatusForPage is never skipped by its
                // early returns.
                headerAlpha = 0.01f;
                titleBarBg.setVisibility(View.INVISIBLE);
            } else {
                titleBarBg.setVisibility(View.VISIBLE);
                updateStatusForPage(position == recordedPageIndex);
                // Returning to the recorded page restores the last scroll alpha; any other page
                // resets the channel colors.
                if (position == recordedPageIndex) {
                    applyHeaderAlpha(scrollAlpha);
                } else {
                    resetChannelColors();
                }
            }
        }
    };


    /**
     * amount is passed to every title view, and each icon gets a white filter with alpha 1 -
     * amount. At 0 the filter is opaque white, and at 1 it is fully transparent. A null title list
     * skips both loops.
     */
    public void updateChannelColors(float amount) {
        if (channelTitleViews == null) {
            return;
        }
        for (Main2ChannelTitleView channelTitleView : channelTitleViews) {
            channelTitleView.updateColorFraction(amount);
        }
        if (channelIconViews == null) {
            return;
        }
        for (View childView : channelIconViews) {
            if (childView instanceof ImageView) {
                ImageView icon = (ImageView) childView;
                icon.setColorFilter(ColorUtils.setAlphaComponent(Color.WHITE, 1 - amount));
            }
        }
    }

    @Override
    public void selectChannelAt(int index) {
        super.selectChannelAt(index);
        // Runs the white-theme page logic for the chosen index directly after the parent's
        // selection.
        whiteThemePageChangeListener.onPageSelected(index);
    }

    public boolean isWhiteThemeEnabled() {
        return AppFeatureConfig.isNotTOrDVariant();
    }

    /**
     * Skipped when the theme is off, the carousel has opted out or the top background image mode
     * is on. The threshold is 0.5: alpha 0.3 gives a dark status bar and isTitleOpaque false,
     * while 0.7 gives a light status bar and isTitleOpaque true.
     */
    public void applyHeaderAlpha(float alpha) {
        if (!isWhiteThemeEnabled()) {
            return;
        }
        if (noWhiteState) {
            return;
        }
        if (AppThemeInstance.getInstance().isTopBgImageMode()) {
            return;
        }
        setHeaderAlpha(alpha);
        updateChannelColors(alpha);
        boolean isDarkStatus = alpha < 0.5;
        onStatusModeChanged(isDarkStatus);
        onHeaderAlphaChanged(alpha);
        setStatusMode(isDarkStatus);
        isTitleOpaque = !isDarkStatus;
    }

    /**
     * Empty hook, called from applyHeaderAlpha before the status bar changes; MainZhuoZhouFragment
     * overrides it.
     */
    public void onStatusModeChanged(boolean isDarkMode) {

    }

    /**
     * Empty hook called from applyHeaderAlpha with the applied alpha, for subclasses to recolor
     * their own views.
     */
    public void onHeaderAlphaChanged(float alpha) {
    }

    public void setHeaderAlpha(float alpha) {
        headerAlpha = alpha;
        // Also records the alpha in headerAlpha, so updateStatusForPage can see the current state.
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.color_bg_ff_1d1d1e), alpha));
    }

    /**
     * Replaces the title bar backgrounds with drawables and flags useThemeBackground, so the
     * header stays treated as white.
     */
    public void applyCustomTitleBackground() {
        titleBar.constraintLayout.setBackgroundResource(R.drawable.status_bar_bg);
        titleBar.tabContentLayout.setBackgroundResource(R.drawable.home_magic_bg);
        useThemeBackground = true;
    }


    public void setHeaderOpaque() {
        setHeaderAlpha(1.0f);
    }

    /**
     * Undoes updateChannelColors: title views go back to their own colors and icon filters become
     * transparent.
     */
    public void resetChannelColors() {
        if (channelTitleViews == null) {
            return;
        }
        for (Main2ChannelTitleView channelTitleView : channelTitleViews) {
            channelTitleView.resetColor();
        }
        if (channelIconViews == null) {
            return;
        }
        for (View childView : channelIconViews) {
            if (childView instanceof ImageView) {
                ImageView icon = (ImageView) childView;
                icon.setColorFilter(Color.TRANSPARENT);
            }
        }
    }

    public void setHeaderTransparent() {
        setHeaderAlpha(0.0f);
    }

    public void setStatusMode(boolean isDarkMode) {
        // Without an attached activity the status bar cannot be changed, so the call is ignored.
        if (activity == null) {
            return;
        }
        if (isDarkMode) {
            StatusBarUtils.setDarkMode(activity);
        } else {
            StatusBarUtils.setLightMode(activity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(ScrollAlphaEvent event) {
        if (event == null || channels == null || viewPager == null) {
            return;
        }
        if (!isWhiteThemeEnabled()) {
            return;
        }
        ChannelBean selectItem = channels != null ? channels.get(viewPager.getCurrentItem()) : null;
        if (selectItem == null) {
            return;
        }
        // The alpha is stored even when another page is shown, and the page listener applies it
        // later.
        scrollAlpha = event.getAlpha();
        DebugLog.info("white-alpha: " + scrollAlpha);
        if (viewPager.getCurrentItem() == recordedPageIndex) {
            applyHeaderAlpha(scrollAlpha);
        }
    }

    @Override
    public IPagerIndicator createIndicator() {
        // Returning null means no pager indicator is drawn under the channel tabs.
        return null;
    }

    @Override
    public void onInitHook() {
        super.onInitHook();
        // In top background image mode the custom background is used and no carousel listener is
        // registered.
        if (AppThemeInstance.getInstance().isTopBgImageMode()) {
            applyCustomTitleBackground();
        } else {
            if (!isWhiteThemeEnabled()) {
                return;
            }
            CarouselColorBus.setListener(new Function1<CarouselColorStateEvent, Unit>() {
                @Override
                public Unit invoke(CarouselColorStateEvent carouselColorStateEvent) {
                    if (carouselColorStateEvent == null || titleBar == null) {
                        return null;
                    }
                    // A color of Integer.MAX_VALUE signals a change of noWhiteState rather than a
                    // color. On a change, headerAlpha is set to 0.1 so that
                    // updateStatusForPage(false) is not skipped and the header turns opaque, and
                    // then the navigator is rebuilt. Any other value paints titleBarBg directly.
                    if (carouselColorStateEvent.getCarouselColor() == Integer.MAX_VALUE) {
                        if (noWhiteState != carouselColorStateEvent.isNoWhiteState()) {
                            noWhiteState = carouselColorStateEvent.isNoWhiteState();
                            headerAlpha = 0.1f;
                            updateStatusForPage(false);
                            onNormalChannelShown();
                        }
                    } else {
                        titleBarBg.setBackgroundColor(carouselColorStateEvent.getCarouselColor());
                    }
                    return null;
                }
            });
        }
    }

}
