package com.dravator.basic.me.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import app.network.UserApiService;
import io.reactivex.Observable;

/**
 * The "daily tasks" tab of the points page: the actions that earn points, with their daily limit
 * and the points each gives; it lists and pages as the points detail tab does.
 */
@Route(path = "/me/IntegralDaysTaskFragment")
public class IntegralDaysTaskFragment extends IntegralFragment {

    @Override
    public Observable<? extends List<?>> requestPage(UserApiService api) {
        return api.getIntegralTaskList(pageParams());
    }
}
