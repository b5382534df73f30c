/*
 * Hosts SubstationFragment full screen in view_content and hides the base title bar.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseViewBindingActivity;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.databinding.ActivityBaseTitleVBinding;

import app.main.ui.SubstationFragment;

@Route(path = "/main/SubstationActivity")
public class SubstationActivity extends BaseViewBindingActivity<ActivityBaseTitleVBinding> {

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        binding.navTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void initData2() {
        // putExtra adds needBackBtn true to this activity's own intent and returns that intent, so
        // newInstance is given every extra this screen was opened with plus that flag.
        switchFragment(R.id.view_content, SubstationFragment.newInstance(getIntent().putExtra("needBackBtn", true)));
    }

    @Override
    public boolean isFullScreenStatus() {
        return true;
    }

}
