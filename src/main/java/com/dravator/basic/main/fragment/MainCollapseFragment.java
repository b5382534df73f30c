/*
 * Builds a collapsing-header variant of the white main fragment. A mask colour is picked from
 * festive, dark-mode and site flags, and the mask is shown either fully transparent or fully
 * opaque. The title background and mask are sized to the status bar plus 89 dp, and the collapsing
 * layout has its scroll flags cleared. The app bar's collapsed state is passed to a parent
 * MainPZHFragment to control touch interception. A refresh event resets the header to transparent
 * while this page is current.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;

import org.greenrobot.eventbus.ThreadMode;

import app.channel.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/MainCollapseFragment")
public class MainCollapseFragment extends MainWhiteFragment {
    public AppBarLayout appBarLayout;
    public ImageView titleBarMask;
    public int maskColor;

    @Override
    public void bindTitleBar() {
        // Set before the super call, so it is already true while the base binding runs.
        useThemeBackground = true;
        // Precedence: new festive or dark mode two gives transparent; otherwise flag W gives
        // white; otherwise the theme colour is used.
        maskColor = AppThemeInstance.getInstance().getThemeColor();
        if (AppFeatureConfig.isNewFestive() || AppThemeInstance.getInstance().isDarkModeTwo()) {
            maskColor = Color.TRANSPARENT;
        } else if (SiteConfig.isFlagW()) {
            maskColor = Color.WHITE;
        }
        super.bindTitleBar();
        // Applied after the base binding so this colour replaces whatever background it set.
        titleBarBg.setBackgroundColor(maskColor);
    }

    @Override
    public boolean isWhiteStyle() {
        return AppThemeInstance.getInstance().isDarkModeTwo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_collapse;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        appBarLayout = contentView.findViewById(R.id.app_bar);
        // Only a MainPZHFragment parent is told the state: it intercepts touches while the bar is
        // collapsed and stops when it is not.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (getParentFragment() instanceof MainPZHFragment) {
                    ((MainPZHFragment) getParentFragment()).setShouldInterceptTouchEvent(state == State.COLLAPSED);
                }
            }
        });
    }

    @Override
    public void updateStatusForPage(boolean currentFragment) {
        // Transparent only on the current page when the title is not forced opaque and
        // noWhiteState is off. Each branch skips when headerAlpha already holds its target.
        if (currentFragment && !isTitleOpaque && !noWhiteState) {
            if (headerAlpha == 0) {
                return;
            }
            setHeaderTransparent();
        } else {
            if (headerAlpha == 1) {
                return;
            }
            setHeaderOpaque();
        }
    }

    @Override
    public void updateChannelColors(float percent) {
    }

    @Override
    public void setHeaderAlpha(float alpha) {
        // Flooring leaves only two states: for example 0.6 becomes 0 (transparent mask) and only
        // 1.0 stays 1.
        headerAlpha = (float) Math.floor(alpha);
        titleBarMask.setBackgroundColor(ColorUtils.setAlphaComponent(maskColor, headerAlpha));

    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        View viewCoordinatorLayout = view.findViewById(R.id.view_coordinatorlayout);
        FrameLayout.LayoutParams coordinatorLayoutParams = (FrameLayout.LayoutParams) viewCoordinatorLayout.getLayoutParams();
        // The top margin equals the status bar plus the nav-top height, so the coordinator content
        // starts below the title bar.
        coordinatorLayoutParams.setMargins(0, (int) (StatusBarUtils.getStatusBarHeight(context) + getResources().getDimension(R.dimen.title_bar_nav_top_h)), 0, 0);
        viewCoordinatorLayout.setLayoutParams(coordinatorLayoutParams);
        FrameLayout.LayoutParams titleBarBgParams = (FrameLayout.LayoutParams) titleBarBg.getLayoutParams();
        titleBarBgParams.height = StatusBarUtils.getStatusBarHeight(context) + SizeUtils.dp2px(89.0F);
        titleBarBg.setLayoutParams(titleBarBgParams);

        titleBarMask = contentView.findViewById(R.id.title_bar_mask);
        // The mask is visible in exactly the cases where maskColor is not set to transparent.
        if (!AppFeatureConfig.isNewFestive() && !AppThemeInstance.getInstance().isDarkModeTwo()) {
            titleBarMask.setVisibility(View.VISIBLE);
        } else {
            titleBarMask.setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams titleBarMaskParams = (FrameLayout.LayoutParams) titleBarMask.getLayoutParams();
        titleBarMaskParams.height = StatusBarUtils.getStatusBarHeight(context) + SizeUtils.dp2px(89.0F);
        titleBarMask.setLayoutParams(titleBarBgParams);
        IconLoader.loadImage(titleBarMask, "icon_main_title_bar_mask.png");
        // Sets the title bar's top height to 0 and hides its custom container.
        titleBar.setTopHeight(0);
        titleBar.setShowFlCustomContainer(false);
        CollapsingToolbarLayout collapsingToolbarLayout = contentView.findViewById(R.id.ctl);
        AppBarLayout.LayoutParams ctlLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        // With no scroll flags, the collapsing toolbar stays fixed instead of scrolling or
        // collapsing.
        ctlLayoutParams.setScrollFlags(0);
        collapsingToolbarLayout.setLayoutParams(ctlLayoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent refreshEvent) {
        // Resets only when the view exists, the fragment is resumed and visible to the user, and
        // the pager shows recordedPageIndex.
        if (viewCreated && isResumed() && isVisible() && getUserVisibleHint() && viewPager.getCurrentItem() == recordedPageIndex) {
            setHeaderAlpha(0);
        }
    }

    @Override
    public void setStatusMode(boolean isFirstEnter) {
        // Does nothing for flag W sites. Otherwise the status bar is set to dark mode on every
        // call, whatever isFirstEnter is.
        if (!SiteConfig.isFlagW()) {
            StatusBarUtils.setDarkMode(activity);
        }
    }

    @Override
    public void showLoading() {
        // The loading view is skipped when footIndex is 0.
        if (footIndex != 0) {
            super.showLoading();
        }
    }

    @Override
    public void applyCustomTitleBackground() {
        // Both title containers are cleared so the background behind them shows through.
        titleBar.constraintLayout.setBackgroundResource(R.color.transparent);
        titleBar.tabContentLayout.setBackgroundResource(R.color.transparent);
        useThemeBackground = true;
    }

    @Override
    public void onInitHook() {
        // For the new festive look, the base hook is replaced with the transparent title
        // backgrounds.
        if (AppFeatureConfig.isNewFestive()) {
            applyCustomTitleBackground();
        } else {
            super.onInitHook();
        }
    }
}
