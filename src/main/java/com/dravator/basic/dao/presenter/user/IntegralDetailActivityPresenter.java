/*
 * Builds CommonParams holding only the signed-in user's id and sends them through the inherited
 * request method with PersonalIntegralLogic. The PersonalIntegralResponse reply goes to the view.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.user.PersonalIntegralLogic;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.IntegralDetailActivityWrapper;

import app.state.UserManager;

/**
 * Loads the user's points and grade for the points detail page.
 */
public class IntegralDetailActivityPresenter extends BasePresenter<IntegralDetailActivityWrapper.View>
        implements IntegralDetailActivityWrapper.Presenter {

    public IntegralDetailActivityPresenter(Context context, IntegralDetailActivityWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void getPersonalIntegral() {
        // A fresh params object is made per call, so no earlier request's fields carry over, and
        // the caller supplies nothing.
        CommonParams params = new CommonParams();
        params.setUserId(UserManager.getInstance().getUserId());
        request(params, PersonalIntegralLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int flag, String msg) {
        // Passes every argument through unchanged to the view.
        mView.handleError(isServiceException, tag, flag, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Only the PersonalIntegralLogic tag is handled; any other reply is dropped with no view
        // call.
        if (equalClass(tag, PersonalIntegralLogic.class)) {
            mView.handlePersonalIntegral((PersonalIntegralResponse) response);
        }
    }
}
