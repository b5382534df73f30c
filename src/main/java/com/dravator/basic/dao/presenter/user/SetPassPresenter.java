/*
 * Both actions go through BasePresenter.request with a logic class. handleSuccessReply routes each
 * reply by comparing its tag with the class names of SendCodeLogic and RetrievePwdLogic. Sending
 * the code and setting the password are separate requests, and this class keeps no state between
 * them, so the view supplies everything each request needs.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.user.RetrievePwdLogic;
import com.dravator.basic.dao.logic.user.SendCodeLogic;
import com.dravator.basic.dao.model.params.user.RetrievePwdParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.SetPassWrapper;

/**
 * Drives the set-password screen: sends the code to the user's phone and sets the password with
 * it.
 */
public class SetPassPresenter extends BasePresenter<SetPassWrapper.View> implements SetPassWrapper.Presenter {

    public SetPassPresenter(Context context, SetPassWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void sendCode(SendCodeParams params) {
        request(params, SendCodeLogic.class);
    }

    @Override
    public void retrievePwd(RetrievePwdParams params) {
        request(params, RetrievePwdLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (SendCodeLogic.class.getName().equals(tag)) {
            // Both replies are cast to CommonResponse and passed on without checking success; a
            // tag matching neither class is ignored.
            mView.handleSendCodeResult((CommonResponse) response);
        } else if (RetrievePwdLogic.class.getName().equals(tag)) {
            mView.handleRetrievePwd((CommonResponse) response);
        }
    }
}
