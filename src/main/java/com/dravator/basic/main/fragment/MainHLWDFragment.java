/*
 * Routed home page that restyles the title bar after the parent builds the pager, unless the
 * second dark mode is on: it sets the tab content background image, a black add-channel icon and a
 * rounded search box background.
 */
package com.dravator.basic.main.fragment;

import android.graphics.Color;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.main.R;

@Route(path = "/main/MainHLWDFragment")
public class MainHLWDFragment extends MainFragment {

    @Override
    public void setupViewPager() {
        super.setupViewPager();
        if(!AppThemeInstance.getInstance().isDarkModeTwo()){
            titleBar.tabContentLayout.setBackgroundResource(R.drawable.ic_home_tab_content_bg);
            titleBar.addChannelImage.setColorFilter(Color.BLACK);
            titleBar.middleContainer.setBackground(ResourceUtils.getDrawable(context,R.drawable.shape_nav_top_search_bg_corner30));
        }
    }
}
