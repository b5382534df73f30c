/*
 * Home page that keeps the parent's white layout but paints the title bar in the app theme color,
 * and only ever shows it fully transparent with white search styling or fully opaque. bindTitleBar
 * reads the theme color, binds the lite nav bar and caches the search box, search icon, search
 * text and nav icon views. The header methods restyle those cached views later, so bindTitleBar
 * has to run before any of them.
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

@Route(path = "/main/MainGSHFragment")
public class MainGSHFragment extends MainWhiteFragment {

    public int    themeColor;

    public LinearLayout SearchLayout;
    public ImageView SearchIcon;
    public TextView SearchText;
    public ImageView NavIcon;

    @Override
    public void updateStatusForPage(boolean selected) {
        // The header goes transparent only when the page is selected and neither isTitleOpaque nor
        // noWhiteState is set. A headerAlpha of 0 or 1 means that state is already applied, so
        // repeated calls return early.
        if (selected && !isTitleOpaque && !noWhiteState) {
            if (headerAlpha == 0) {
                return; // 已经透明，避免重复操作
            }
            setHeaderTransparent();
        } else {
            if (headerAlpha == 1) {
                return; // 已经不透明，避免重复操作
            }
            setHeaderOpaque();
        }
    }

    @Override
    public void updateChannelColors(float alpha) {}

    @Override
    public void setHeaderAlpha(float alpha) {
        // Floor turns any alpha below 1 into 0, so the bar is either clear or solid theme color.
        // For example, 0.7 gives 0 and 1.0 stays 1.
        headerAlpha = (float) Math.floor(alpha);
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(themeColor, headerAlpha));
    }

    @Override
    public void setHeaderOpaque() {
        super.setHeaderOpaque();
        NavIcon.setColorFilter(Color.WHITE);
    }

    @Override
    public void setHeaderTransparent() {
        super.setHeaderTransparent();
        NavIcon.setColorFilter(Color.WHITE);
        if (null != titleBar.weatherImage){
            titleBar.weatherImage.setColorFilter(Color.WHITE);
        }
        // Gives the search box a translucent white background, white_p60 text and a white icon on
        // the clear header; the nav icon is white in both states.
        SearchLayout.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white10);
        SearchText.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
        SearchIcon.setImageResource(R.mipmap.ic_yiwu_search_white);
    }

    @Override
    public void setStatusMode(boolean dark) {
        // Ignores the dark flag and lets StatusBarUtils choose the style.
        StatusBarUtils.applyStatusBarStyle(activity);
    }

    @Override
    public void bindTitleBar() {
        useThemeBackground = true;
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        titleBar.bindNavTopLite(appTheme, footIndex, this::onTopNavClick);
        titleBar.constraintLayout.setPadding(DensityUtils.dp2px(context, 11.0F), titleBar.constraintLayout.getPaddingTop(), 0, titleBar.constraintLayout.getPaddingBottom());
        titleBar.rightImage2.setVisibility(View.GONE);

        SearchLayout = titleBar.middleContainer;
        SearchIcon = titleBar.searchBoxImage;
        SearchText = titleBar.searchTextView;
        NavIcon = titleBar.addChannelImage;

        // Starts opaque. It runs after the cached views are assigned because setHeaderOpaque tints
        // NavIcon.
        setHeaderOpaque();
    }
}
