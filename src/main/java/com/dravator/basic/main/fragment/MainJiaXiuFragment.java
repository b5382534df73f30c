/*
 * Restyles the title bar of a white-style home fragment between two looks. The transparent look
 * has white icons and a translucent white search box. The opaque look takes its search box colors
 * from the configured top-nav theme, or from fixed night-mode colors. bindTitleBar caches the
 * bar's child views, and the transparent, opaque, alpha and status-mode hooks each layer their
 * changes on the parent's; rightIcon is tinted only while no user is logged in.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.widget.CustomLinePageIndicator;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.response.config.TopNavFont;
import com.dravator.basic.main.R;

import app.state.UserManager;

import graphics.ColorMixer;

import graphics.DrawableTintUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

@Route(path = "/main/MainJiaXiuFragment")
public class MainJiaXiuFragment extends MainWhiteFragment {
    public ImageView leftIcon;
    public ImageView moreIcon;
    public ImageView rightIcon;

    public LinearLayout searchBox;
    public TextView searchText;
    public ImageView searchIcon;

    @Override
    public IPagerIndicator createIndicator() {
        // With a single channel title there is nothing to switch between, so no indicator is
        // returned.
        if (channelTitles.size() == 1) {
            return null;
        }
        CustomLinePageIndicator linePagerIndicator = new CustomLinePageIndicator(context);
        // The current page at recordedPageIndex also gets no indicator, unless dark mode two is
        // on.
        if (viewPager.getCurrentItem() == recordedPageIndex && !AppThemeInstance.getInstance().isDarkModeTwo()) {
            return null;
        }
        // Colors are set only when magicIndicator carries a tag: white under dark mode two, the
        // theme color under a white theme, and plain white otherwise. Without a tag the indicator
        // keeps its default colors.
        if (magicIndicator != null && (magicIndicator.getTag() != null)) {
            linePagerIndicator.setColors(AppThemeInstance.getInstance().isDarkModeTwo() ? getResources().getColor(R.color.white) : AppThemeInstance.getInstance().isWhiteTheme() ? AppThemeInstance.getInstance().getThemeColor() : Color.WHITE
            );
        }

        return linePagerIndicator;
    }

    @Override
    public void onHeaderAlphaChanged(float headerAlpha) {
        super.onHeaderAlphaChanged(headerAlpha);
        // The icon tint is mixed from white and transparent by headerAlpha through
        // ColorMixer.blend, so it changes along with the header alpha.
        int overlayColor = ColorMixer.blend(Color.WHITE, Color.TRANSPARENT, headerAlpha);
        leftIcon.setColorFilter(overlayColor);
        moreIcon.setColorFilter(overlayColor);
        // While a user is logged in, rightIcon keeps whatever tint it already has.
        if (!UserManager.getInstance().isLoggedIn()) {
            rightIcon.setColorFilter(overlayColor);
        }
    }

    @Override
    public void setHeaderOpaque() {
        super.setHeaderOpaque();
        // setColorFilter(int) uses SRC_ATOP, so a transparent color leaves the icons in their own
        // colors.
        leftIcon.setColorFilter(Color.TRANSPARENT);
        moreIcon.setColorFilter(Color.TRANSPARENT);
        rightIcon.setColorFilter(Color.TRANSPARENT);

        TopNavFont searchNav = AppThemeInstance.getInstance().getAppTheme().getStyle().getTopNav();

        Drawable searchBg = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_corner30);
        // Night mode overrides the theme's configured search background and font colors with fixed
        // color resources.
        int searchBgColor = NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.color_2a2a2c) : ResourceUtils.parseColor(searchNav.getSearchBgColor());
        DrawableTintUtils.setTint(searchBg, searchBgColor);
        searchBox.setBackground(searchBg);

        int searchTextColor = NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.color_99) : ResourceUtils.parseColor(searchNav.getSearchFontColor());
        searchText.setTextColor(searchTextColor);

        searchIcon.setImageResource(R.mipmap.main_icon_search);
    }

    @Override
    public void onStatusModeChanged(boolean isWhite) {
        super.onStatusModeChanged(isWhite);
        // The else branch repeats the search styling of setHeaderOpaque, so a change to one must
        // be copied to the other to keep both paths matching.
        if (isWhite) {
            searchBox.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white);
            searchText.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
            searchIcon.setImageResource(R.mipmap.main_icon_search_white);
        } else {
            TopNavFont searchNav = AppThemeInstance.getInstance().getAppTheme().getStyle().getTopNav();
            Drawable searchBg = ResourceUtils.getDrawable(context, R.drawable.shape_nav_top_search_bg_corner30);
            int searchBgColor = NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.color_2a2a2c) : ResourceUtils.parseColor(searchNav.getSearchBgColor());
            DrawableTintUtils.setTint(searchBg, searchBgColor);
            searchBox.setBackground(searchBg);

            int searchTextColor = NightModeManager.getInstance().isNightMode() ? getResources().getColor(R.color.color_99) : ResourceUtils.parseColor(searchNav.getSearchFontColor());
            searchText.setTextColor(searchTextColor);

            searchIcon.setImageResource(R.mipmap.main_icon_search);
        }
    }

    @Override
    public void setHeaderTransparent() {
        super.setHeaderTransparent();
        leftIcon.setColorFilter(Color.WHITE);
        moreIcon.setColorFilter(Color.WHITE);
        // Same login rule as onHeaderAlphaChanged: the right icon is whitened only for a
        // logged-out user.
        if (!UserManager.getInstance().isLoggedIn()) {
            rightIcon.setColorFilter(Color.WHITE);
        }
        searchBox.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white);
        searchText.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
        searchIcon.setImageResource(R.mipmap.main_icon_search_white);
    }

    @Override
    public void onLoginChangedEvent(LoginSuccessEvent successEvent) {
        super.onLoginChangedEvent(successEvent);
        // headerAlpha 0 is treated as the transparent state. After a logout there, the icon that
        // setHeaderTransparent skipped while the user was logged in is whitened now.
        if (!UserManager.getInstance().isLoggedIn() && headerAlpha == 0) {
            rightIcon.setColorFilter(Color.WHITE);
        }
    }

    @Override
    public void bindTitleBar() {
        titleBar.bindNavTopLite(appTheme, footIndex, this::onTopNavClick);
        // Views are cached before setHeaderTransparent, which uses them.
        leftIcon = titleBar.navImage1;
        searchBox = titleBar.middleContainer;
        searchIcon = titleBar.searchBoxImage;
        searchText = titleBar.searchTextView;
        rightIcon = titleBar.rightImage1;
        moreIcon = titleBar.addChannelImage;
        setHeaderTransparent();
    }
}
