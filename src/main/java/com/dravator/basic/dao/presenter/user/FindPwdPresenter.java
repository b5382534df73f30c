/*
 * Sends codes and sets a new password through the inherited request method, using one field to
 * remember which kind of code was last requested. Both code requests set that field before calling
 * request, and handleSuccessReply reads it when a SendCodeLogic reply arrives to choose the view
 * method. Setting the new password is a separate request whose reply goes to handleRetrieveResult.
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
import com.dravator.basic.dao.wrapper.user.FindPwdWrapper;

/**
 * Drives the find-password screen: sends the code to the phone and sets the new password with
 * it. Both code requests go to the same send-code logic; the reply goes to the handler of the
 * request that was made last.
 */
public class FindPwdPresenter extends BasePresenter<FindPwdWrapper.View> implements FindPwdWrapper.Presenter {

    /**
     * Starts false and is overwritten by every code request, never by retrievePwd.
     */
    private boolean forgotPwdCode;

    public FindPwdPresenter(Context context, FindPwdWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void sendLoginCode(SendCodeParams params) {
        // Set before request so the flag is already in place when the reply is handled.
        forgotPwdCode = false;
        request(params, SendCodeLogic.class);
    }

    @Override
    public void sendForgotPwdCode(SendCodeParams params) {
        forgotPwdCode = true;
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
            // For example, sendForgotPwdCode sets the flag to true, so its reply goes to
            // handleSendForgotPwdCodeResult.
            if (forgotPwdCode) {
                mView.handleSendForgotPwdCodeResult((CommonResponse) response);
            } else {
                mView.handleSendCodeResult((CommonResponse) response);
            }
        } else if (RetrievePwdLogic.class.getName().equals(tag)) {
            mView.handleRetrieveResult((CommonResponse) response);
        }
    }
}
