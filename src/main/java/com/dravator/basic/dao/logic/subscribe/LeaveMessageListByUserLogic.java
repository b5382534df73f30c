/*
 * Runs one user API request for each invokeLogic call. The parameters are decoded first, and the
 * request and parsing happen inside the task given to fireConcurrenceTask. The outcome goes to
 * defaultCallBack as either onSuccess with the parsed object or onError.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.LeaveMessageParams;
import com.dravator.basic.dao.model.response.subscribe.LeaveMessageResponse;

/**
 * Fetches one page of the messages the user left to media accounts and replies with the LeaveMessageResponse.
 */
public class LeaveMessageListByUserLogic extends BaseLogic {

    public LeaveMessageListByUserLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final LeaveMessageParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // The call goes to ResponseHelper.parse without execute() being called here,
                // together with the class that the result is parsed into.
                defaultCallBack.onSuccess(ResponseHelper.parse(LeaveMessageResponse.class, api.getLeaveMessageListByUser(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
