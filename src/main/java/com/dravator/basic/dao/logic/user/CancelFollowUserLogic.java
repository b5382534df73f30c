/*
 * Sends FollowUserParams to UserApiService.cancelFollowUser inside a fired task and reports the
 * parsed CommonResponse or the exception to defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.FollowUserParams;

/**
 * Stops following the users whose ids are given and replies with the server's CommonResponse.
 */
public class CancelFollowUserLogic extends BaseLogic {

    public CancelFollowUserLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // FollowUserParams is also the type FollowUserLogic reads, so following and unfollowing
        // differ only in the service method called.
        final FollowUserParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // The ids to drop are whatever the params map carries. Nothing here checks them
                // for empty or duplicate values.
                defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class, api.cancelFollowUser(params.getMapNotNull())));
            } catch (Exception e) {
                // Every failure, from proxy creation to parsing, is reported here.
                defaultCallBack.onError(e);
            }
        });
    }
}
