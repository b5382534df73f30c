/*
 * Shows the appointment list as swipeable tabs. initWidgets sets a back arrow and the title and
 * hides the divider. setupViewPager then fills the pager from LiveAppointmentPagerAdapter, ties
 * the tab strip to it, and tints the selected tab text and the indicator with the app theme color.
 */
package com.dravator.basic.me.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.me.R;
import com.dravator.basic.me.databinding.ActivityLiveAppointmentBinding;

import app.me.adapter.LiveAppointmentPagerAdapter;

@Route(path = "/me/activity/LiveAppointmentActivity")
public class LiveAppointmentActivity extends BaseTitleActivity<ActivityLiveAppointmentBinding> {


    private void goBack(View view) {
        finish();
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        titleBar.setLeftButton(0, R.drawable.ic_back_black, this::goBack);
        titleBar.setTitle(R.string.me_appointment);
        dividerView.setVisibility(View.GONE);
        setupViewPager();
    }

    public final void setupViewPager() {
        LiveAppointmentPagerAdapter adapter = new LiveAppointmentPagerAdapter(getSupportFragmentManager());
        // The pager gets its adapter before the tab layout is attached to it, so the tabs are
        // built from the adapter's pages.
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        int color = AppThemeInstance.getInstance().getThemeColor();
        binding.tabLayout.setTextSelectColor(color);
        binding.tabLayout.setIndicatorColor(color);
    }
}
