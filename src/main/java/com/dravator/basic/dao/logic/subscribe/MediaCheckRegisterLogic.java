/*
 * Calls the user API's register-check endpoint inside the task given to fireConcurrenceTask and
 * parses the reply into a CheckRegisterResponse, which is sent back through defaultCallBack.
 * Failures of the proxy creation, the request or the parsing go to onError.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.MediaCheckRegisterParams;
import com.dravator.basic.dao.model.response.subscribe.CheckRegisterResponse;

/**
 * Checks whether the application's phone or name is already registered and replies with the CheckRegisterResponse.
 */
public class MediaCheckRegisterLogic extends BaseLogic {

    public MediaCheckRegisterLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // getCommonParams is read into MediaCheckRegisterParams outside the try, so a failure
        // while reading is not reported through onError.
        final MediaCheckRegisterParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(CheckRegisterResponse.class, api.mediaCheckRegister(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
