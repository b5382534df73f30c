/*
 * Hosts the leave-message screen. After setting up the back button and title, it places the
 * fragment obtained from the route "/me/activity/LeaveMessageFragment" into fragment_container
 * through switchFragment.
 */
package com.dravator.basic.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.me.R;

import app.channel.RouteNavigator;

@Route(path = "/me/LeaveMessageActivity")
public class LeaveMessageActivity extends BaseActivity {

    public ImageButton backButton;
    public TextView titleText;

    private void bindViews(View view) {
        backButton = (ImageButton) view.findViewById(R.id.left_btn);
        titleText = (TextView) view.findViewById(R.id.title_tv);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_leave_message;
    }

    @Override
    public void initData2() {
        bindViews(floatView);
        ARouter.getInstance().inject(this);
        initToolbar();
        // The fragment is looked up by its route path, so this string must match the path under
        // which the fragment is registered.
        switchFragment(R.id.fragment_container, RouteNavigator.getFragmentOrNull("/me/activity/LeaveMessageFragment"));
    }

    private void initToolbar() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.ic_left_back_black);
        backButton.setOnClickListener(v -> onBackPressed());
        titleText.setText(getText(R.string.leave_message_title));
    }
}
