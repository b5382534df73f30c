/*
 * Both actions send the same ApplyMediaParams, and the logic class given to request alone decides
 * whether it is a new application or a change. The same class picks the view method when the reply
 * arrives.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.subscribe.ApplyMediaLogic;
import com.dravator.basic.dao.logic.subscribe.ModifyApplyMediaLogic;
import com.dravator.basic.dao.model.params.subscribe.ApplyMediaParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.RegisterMediaWrapper;

/**
 * Sends a media-account application (ApplyMediaLogic) or a change to one (ModifyApplyMediaLogic);
 * the answers go to the view's handleApplyMedia / handleChangeMedia, a failure to its handleError
 * with the logic's name.
 */
public class RegisterMediaPresenter extends BasePresenter<RegisterMediaWrapper.View> implements RegisterMediaWrapper.Presenter {

    public RegisterMediaPresenter(Context context, RegisterMediaWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestApplyMedia(ApplyMediaParams params) {
        request(params, ApplyMediaLogic.class);
    }

    @Override
    public void requestChangeMedia(ApplyMediaParams params) {
        // The only difference from requestApplyMedia is the logic class, which also steers the
        // reply to handleChangeMedia.
        request(params, ModifyApplyMediaLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (equalClass(tag, ApplyMediaLogic.class)) {
            // Both replies are plain CommonResponse, so only the tag tells an application's answer
            // from a change's.
            mView.handleApplyMedia((CommonResponse) response);
        } else if (equalClass(tag, ModifyApplyMediaLogic.class)) {
            mView.handleChangeMedia((CommonResponse) response);
        }
    }
}
