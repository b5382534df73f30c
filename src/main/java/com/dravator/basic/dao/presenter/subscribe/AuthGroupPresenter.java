package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.subscribe.RequestMediaGroupListLogic;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.subscribe.AuthGroupListBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.AuthGroupWrapper;
import com.google.gson.Gson;

/**
 * Loads all media groups (each with the groups under it) for the certification's group choice;
 * the list reaches the view's handleGetGroup as an AuthGroupListBean with the same fields, a
 * failure its handleError with the logic's name.
 */
public class AuthGroupPresenter extends BasePresenter<AuthGroupWrapper.View> implements AuthGroupWrapper.Presenter {

    public AuthGroupPresenter(Context context, AuthGroupWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void getGroup(CommonParams params) {
        request(params, RequestMediaGroupListLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (equalClass(tag, RequestMediaGroupListLogic.class)) {
            mView.handleGetGroup(new Gson().fromJson(new Gson().toJson(response), AuthGroupListBean.class));
        }
    }
}
