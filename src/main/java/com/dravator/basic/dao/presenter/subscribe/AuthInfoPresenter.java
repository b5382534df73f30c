package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.AuthInfoWrapper;

import java.util.HashMap;

import app.network.UserApiService;

/**
 * Loads a page of the user's media certification records; the page goes to the view's
 * handleAuthInfoList, a failure to its handleError under the name "getApplyList".
 */
public class AuthInfoPresenter extends BasePresenter<AuthInfoWrapper.View> implements AuthInfoWrapper.Presenter {

    public AuthInfoPresenter(Context context, AuthInfoWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestAuthInfoList(int pageNum) {
        HashMap<String, String> params = new BaseParam().getMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "15");
        call("getApplyList", RetrofitManager.getInstance().create(UserApiService.class).getApplyList(params),
                response -> mView.handleAuthInfoList(response));
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }
}
