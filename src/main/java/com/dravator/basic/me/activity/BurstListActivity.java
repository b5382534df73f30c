/*
 * Hosts the burst list fragment, which it fetches by route, under a titled header with a back
 * button. initData2 looks up the views in floatView, sets the title, gets the fragment from
 * RouteNavigator and shows it in R.id.fragment. It keeps a reference in burstFragment, which
 * onActivityResult uses to pass every result on to the fragment.
 */
package com.dravator.basic.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.me.R;
import com.dravator.basic.me.fragment.BurstListFragment;

import app.channel.RouteNavigator;

@Route(path = "/me/burstActivity")
public class BurstListActivity extends BaseActivity {

    public TextView titleView;
    public TextView rightTitleView;
    public ImageButton leftButton;
    /**
     * Kept so that results delivered to this activity reach the list fragment.
     */
    public BurstListFragment burstFragment;
    public View backView;
    @Override
    public int getLayoutId2() {
        return R.layout.activity_burst;
    }

    @Override
    public void initData2() {
        initViews(floatView);
        ARouter.getInstance().inject(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.me_bursts));
        leftButton.setVisibility(View.VISIBLE);
        // getFragmentOrNull may return null, which is why onActivityResult checks the field before
        // use.
        burstFragment = (BurstListFragment) RouteNavigator.getFragmentOrNull("/me/burstFragment");
        switchFragment(R.id.fragment, burstFragment);

    }

    private void initViews(View rootView) {
        leftButton = rootView.findViewById(R.id.left_btn);
        titleView= rootView.findViewById(R.id.title_tv);
        rightTitleView = rootView.findViewById(R.id.right_tv);
        // Refers to the same left_btn view as leftButton, so the back button is the only view with
        // this click handler.
        backView = rootView.findViewById(R.id.left_btn);
        backView.setOnClickListener((v) -> onLeftBtnClick(v));
    }

    private void onLeftBtnClick(View v) {
        handleLeftClick(v);
    }
    private void handleLeftClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        }
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request and result code is forwarded without filtering, and forwarding is skipped
        // only when the fragment could not be obtained.
        if (null != burstFragment) {
            burstFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
