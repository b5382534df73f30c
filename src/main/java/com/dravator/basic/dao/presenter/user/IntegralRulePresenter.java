/*
 * Fetches the points rules through UserApiService and hands the Observable to the inherited call
 * method, tagged with this class's name. The consumer passes the response to the view.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.IntegralRuleParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.IntegralRuleWrapper;

import java.util.HashMap;

import app.network.UserApiService;

/**
 * Drives the points rules screen: fetches the rules' text.
 */
public class IntegralRulePresenter extends BasePresenter<IntegralRuleWrapper.View> implements IntegralRuleWrapper.Presenter {

    public IntegralRulePresenter(Context context, IntegralRuleWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestIntegralRule(IntegralRuleParams params) {
        // The request goes out with an empty map, so the answer does not depend on the params or
        // on the signed-in user.
        call(IntegralRulePresenter.class.getName(),
                RetrofitManager.getInstance().create(UserApiService.class).getIntegralRuleDescribe(new HashMap<>()),
                response -> mView.handleIntegral(response));
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }
}
