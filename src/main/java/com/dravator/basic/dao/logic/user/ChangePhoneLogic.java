/*
 * Posts the phone-change params through ApiService.changePhone inside a fired task and passes the
 * parsed CommonResponse, or any exception, to defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.ChangePhoneParams;

/**
 * Changes the signed-in account's phone number and replies with the server's CommonResponse.
 */
public class ChangePhoneLogic extends BaseLogic {

    public ChangePhoneLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Read before the task fires, and the lambda captures this reference.
        final ChangePhoneParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ApiService api = RetrofitManager.getInstance().create(ApiService.class);
                // The generic CommonResponse is the reply type, so any data beyond it is not
                // parsed here.
                defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class, api.changePhone(params.getMapNotNull())));
            } catch (Exception e) {
                // Because onSuccess sits inside the try, an exception thrown from it also lands
                // here.
                defaultCallBack.onError(e);
            }
        });
    }
}
