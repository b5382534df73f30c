/*
 * Forwards each step of binding or changing a phone number to its logic class through the
 * inherited request method and sends the tagged reply to one view method. Two entry points send
 * codes through the same SendCodeLogic, so their replies share one handler and cannot be told
 * apart here; the view has to track which one it asked for.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.user.BindPhoneLogic;
import com.dravator.basic.dao.logic.user.ChangePhoneLogic;
import com.dravator.basic.dao.logic.user.IsNeedMergeLogic;
import com.dravator.basic.dao.logic.user.SendCodeLogic;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.ChangePhoneParams;
import com.dravator.basic.dao.model.params.user.IsNeedMergeParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.dao.model.response.user.IsNeedMergeResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.BindOrModifyPhoneWrapper;

/**
 * Drives the bind/change-phone screen: asks whether a number is taken, sends the code, and binds
 * the number to the account or changes the account's number to it.
 */
public class BindOrModifyPhonePresenter extends BasePresenter<BindOrModifyPhoneWrapper.View> implements BindOrModifyPhoneWrapper.Presenter {

    public BindOrModifyPhonePresenter(Context context, BindOrModifyPhoneWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void sendCode(SendCodeParams params) {
        request(params, SendCodeLogic.class);
    }

    @Override
    public void sendChangePhoneCode(SendCodeParams params) {
        // Uses the same logic as sendCode, so only the params' contents can differ, and the reply
        // goes to handleSendCodeResult either way.
        request(params, SendCodeLogic.class);
    }

    @Override
    public void isNeedMerge(IsNeedMergeParams params) {
        // Its reply arrives as an IsNeedMergeResult through handleIsNeedMergeResult, separate from
        // the bind and change replies.
        request(params, IsNeedMergeLogic.class);
    }

    @Override
    public void bindPhone(BindPhoneParams params) {
        // Binding answers with a BindPhoneResult, while changing the number answers with a plain
        // CommonResponse.
        request(params, BindPhoneLogic.class);
    }

    @Override
    public void modifyPhone(ChangePhoneParams params) {
        request(params, ChangePhoneLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        // The tag passes through so the view can tell which of the requests failed.
        mView.handleError(isServiceException, tag, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Tags are compared with each logic's full class name, and an unmatched tag makes no view
        // call.
        if (SendCodeLogic.class.getName().equals(tag)) {
            mView.handleSendCodeResult((CommonResponse) response);
        } else if (IsNeedMergeLogic.class.getName().equals(tag)) {
            mView.handleIsNeedMergeResult((IsNeedMergeResult) response);
        } else if (BindPhoneLogic.class.getName().equals(tag)) {
            mView.handleBindPhoneResult((BindPhoneResult) response);
        } else if (ChangePhoneLogic.class.getName().equals(tag)) {
            mView.handleModifyPhoneResult((CommonResponse) response);
        }
    }
}
