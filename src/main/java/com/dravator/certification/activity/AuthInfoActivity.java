/*
 * Hosts a single list fragment under a title bar with a back button. The fragment is obtained by
 * route path and added to the container under a fixed tag. That tag is later used to find the
 * fragment again, so results from activities it started are passed on to it.
 */
package com.dravator.certification.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.certification.fragment.AuthInfoFragment;
import com.dravator.modle_media_certification.R;

import app.channel.RouteNavigator;

@Route(path = "/mc/activity/AuthInfoActivity")
public class AuthInfoActivity extends BaseActivity {
    public ImageButton leftButton;//返回按钮
    public TextView titleText;//标题
    public View leftClickView;//返回点击区域

    @Override
    public int getLayoutId2() {
        return R.layout.activity_auth_info;
    }

    private void bindViews(View view) {
        leftButton = (ImageButton) view.findViewById(R.id.left_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        leftClickView = view.findViewById(R.id.left_btn);

        leftClickView.setOnClickListener(this::onLeftClick);
    }


    private void onLeftClick(View view) {
        onClick(view);
    }


    private void onClick(View view) {
        int id = view.getId();
        if (R.id.left_btn == id) {
            finish();
        }
    }

    @Override
    public void initData2() {
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.mc_news_list));

        // The cast requires the route to resolve to an AuthInfoFragment; any other type throws
        // ClassCastException here.
        AuthInfoFragment fragment = (AuthInfoFragment) RouteNavigator.navigate("/mc/activity/AuthInfoFragment");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // This tag must match the one onActivityResult looks up below.
        fragmentTransaction.add(R.id.fl_container, fragment, "fragment_tag");
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // add may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentTransaction.show(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the hosted fragment, whatever the request code.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_tag");
        fragment.onActivityResult(requestCode, resultCode, data);
    }

}
