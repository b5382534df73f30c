/*
 * Posts the user name and password params through ApiService.login inside a fired task and passes
 * the parsed LoginResult, or any exception, to defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.LoginParams;
import com.dravator.basic.dao.model.response.user.LoginResult;

/**
 * Signs in with a user name and password and replies with the server's LoginResult.
 */
public class LoginLogic extends BaseLogic {

    public LoginLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Read before the task fires so the lambda can capture it.
        final LoginParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ApiService api = RetrofitManager.getInstance().create(ApiService.class);
                // The reply shares LoginResult with LoginByCodeLogic, and only the endpoint
                // differs.
                defaultCallBack.onSuccess(ResponseHelper.parse(LoginResult.class, api.login(params.getMapNotNull())));
            } catch (Exception e) {
                // Every failure is handed to the callback, and nothing is retried.
                defaultCallBack.onError(e);
            }
        });
    }
}
