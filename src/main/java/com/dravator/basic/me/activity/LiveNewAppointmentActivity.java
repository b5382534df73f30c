/*
 * Same screen layout and binding as LiveAppointmentActivity, but its pages come from
 * LiveNewAppointmentPagerAdapter. initWidgets sets the back arrow, title and hidden divider before
 * calling setupViewPager, which links the tab strip to the pager and applies the theme color to
 * the selected text and indicator.
 */
package com.dravator.basic.me.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.me.R;
import com.dravator.basic.me.databinding.ActivityLiveAppointmentBinding;

import app.me.adapter.LiveNewAppointmentPagerAdapter;

@Route(path = "/me/activity/LiveNewAppointmentActivity")
public class LiveNewAppointmentActivity extends BaseTitleActivity<ActivityLiveAppointmentBinding> {

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        titleBar.setLeftButton(0, R.drawable.ic_back_black, this::goBack);
        titleBar.setTitle(R.string.me_appointment);
        dividerView.setVisibility(View.GONE);
        setupViewPager();
    }

    private void setupViewPager() {
        LiveNewAppointmentPagerAdapter adapter = new LiveNewAppointmentPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setViewPager so the tab strip has pages to build its tabs
        // from.
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        int color = AppThemeInstance.getInstance().getThemeColor();
        binding.tabLayout.setTextSelectColor(color);
        binding.tabLayout.setIndicatorColor(color);
    }


    /**
     * The toolbar back arrow closes the screen directly with finish.
     */
    private void goBack(View view) {
        finish();
    }
}
