/*
 * submitBurst stamps the params with the signed-in user's id and sends them through the upload
 * logic. The reply comes back tagged with that logic's class name, is cast to CommonResponse and
 * is handed to the page. Errors go to the page's handleError unchanged.
 */
package com.dravator.basic.dao.presenter.burst;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.burst.UploadBurstLogic;
import com.dravator.basic.dao.model.params.burst.UploadBurstInfoParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.burst.BurstSubmitWrapper;

import app.state.UserManager;

/**
 * Sends a news tip as the signed-in user's and hands the server's answer to the submit page.
 */
public class BurstSubmitPresenter extends BasePresenter<BurstSubmitWrapper.View>
        implements BurstSubmitWrapper.Presenter {

    public BurstSubmitPresenter(Context context, BurstSubmitWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Replies with any other tag are dropped.
        if (UploadBurstLogic.class.getName().equals(tag)) {
            mView.handleSubmitBurstResult((CommonResponse) response);
        }
    }

    @Override
    public void submitBurst(UploadBurstInfoParams params) {
        // Any user id already on the params is replaced, so the tip is always sent as the
        // signed-in user's.
        params.setUserId(UserManager.getInstance().getUserId());
        request(params, UploadBurstLogic.class);
    }
}
