/*
 * Configures a second-floor home tab: it supplies background images looked up by resource name,
 * routes to the content fragment, and builds a title bar with a search box and a "more" icon that
 * rotates while its popup is open. A login event drops the cached popup so the next tap rebuilds
 * it. A refresh event starts a delayed pull-to-refresh only while this tab is on screen and is the
 * pending footer page. Channel tabs come from the base class's channelTitles list and switch the
 * pager without animation.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.NavTopStyles;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.MainChannelTitleView;

import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import home.ui.ChannelToolbarPopup;

import app.channel.StatusBarUtils;

@Route(path = "/main/MainDGFragment")
public class MainDGFragment extends SecondFloorFragment {

    public ChannelToolbarPopup morePopup;

    @Override
    public int getBgResId() {
        // Resolved by name at runtime rather than through R, so the drawable must exist under
        // exactly this name in the app's resources.
        return ResourceUtils.getResourceId(context, "icon_second_floor_bg");
    }

    @Override
    public int getBottomBgResId() {
        return ResourceUtils.getResourceId(context, "icon_second_floor_bottom_bg");
    }

    @Override
    public Fragment createContentFragment() {
        // ARouter returns the routed target as an Object; it is cast so the base class can host it
        // as the page body.
        return (Fragment) ARouter.getInstance().build("/main/DGServiceFragment").navigation();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangedEvent(LoginSuccessEvent loginSuccessEvent) {
        // After a successful login the cached popup is discarded, so showMorePopup builds a fresh
        // one on the next tap; while still logged out the old popup is kept.
        if (loginSuccessEvent != null) {
            if (SiteConfig.isLoggedIn()) {
                if (null != morePopup) {
                    morePopup = null;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // All four visibility checks must pass; a hidden, paused or not-yet-loaded fragment
        // ignores the event.
        if (isResumeLoaded() && isResumed() && isVisible() && getUserVisibleHint()) {
            // Only the footer tab recorded as pending refreshes, e.g. pendingPageIndex 2 with
            // footIndex 0 returns here.
            if (pendingPageIndex != footIndex) {
                return;
            }
            Fragment mainFragment = getParentFragment();
            // A parent that exists but is not user-visible matches neither branch, so nothing is
            // refreshed.
            if (mainFragment != null && mainFragment.getUserVisibleHint()) {
                refreshLayout.postDelayed(() -> {
                    // refresh while hosted in a visible parent
                    refreshLayout.autoRefresh();
                }, 200L);
            } else if (mainFragment == null) {
                // With no parent fragment, refreshLayout.autoRefresh() runs 200 ms later on the refresh
                // layout's message queue.
                refreshLayout.postDelayed(() -> refreshLayout.autoRefresh(), 200L);
            }
        }
    }

    @Override
    public void bindTitleBar() {
        titleBar.bindNavTopLite(appTheme, footIndex, this::onTopNavClick);
        NavTopStyles.applyBackground(titleBar.customContainer, appTheme, footIndex);
        titleBar.searchBoxImage.setImageResource(R.mipmap.main_icon_search);
        titleBar.searchTextView.setText("搜索服务与内容");
        // The bar grows under the status bar: at 3x density with a 72 px status bar, 90 dp becomes
        // 270 px and the height is 342 px.
        titleBar.rootView.getLayoutParams().height = SizeUtils.dp2px(90.0F) + StatusBarUtils.getStatusBarHeight(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_tool_more_dg);
        imageView.setOnClickListener(v -> showMorePopup(imageView, v));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imageView.setLayoutParams(layoutParams);
        titleBar.rightLayout5.setVisibility(View.VISIBLE);
        titleBar.rightLayout5.addView(imageView);
        // When isDarkModeTwo is true the bar uses the festive icon and white tints on a status bar
        // background; otherwise the search parts are greyed and the custom container is made
        // transparent.
        boolean checkLight = AppThemeInstance.getInstance().isDarkModeTwo();
        if (checkLight) {
            imageView.setImageResource(R.drawable.ic_tool_more_festive_dg);
            titleBar.navImage1.setColorFilter(Color.WHITE);
            titleBar.rightImage1.setColorFilter(Color.WHITE);
            titleBar.searchBoxImage.setColorFilter(ContextCompat.getColor(context, R.color.white));
            titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white30);
            titleBar.searchTextView.setTextColor(ContextCompat.getColor(context, R.color.white_p50));
            titleBar.customContainer.setBackgroundResource(R.drawable.status_bar_bg);
        } else {
            titleBar.searchBoxImage.setColorFilter(ContextCompat.getColor(context, R.color.black_30));
            titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_card);
            titleBar.searchTextView.setTextColor(ContextCompat.getColor(context, R.color.black_30));
            titleBar.customContainer.setBackgroundColor(0);
        }
    }

    @Override
    public CommonNavigatorAdapter createNavigatorAdapter() {
        // One title view per entry in channelTitles; the count is read from that list each time it
        // is asked for.
        return new CommonNavigatorAdapter() {

            private void onTabClick(int position, View v) {
                // Passing false jumps straight to the page without the pager's scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public int getCount() {
                return channelTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied; the selected tab is marked by its title colour
                // instead.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MainChannelTitleView simplePagerTitleView = new MainChannelTitleView(context);
                simplePagerTitleView.setTextSize(16.0f);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.day_black_night_white));
                // The selected colour is the fixed grey 0xff888888 when checkAppStatus() is true,
                // otherwise the theme colour.
                simplePagerTitleView.setSelectedColor(AppThemeInstance.getInstance().checkAppStatus() ? 0xff888888 : AppThemeInstance.getInstance().getThemeColor());
                simplePagerTitleView.setText(channelTitles.get(index));
                simplePagerTitleView.setNeedBold(true);
                simplePagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                return simplePagerTitleView;
            }
        };
    }

    private void showMorePopup(ImageView icon, View anchor) {
        // Turning the icon 45 degrees marks the popup as open; onDismiss below returns it to 0.
        icon.animate().rotation(45);
        // The popup is created once and reused; its dismiss listener keeps the icon from that
        // first call, and only the login handler clears it.
        if (morePopup == null) {
            morePopup = new ChannelToolbarPopup(context, "dghomepageadd");
            morePopup.setBackPressEnable(true);
            morePopup.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
            morePopup.setOnDismissListener(new razerdp.basepopup.BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // turn the "more" icon back once the popup closes
                    icon.animate().rotation(0.0F);
                }
            });
        }
        morePopup.showPopupWindow(icon);
    }
}
