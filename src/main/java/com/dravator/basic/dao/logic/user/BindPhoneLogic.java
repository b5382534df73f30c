/*
 * Posts the phone-binding params through ApiService.bindPhone inside a fired task and passes the
 * parsed BindPhoneResult, or any exception, to defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ApiService;
import app.network.ResponseHelper;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;

/**
 * Binds a phone number to the signed-in account and replies with the server's BindPhoneResult.
 */
public class BindPhoneLogic extends BaseLogic {

    public BindPhoneLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Captured by the lambda below, so it must stay effectively final.
        final BindPhoneParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ApiService api = RetrofitManager.getInstance().create(ApiService.class);
                // ResponseHelper.parse is given the result class explicitly, which decides the
                // type handed to onSuccess.
                defaultCallBack.onSuccess(ResponseHelper.parse(BindPhoneResult.class, api.bindPhone(params.getMapNotNull())));
            } catch (Exception e) {
                // A failure at any step goes here, and onSuccess is then not reached.
                defaultCallBack.onError(e);
            }
        });
    }
}
