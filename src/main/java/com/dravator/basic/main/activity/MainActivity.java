/*
 * Main screen that supplies activity_main as its layout to BaseActivity and implements the main
 * view contract, keeping the presenter passed to setPresenter.
 */
package com.dravator.basic.main.activity;

import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.main.MainActivityPresenter;
import com.dravator.basic.dao.wrapper.main.MainActivityWrapper;
import com.dravator.basic.main.R;

public class MainActivity extends BaseActivity<MainActivityPresenter> implements MainActivityWrapper.View {

    @Override
    public int getLayoutId2() {
        return R.layout.activity_main;
    }

    @Override
    public void initData2() {

    }

    @Override
    public void setPresenter(MainActivityWrapper.Presenter presenter) {
        // The cast requires a MainActivityPresenter; any other implementation of the presenter
        // contract throws ClassCastException here.
        this.presenter = (MainActivityPresenter) presenter;
    }


    @Override
    public void handleUserInfo(UserInfoBean userInfo) {

    }

    @Override
    public void handleUserFollowList() {

    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {

    }
}
