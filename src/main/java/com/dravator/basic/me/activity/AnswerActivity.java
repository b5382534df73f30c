/*
 * Shows one fragment, looked up by route path, in a ViewPager under a titled header with a back
 * button. initData2 binds views from floatView, sets the title and then builds the pager.
 * setupPager needs the view fields bound before it runs.
 */
package com.dravator.basic.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.me.R;

import app.adapter.FragmentTitlePagerAdapter;
import app.channel.RouteNavigator;

import java.util.Arrays;

@Route(path = "/me/AnswerActivity")
public class AnswerActivity extends BaseActivity {

    public ViewPager viewPager;
    public ImageButton leftBtn;
    public TextView titleTv;
    public View leftBtnView;

    public FragmentTitlePagerAdapter pagerAdapter;
    public Fragment[] fragments;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_answer;
    }

    private void initViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        leftBtn = (ImageButton) rootView.findViewById(R.id.left_btn);
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        leftBtnView = rootView.findViewById(R.id.left_btn);
        leftBtnView.setOnClickListener(this::onBackClick);
    }

    private void setupPager() {
        leftBtn.setVisibility(View.VISIBLE);

        String url = "/me/activity/AnswerFragment";
        // May return null when nothing is found for the path; the result goes into the adapter
        // unchanged.
        Fragment answer = RouteNavigator.getFragmentOrNull(url);
        fragments = new Fragment[]{answer};
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), Arrays.asList(fragments));
        viewPager.setAdapter(pagerAdapter);
    }

    private void onBackClick(View view) {
        onClick(view);
    }

    /**
     * Finishes only when the clicked view has the left_btn id, which the back button's view always
     * has.
     */
    private void onClick(View v) {
        if (R.id.left_btn == v.getId()) {
            finish();
        }
    }

    @Override
    public void initData2() {
        initViews(floatView);
        titleTv.setText(getString(R.string.my_answer));
        setupPager();
    }
}
