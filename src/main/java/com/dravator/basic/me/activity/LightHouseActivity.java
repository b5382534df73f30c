/*
 * Hosts one of four content screens under a shared toolbar, chosen by the "dateType" intent extra.
 * initData2 reads the extras and binds the toolbar views. It then picks a title, a search tool
 * type and a fragment obtained through ARouter for that value, and places the fragment in
 * R.id.light_house_content. openSearch later reads the stored toolType when the right button opens
 * the search screen, so initData2 must have run before any right-button click.
 */
package com.dravator.basic.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.me.R;

@Route(path = "/me/activity/LightHouseActivity")
public class LightHouseActivity extends BaseActivity {

    public Toolbar toolbar;
    public ImageButton leftButton;
    public TextView titleView;
    public ImageButton rightButton;
    /**
     * Set from the "dateType" extra. Only the four listed values select a title and fragment. An
     * empty or missing value skips title and fragment setup entirely, leaving only the button
     * listeners.
     */
    public String dateType;//lighthouse、community、platform_intern_bbs、pai
    public String serviceName;
    /**
     * Assigned only in the lighthouse, community and platform_intern_bbs branches, so it stays
     * null for "pai" and for any other value.
     */
    public String toolType;


    @Override
    public void initData2() {
        ARouter.getInstance().inject(this);
        if (getIntent() != null) {
            dateType = getIntent().getStringExtra("dateType");
            serviceName = getIntent().getStringExtra("service_name");
        }
        toolbar = findViewById(R.id.toolbar);
        leftButton = findViewById(R.id.left_btn);
        titleView = findViewById(R.id.title_tv);
        rightButton = findViewById(R.id.right_btn);
        leftButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dateType)) {
            Fragment fragment = null;
            if (TextUtils.equals(dateType, "lighthouse")) {
                titleView.setText(getResources().getString(R.string.light_house));
                // The right (search) button is made visible only here and in the community branch,
                // the two cases that set a toolType the search screen can use.
                rightButton.setVisibility(View.VISIBLE);
                toolType = AppTheme.ToolType.lighthouse.name();
                fragment = (Fragment) ARouter.getInstance().build("/me/videoListFragment").navigation();
            } else if (TextUtils.equals(dateType, "community")) {
                titleView.setText(getResources().getString(R.string.community));
                rightButton.setVisibility(View.VISIBLE);
                toolType = AppTheme.ToolType.community.name();
                fragment = (Fragment) ARouter.getInstance().build("/community/fragment/community").withBoolean("community_type", true).navigation();
            } else if (TextUtils.equals(dateType, "platform_intern_bbs")) {
                titleView.setText(getResources().getString(R.string.bbs));
                toolType = AppTheme.ToolType.bbs.name();
                fragment = (Fragment) ARouter.getInstance().build("/topics/InteractionTopicFragment").navigation();
            } else if (TextUtils.equals(dateType, "pai")) {
                titleView.setText(getResources().getString(R.string.pai));
                Bundle bundle = new Bundle();
                bundle.putInt("type", 210);
                fragment = (Fragment) ARouter.getInstance().build("/subscribe/PaiFragment").withBundle("bundle", bundle).navigation();
            }
            // A non-empty "service_name" extra replaces whichever title the branch set; for
            // example dateType "community" with service_name "News" shows "News".
            if (!TextUtils.isEmpty(serviceName)) {
                titleView.setText(serviceName);
            }
            switchFragment(R.id.light_house_content, fragment);
        }
        leftButton.setOnClickListener(this::goBack);
        rightButton.setOnClickListener(this::openSearch);
    }

    private void goBack(View view) {
        finish();
    }

    /**
     * Passes the toolType chosen in initData2 as the "toolType" extra, so the search screen
     * receives the lighthouse or community name depending on how this screen was opened.
     */
    private void openSearch(View view) {
        ARouter.getInstance().build("/main/searchActivity").withString("toolType", toolType).navigation();
    }

    @Override
    public boolean isEventBus() {
        return false;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_light_house;
    }


    @Override
    public String getStatusBarColor() {
        return super.getStatusBarColor();
    }
}
