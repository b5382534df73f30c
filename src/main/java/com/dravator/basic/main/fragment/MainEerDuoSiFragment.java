/*
 * Drives the top bar of a home tab whose header moves between a transparent look (white-tinted
 * icons and text on white backgrounds) and an opaque look (untinted icons on grey rounded
 * backgrounds). bindTitleBar first edits the configured top navigation list, then binds the bar,
 * adds a custom strip with two clickable icons and stores the bar's views in fields. The header
 * callbacks recolour those fields, so they rely on bindTitleBar having run. onHeaderAlphaChanged
 * blends between the two end states that setHeaderTransparent and setHeaderOpaque set outright.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.service.MkService;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import java.util.List;
import java.util.Objects;

import app.channel.RouteNavigator;

@Route(path = "/main/MainEerDuoSiFragment")
public class MainEerDuoSiFragment extends MainWhiteFragment {

    public ImageView leftIcon;
    public LinearLayout searchContainer;
    public ImageView searchIcon;
    public TextView searchHint;
    public ImageView trailingIcon;

    public LinearLayout customBarLayout;
    public ImageView robotIcon;
    public ImageView mengyuIcon;
    public View dividerView;

    @Override
    public void onHeaderAlphaChanged(float alpha) {
        super.onHeaderAlphaChanged(alpha);
        // The hint colour at full alpha depends on night mode, matching what setHeaderOpaque sets.
        int startColor = NightModeManager.getInstance().isNightMode() ?
                getResources().getColor(R.color.color_99) : getResources().getColor(R.color.black_p20);
        //平滑过渡
        searchHint.setTextColor(ArgbEvaluatorHolder.eval(alpha, ContextCompat.getColor(context, R.color.white_p60), startColor));
        // Icons go from a white tint at alpha 0 to a transparent tint at alpha 1; at 0.5 every
        // channel is about halfway, a half-alpha grey.
        int startColorInt = ArgbEvaluatorHolder.eval(alpha, Color.WHITE, Color.TRANSPARENT);
        leftIcon.setColorFilter(startColorInt);
        trailingIcon.setColorFilter(startColorInt);
        robotIcon.setColorFilter(startColorInt);
        mengyuIcon.setColorFilter(startColorInt);
    }

    @Override
    public void setHeaderOpaque() {
        super.setHeaderOpaque();
        // A transparent tint under ImageView's default SRC_ATOP mode leaves the icons in their own
        // colours.
        leftIcon.setColorFilter(Color.TRANSPARENT);
        trailingIcon.setColorFilter(Color.TRANSPARENT);
        robotIcon.setColorFilter(Color.TRANSPARENT);
        mengyuIcon.setColorFilter(Color.TRANSPARENT);

        dividerView.setBackgroundResource(R.color.black_p20);
        customBarLayout.setBackgroundResource(R.drawable.shape_corner_6_f6);
        searchContainer.setBackgroundResource(R.drawable.shape_corner_6_f6);
        int startColor = NightModeManager.getInstance().isNightMode() ?
                getResources().getColor(R.color.color_99) : getResources().getColor(R.color.black_p20);
        searchHint.setTextColor(startColor);
        searchIcon.setImageResource(R.mipmap.main_icon_search);
    }

    @Override
    public void onStatusModeChanged(boolean isLightMode) {
        super.onStatusModeChanged(isLightMode);
        // Only backgrounds, the search icon and the divider change here; icon tints and hint
        // colour stay as the header methods left them.
        if (isLightMode) {
            customBarLayout.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white);
            searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white);
            searchIcon.setImageResource(R.mipmap.main_icon_search_white);
            dividerView.setBackgroundResource(R.color.white_p20);
        } else {
            customBarLayout.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white_stroke);
            searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white_stroke);
            searchIcon.setImageResource(R.mipmap.main_icon_search);
            dividerView.setBackgroundResource(R.color.black_p20);
        }
    }

    @Override
    public void setHeaderTransparent() {
        super.setHeaderTransparent();
        // White tints the icons fully, the opposite of the untinted state set by setHeaderOpaque.
        leftIcon.setColorFilter(Color.WHITE);
        trailingIcon.setColorFilter(Color.WHITE);
        robotIcon.setColorFilter(Color.WHITE);
        mengyuIcon.setColorFilter(Color.WHITE);

        dividerView.setBackgroundResource(R.color.white_p20);
        customBarLayout.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white);
        searchContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white);
        searchHint.setTextColor(ContextCompat.getColor(context, R.color.white_p60));
        searchIcon.setImageResource(R.mipmap.main_icon_search_white);
    }

    @Override
    public void bindTitleBar() {
        // The configured list is edited in place, so the changes persist in appTheme and are what
        // bindNavTopLite below sees.
        List<NavListBean> list = appTheme.getFootList().get(footIndex).getTopNav().getNavList();
        if (list != null) {
            boolean hasWeatherTool = false;
            // weather is inserted right after the logo when one is present
            int logoIndex = 0;
            NavListBean navListBean;
            // Null entries are skipped by every check, and search entries lose their icon.
            for (int i = 0; i < list.size(); i++) {
                navListBean = list.get(i);
                if (navListBean != null && Objects.equals(navListBean.getToolType(), AppTheme.ToolType.logo.name())) {
                    // Becomes 1 when a logo entry exists anywhere in the list, whatever its
                    // position.
                    logoIndex = 1;
                }
                if (navListBean != null && Objects.equals(navListBean.getToolType(), AppTheme.ToolType.search.name())) {
                    navListBean.setIcon("");
                }
                if (navListBean != null && Objects.equals(navListBean.getToolType(), AppTheme.ToolType.weather.name())) {
                    hasWeatherTool = true;
                }
            }
            // The weather entry is added only when none exists, so a second call finds it and
            // inserts nothing. E.g. [logo, search] becomes [logo, weather, search]; [search]
            // becomes [weather, search].
            if (!hasWeatherTool) {
                navListBean = new NavListBean(AppTheme.ToolType.weather.name());
                navListBean.setIcon("ignore");
                list.add(logoIndex, navListBean);
            }
        }

        // Binding happens after the list edits so the bar is built from the adjusted entries.
        titleBar.bindNavTopLite(appTheme, footIndex, this::onTopNavClick);
        titleBar.rightLayout4.setVisibility(View.GONE);
        // Inflated with no parent; its layout params come from the params built below when it is
        // added.
        customBarLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_home_titlebar_custom_eerduosi, null);

        robotIcon = customBarLayout.findViewById(R.id.iv_eerduosi_right_1);
        mengyuIcon = customBarLayout.findViewById(R.id.iv_eerduosi_right_2);
        dividerView = customBarLayout.findViewById(R.id.v_eerduosi_right_divider);

        // Both icons are loaded by file name and call the click handlers below.
        robotIcon.setOnClickListener(v -> onRobotClick(v));
        IconLoader.loadIcon(robotIcon, "icon_eerduosi_home_robot.png");
        mengyuIcon.setOnClickListener(v -> onMengyuClick(v));
        IconLoader.loadIcon(mengyuIcon, "icon_eerduosi_home_mengyu.png");

        // The strip is attached only when isInOpenMarket is false, yet robotIcon, mengyuIcon and
        // dividerView are set either way, so the header methods can still recolour them.
        if (!AppThemeInstance.getInstance().isInOpenMarket(context)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(36.0F));
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            params.setMargins(SizeUtils.dp2px(6.0F), 0, SizeUtils.dp2px(6.0F), 0);

            titleBar.rightLayout5.addView(customBarLayout, params);
            titleBar.rightLayout5.setPadding(0, 0, 0, 0);
            titleBar.rightLayout5.setVisibility(View.VISIBLE);
        }
        titleBar.rightImage2.setVisibility(View.GONE);
        // These fields alias title bar views so the header callbacks above can recolour them
        // directly.
        leftIcon = titleBar.navImage1;
        searchContainer = titleBar.middleContainer;
        searchIcon = titleBar.searchBoxImage;
        searchHint = titleBar.searchTextView;
        trailingIcon = titleBar.addChannelImage;

        // Initial state: transparent header when isDarkModeTwo is true, opaque otherwise.
        if (AppThemeInstance.getInstance().isDarkModeTwo()) {
            setHeaderTransparent();
        } else {
            setHeaderOpaque();
        }
    }

    private void onRobotClick(View view) {
        // Opens the URL supplied by AppFeatureConfig.getRobotUrl() through RouteNavigator.
        RouteNavigator.openUrl(context, AppFeatureConfig.getRobotUrl());
    }

    private void onMengyuClick(View view) {
        openMkService();
    }

    public final void openMkService() {
        // Does nothing unless SiteConfig.isMkServiceEnabled(); otherwise the MkService instance is
        // looked up through ARouter and asked to open its mini app.
        if (SiteConfig.isMkServiceEnabled()) {
            ARouter.getInstance().navigation(MkService.class).openMiniApp(context);
        }
    }
}
