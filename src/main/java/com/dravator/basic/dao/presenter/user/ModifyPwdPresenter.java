/*
 * Sends the password change through the inherited request method with ModifyPwdLogic and passes
 * the CommonResponse reply, matched by the logic's full class name, to the view. Failures pass to
 * the view unchanged.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.user.ModifyPwdLogic;
import com.dravator.basic.dao.model.params.user.ModifyPwdParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.ModifyPwdWrappper;

/**
 * Drives the change-password screens: changes the password given the old one.
 */
public class ModifyPwdPresenter extends BasePresenter<ModifyPwdWrappper.View> implements ModifyPwdWrappper.Presenter {

    public ModifyPwdPresenter(Context context, ModifyPwdWrappper.View mView) {
        super(context, mView);
    }

    @Override
    public void modifyPwd(ModifyPwdParams params) {
        // The params go to the logic as given; the old and new values are not checked here.
        request(params, ModifyPwdLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Other tags are ignored, so only the password change reply reaches handleModifyPwdResult.
        if (ModifyPwdLogic.class.getName().equals(tag)) {
            mView.handleModifyPwdResult((CommonResponse) response);
        }
    }
}
