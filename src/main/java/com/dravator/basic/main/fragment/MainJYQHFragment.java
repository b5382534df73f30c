/*
 * Styles a home fragment's title bar in the theme color and switches it between a transparent
 * look, with white icons and a white search box, and an opaque look. bindTitleBar caches the title
 * bar's child views in the public fields. The transparent and opaque setters then restyle those
 * views on top of the parent's changes. updateStatusForPage chooses which setter runs, and
 * setHeaderAlpha paints the bar background.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.main.R;

import app.channel.StatusBarUtils;

@Route(path = "/main/MainJYQHFragment")
public class MainJYQHFragment extends MainWhiteFragment {
    public int themeColor;
    public LinearLayout searchContainer;
    public ImageView searchIcon;
    public TextView searchHint;
    public ImageView menuIcon;

    @Override
    public void updateStatusForPage(boolean useWhiteStyle) {
        // The transparent branch needs a white-style request with neither isTitleOpaque nor
        // noWhiteState set. Each branch returns early when headerAlpha is already 0 or 1
        // respectively, so its setter is not rerun.
        if (useWhiteStyle && !isTitleOpaque && !noWhiteState) {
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
    public void updateChannelColors(float position) {
    }

    @Override
    public void setHeaderAlpha(float alpha) {
        // Flooring turns any alpha below 1 into 0, so the bar is either fully clear or fully
        // themeColor: 0.8 gives 0 and 1.0 gives 1.
        headerAlpha = (float) Math.floor(alpha);
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(themeColor, headerAlpha));
    }

    @Override
    public void setHeaderOpaque() {
        super.setHeaderOpaque();
        menuIcon.setColorFilter(Color.WHITE);
    }

    @Override
    public void setHeaderTransparent() {
        super.setHeaderTransparent();
        menuIcon.setColorFilter(Color.WHITE);
        // weatherImage may be absent from the bound title bar, so it is tinted only when present.
        if (titleBar.weatherImage != null) {
            titleBar.weatherImage.setColorFilter(Color.WHITE);
        }
        searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white10);
        searchHint.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
        searchIcon.setImageResource(R.mipmap.ic_yiwu_search_white);
    }

    @Override
    public void setStatusMode(boolean isWhite) {
        // isWhite is ignored; the same StatusBarUtils mode is set on every call.
        StatusBarUtils.setDarkMode(activity);
    }

    @Override
    public void bindTitleBar() {
        useThemeBackground = true;
        // Read once here, and setHeaderAlpha tints with this stored value, so a later theme change
        // takes effect only after bindTitleBar runs again.
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        titleBar.bindNavTopLite(appTheme, footIndex, this::onTopNavClick);
        // Sets an 11dp left padding and zero right padding while keeping the current top and
        // bottom padding.
        titleBar.constraintLayout.setPadding(DensityUtils.dp2px(context, 11), titleBar.constraintLayout.getPaddingTop(), 0, titleBar.constraintLayout.getPaddingBottom());
        titleBar.rightImage2.setVisibility(View.GONE);
        // The fields must be filled before setHeaderTransparent below, which dereferences
        // searchContainer, searchHint, searchIcon and menuIcon.
        searchContainer = titleBar.middleContainer;
        searchIcon = titleBar.searchBoxImage;
        searchHint = titleBar.searchTextView;
        menuIcon = titleBar.addChannelImage;
        setHeaderTransparent();
    }
}
