/*
 * Styles a home fragment whose title bar floats over channel pages, painting the bar in the theme
 * color and fading it in quickly as headerAlpha rises. When a channel page is selected,
 * onChannelPageSelected uses applyContentPadding to decide whether pager content starts under the
 * title bar or below it. That choice is kept in titleBarTransparent, which updateStatusForPage
 * reads to hold the bar in its transparent look. bindTitleBar caches the title bar's child views,
 * which the transparent and opaque setters later restyle.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import app.channel.StatusBarUtils;

@Route(path = "/main/MainJiYunFragment")
public class MainJiYunFragment extends MainWhiteFragment {
    public int themeColor;
    /**
     * True while the selected channel's content runs under the title bar; it is set only by
     * applyContentPadding.
     */
    public boolean titleBarTransparent;

    public LinearLayout searchContainer;
    public ImageView searchIcon;
    public TextView searchHint;
    public ImageView menuIcon;

    @Override
    public boolean isWhiteStyle() {
        return false;
    }

    @Override
    public void setCurrentPage(int index) {
        super.setCurrentPage(index);

        // postRemoveRuleBelowTitleBar is called only when the selected channel's getIndex() is 0,
        // after the parent has switched pages.
        if (channels != null && !channels.isEmpty()) {
            if (channels.get(index).getIndex() == 0) {
                postRemoveRuleBelowTitleBar();
            }
        }
    }

    @Override
    public void updateStatusForPage(boolean useWhiteStyle) {
        // Because && binds tighter than ||, titleBarTransparent alone forces the transparent
        // branch whatever the other three flags say. The early returns skip the setters when
        // headerAlpha is already 0 or 1.
        if (useWhiteStyle && !isTitleOpaque && !noWhiteState || titleBarTransparent) {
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
        // Maps the first quarter of the range onto full opacity: alpha 0.1 gives 0.4 and 0.25
        // gives 1.0, and anything above 0.25 is clamped to 1.
        if (alpha <= 0.25f) {
            headerAlpha = alpha * 4;
        } else {
            headerAlpha = 1f;
        }
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(themeColor, headerAlpha));
    }

    @Override
    public void setHeaderOpaque() {
        super.setHeaderOpaque();
        menuIcon.setColorFilter(Color.WHITE);
    }

    @Override
    public String getChildChannelMenuTag() {
        return "JSH_header";
    }

    @Override
    public void setHeaderTransparent() {
        super.setHeaderTransparent();
        menuIcon.setColorFilter(Color.WHITE);
        searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white10);
        searchHint.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
        // The filter is set before the new image, and an ImageView keeps its color filter across
        // image changes, so the white icon is drawn through the white_p40 filter.
        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_p40));
        searchIcon.setImageResource(R.mipmap.ic_yiwu_search_white);
    }

    public final void applyContentPadding(boolean dismissTitlePadding) {
        // Padding of 0 lets content start at the top, under the bar. Otherwise the top padding
        // equals the title bar's current height, which View.getHeight reports as 0 before layout.
        // Turning clipToPadding off lets content scroll into the padded area.
        titleBarTransparent = dismissTitlePadding;
        if (titleBarTransparent) {
            viewPager.setPadding(0, 0, 0, 0);
        } else {
            viewPager.setPadding(0, titleBar.getHeight(), 0, 0);
        }
        viewPager.setClipToPadding(false);
    }

    @Override
    public void onChannelPageSelected(int pos) {
        super.onChannelPageSelected(pos);
        if (channels != null && !channels.isEmpty()) {
            ChannelBean channelBean = channels.get(pos);
            // Channels with getIndex() 0 or alias "ai" get no top padding. A channel with alias
            // "ai" at position 3, for example, still runs under the bar, while every other channel
            // is padded.
            boolean allTransparent = channelBean.getIndex() == 0
                    || TextUtils.equals(channelBean.getAlias(), "ai");
            applyContentPadding(allTransparent);
        }
    }

    @Override
    public void setStatusMode(boolean isWhite) {
        StatusBarUtils.setDarkMode(activity);
    }

    @Override
    public void bindTitleBar() {
        useThemeBackground = true;
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        titleBar.bindNavTopLite(appTheme, footIndex, this::onTopNavClick);
        titleBar.constraintLayout.setPadding(DensityUtils.dp2px(context, 11), titleBar.constraintLayout.getPaddingTop(),
                0, titleBar.constraintLayout.getPaddingBottom()
        );
        // The inner containers are cleared so the bar's own background, set by setHeaderAlpha, is
        // what shows.
        titleBar.customContainer.setBackgroundColor(Color.TRANSPARENT);
        titleBar.tabContentLayout.setBackgroundColor(Color.TRANSPARENT);
        searchContainer = titleBar.middleContainer;
        searchIcon = titleBar.searchBoxImage;
        searchHint = titleBar.searchTextView;
        menuIcon = titleBar.addChannelImage;
        setHeaderTransparent();
    }
}
