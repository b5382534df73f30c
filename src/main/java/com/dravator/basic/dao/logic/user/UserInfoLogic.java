/*
 * Fetches user info as a background task and reports the outcome through defaultCallBack.
 * invokeLogic reads the common params, then passes a task to fireConcurrenceTask. The task creates
 * an ApiService from RetrofitManager, calls getUserInfo with params.getMapNotNull(), parses the
 * reply into a UserInfoBean and passes it to onSuccess. Any exception from these steps goes to
 * onError.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.user.UserInfoBean;

/**
 * Fetches the signed-in user's info and replies with the UserInfoBean.
 */
public class UserInfoLogic extends BaseLogic {

    public UserInfoLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // The params are read once, before the task is handed off, so the lambda works with this
        // one captured value.
        final UserInfoParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ApiService api = RetrofitManager.getInstance().create(ApiService.class);
                // If onSuccess itself throws, the catch below sends that exception to onError as
                // well.
                defaultCallBack.onSuccess(ResponseHelper.parse(UserInfoBean.class, api.getUserInfo(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
