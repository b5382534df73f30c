/*
 * Extends the white header mode to a title bar laid out as a search bar with a left icon, a search
 * container, a search icon, search text and a right icon. bindTitleBar first edits the theme's
 * top-nav list so that it holds a weather entry and search entries have no icon. It then binds the
 * bar and takes these views from it. The overridden hooks recolor those views as the header alpha
 * or status mode changes, so they need bindTitleBar to have run first.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.main.R;

import color.ColorUtils;

import java.util.List;
import java.util.Objects;

@Route(path = "/main/MainZhuoZhouFragment")
public class MainZhuoZhouFragment extends MainWhiteFragment {

    public ImageView leftIcon;
    public LinearLayout searchContainer;
    public ImageView searchIcon;
    public TextView searchText;
    public ImageView rightIcon;

    /**
     * Called from applyHeaderAlpha; blends the search text and icon colors by alpha between the
     * colors used for a transparent header and those used for an opaque one.
     */
    @Override
    public void onHeaderAlphaChanged(float alpha) {
        super.onHeaderAlphaChanged(alpha);
        int defaultLeftColor;
        if (NightModeManager.getInstance().isNightMode()) {
            defaultLeftColor = getResources().getColor(R.color.color_99);
        } else {
            defaultLeftColor = getResources().getColor(R.color.black_p20);
        }

        int newColor = graphics.ColorMixer.blend(ContextCompat.getColor(context, R.color.white_p60), defaultLeftColor, alpha);
        searchText.setTextColor(newColor);

        int iconColor = graphics.ColorMixer.blend(Color.WHITE, Color.TRANSPARENT, alpha);
        leftIcon.setColorFilter(iconColor);
        rightIcon.setColorFilter(iconColor);
    }

    /**
     * Opaque state: icon filters are cleared, the search container gets a stroked background, and
     * the search text and icon use their dark variants.
     */
    @Override
    public void setHeaderOpaque() {
        super.setHeaderOpaque();
        leftIcon.setColorFilter(Color.TRANSPARENT);
        rightIcon.setColorFilter(Color.TRANSPARENT);
        searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white_stroke);
        int defaultLeftColor;
        if (NightModeManager.getInstance().isNightMode()) {
            defaultLeftColor = getResources().getColor(R.color.color_99);
        } else {
            defaultLeftColor = getResources().getColor(R.color.black_p20);
        }

        searchText.setTextColor(defaultLeftColor);
        searchIcon.setImageResource(R.mipmap.main_icon_search);
    }

    /**
     * isDarkMode is true when the header alpha is below 0.5, which is the more transparent case,
     * so the search container and icon switch to their white variants.
     */
    @Override
    public void onStatusModeChanged(boolean isDarkMode) {
        super.onStatusModeChanged(isDarkMode);
        if (isDarkMode) {
            searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white);
            searchIcon.setImageResource(R.mipmap.main_icon_search_white);
        } else {
            searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white_stroke);
            searchIcon.setImageResource(R.mipmap.main_icon_search);
        }
    }

    /**
     * Transparent state; only the right icon gets a white filter, and the left icon's filter is
     * left as it was.
     */
    @Override
    public void setHeaderTransparent() {
        super.setHeaderTransparent();
        rightIcon.setColorFilter(Color.WHITE);
        searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white);
        searchText.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
        searchIcon.setImageResource(R.mipmap.main_icon_search_white);
    }

    @Override
    public void bindTitleBar() {
        // The list is modified in place before binding, so the weather entry and the cleared
        // search icons are seen by bindNavTopLite.
        List<NavListBean> navList = appTheme.getFootList().get(currentPageIndex).getTopNav().getNavList();
        if (navList != null) {
            // Make sure a weather entry exists, placed right after the logo if there is one
            boolean isContainWeather = false;
            boolean isContainNewstv = false;
            // A logo entry sets isContainNewstv, a search entry has its icon cleared, and a
            // weather entry sets isContainWeather; null entries are skipped.
            for (NavListBean bean : navList) {
                if (bean != null && Objects.equals(bean.getToolType(), AppTheme.ToolType.logo.name())) {
                    isContainNewstv = true;
                } else if (bean != null && Objects.equals(bean.getToolType(), AppTheme.ToolType.search.name())) {
                    bean.setIcon("");
                } else if (bean != null && Objects.equals(bean.getToolType(), AppTheme.ToolType.weather.name())) {
                    isContainWeather = true;
                }
            }
            if (!isContainWeather) {

                NavListBean navListBean = new NavListBean(AppTheme.ToolType.weather.name());
                navListBean.setIcon("ignore");
                // For [logo, search] the new entry goes to index 1, giving [logo, weather,
                // search]; for [search] it goes to index 0.
                navList.add(isContainNewstv ? 1 : 0, navListBean);
            }
        }

        titleBar.bindNavTopLite(appTheme, currentPageIndex, this::onTopNavClick);
        // Taken after binding so that the fields refer to the views the binding produced.
        leftIcon = titleBar.navImage1;
        searchContainer = titleBar.middleContainer;
        searchIcon = titleBar.searchBoxImage;
        searchText = titleBar.searchTextView;
        rightIcon = titleBar.addChannelImage;
        // Sets the initial header state: transparent in top background image mode, opaque
        // otherwise.
        if (AppThemeInstance.getInstance().isTopBgImageMode()) {
            setHeaderTransparent();
        } else {
            setHeaderOpaque();
        }
    }

}
