/*
 * Hosts the "personal" page. onCreate makes the window immersive and pads the content above any
 * navigation bar. initData2 binds the back button, registers this instance with PageStateTracker
 * and loads one of three profile fragments into R.id.fl_body_search, chosen by the site type from
 * SiteConfig. A NightModeEvent on the main thread makes the activity recreate itself, and the
 * status bar color switches between a fixed night color and the theme color. Results coming back
 * through onActivityResult are also passed on to UMShareAPI.
 */
package com.dravator.basic.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.dravator.basic.common.utils.NightModeManager;
import app.channel.StatusBarUtils;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.NightModeEvent;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.me.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import tab.ChannelTab;
import tracking.PageStateTracker;

@Route(path = "/me/meActivity")
public class MeActivity extends BaseActivity {

    public Fragment fragment;
    public Toolbar toolbar;
    public ImageButton leftButton;

    public View backView;

    private void bindViews(View rootView) {
        leftButton = rootView.findViewById(R.id.left_btn);
        toolbar = rootView.findViewById(R.id.toolbar);
        // backView and leftButton refer to the same R.id.left_btn view, and only backView gets the
        // click listener.
        backView = rootView.findViewById(R.id.left_btn);
        backView.setOnClickListener(v -> handleBackClick(v));
    }

    private void handleBackClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    public void initData2() {
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        // The tracker is keyed by this instance's hashCode, so register must come before
        // setCurrentPage marks that key as current and before update is called.
        PageStateTracker.getInstance().register(hashCode(), new ChannelTab("personal"));
        PageStateTracker.getInstance().setCurrentPage(hashCode());
        PageStateTracker.getInstance().update();
        // Checked in this order, so a site that passes both the BSGC check and a style-3 check
        // gets the BSGC fragment.
        if (SiteConfig.isBsgcSite()) {
            fragment = (Fragment) ARouter.getInstance().build("/me/MeBSGCFragment").navigation();
        } else if (SiteConfig.isStyle3Site() || SiteConfig.isStyle3PartnerSite() || SiteConfig.isStyle3ClientSite()) {
            fragment = (Fragment) ARouter.getInstance().build("/me/MeStyle3Fragment")
                    .withBoolean("isShowBack", true).navigation();
        } else {
            fragment = (Fragment) ARouter.getInstance().build("/me/meFragment")
                    .withBoolean("FROM_ACTIVITY", true).navigation();
        }
        switchFragment(R.id.fl_body_search, fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNightMode(NightModeEvent event) {
        // recreate tears down and rebuilds this activity so it is drawn again under the new
        // night-mode setting.
        recreate();
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(MeActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After going immersive, the content view gets bottom padding equal to the navigation bar
        // height, keeping its lower edge above that bar.
        StatusBarUtils.setImmersive(this);
        if (StatusBarUtils.hasNavigationBar(this)) {
            getWindow().getDecorView().findViewById(android.R.id.content)
                    .setPadding(0, 0, 0, StatusBarUtils.getNavigationBarHeight(this));
        }

    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_me;
    }


    @Override
    public String getStatusBarColor() {
        if (NightModeManager.getInstance().isNightMode()) {
            // Integer.toHexString gives the full ARGB bits, so an opaque color such as 0xFF112233
            // becomes "#ff112233".
            return "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_1d1d1e));
        } else {
            return AppThemeInstance.getInstance().getColorHexString();
        }
    }
}
