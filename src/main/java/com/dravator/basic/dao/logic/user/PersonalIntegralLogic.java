/*
 * Sends the common params to ApiService.getPersonalIntegral inside a fired task and passes the
 * parsed PersonalIntegralResponse, or any exception, to defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse;

/**
 * Fetches the user's points and their records and replies with the PersonalIntegralResponse.
 */
public class PersonalIntegralLogic extends BaseLogic {

    public PersonalIntegralLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // This is the same CommonParams type that UserFollowListLogic and LoginOutLogic send, so
        // the endpoint alone picks the data.
        final CommonParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ApiService api = RetrofitManager.getInstance().create(ApiService.class);
                // ResponseHelper maps the reply onto PersonalIntegralResponse before it reaches
                // onSuccess.
                defaultCallBack.onSuccess(ResponseHelper.parse(PersonalIntegralResponse.class, api.getPersonalIntegral(params.getMapNotNull())));
            } catch (Exception e) {
                // An exception thrown by onSuccess is also caught and routed here.
                defaultCallBack.onError(e);
            }
        });
    }
}
