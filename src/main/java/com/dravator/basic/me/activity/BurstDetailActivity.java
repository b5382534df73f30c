/*
 * Hosts the detail fragment for one burst, chosen by the BURST_ID extra, and ties the shared
 * VideoPlayerManager to this screen's lifecycle. startAction builds the launching intent, and
 * initData2 passes the id on to the fragment routed at /me/activity/BurstDetailFragment. Back
 * presses go to the player first, pause and resume are forwarded to it, and it is released on
 * destroy only when no connection is reported.
 */
package com.dravator.basic.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.me.R;

import network.ConnectivityUtils;
import app.player.VideoPlayerManager;

@Route(path = "/me/BurstDetailActivity")
public class BurstDetailActivity extends BaseActivity {



    public TextView titleView;
    public ImageButton leftButton;
    /**
     * Refers to the same left_btn view as leftButton.
     */
    public View backView;

    @Override
    public void initData2() {
        initViews(floatView);
        ARouter.getInstance().inject(this);
        leftButton.setVisibility(View.VISIBLE);
        String burstId = getIntent().getStringExtra("BURST_ID");

        // The id is passed on as read, so a missing extra reaches the fragment as null.
        Fragment fragment = (Fragment)ARouter.getInstance().build("/me/activity/BurstDetailFragment").withString("BURST_ID",burstId).navigation();
        switchFragment(R.id.fragment, fragment);

    }
    private void initViews(View rootView) {
        leftButton = rootView.findViewById(R.id.left_btn);
        titleView= rootView.findViewById(R.id.title_tv);
        backView = rootView.findViewById(R.id.left_btn);
        backView.setOnClickListener((v) -> onLeftBtnClick(v));
    }

    private void onLeftBtnClick(View v) {
        handleLeftClick(v);
    }
    private void handleLeftClick(View v) {
        int id = v.getId();
        // This listener is only registered on left_btn, so the check always passes and the click
        // finishes the screen.
        if (id == R.id.left_btn) {
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (VideoPlayerManager.handleBackPressed(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With a connection, the player is kept rather than released.
        if(!ConnectivityUtils.isConnected()) {
            VideoPlayerManager.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.resume();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_burst;
    }

    public static void startAction(Activity activity, String burstId){
        Intent intent = new Intent(activity, BurstDetailActivity.class);
        intent.putExtra("BURST_ID", burstId);
        activity.startActivity(intent);
    }
}
