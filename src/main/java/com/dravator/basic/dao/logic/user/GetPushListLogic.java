/*
 * Sends the push-list params to ApiService.getPushMessageList inside a fired task and hands the
 * parsed PushMessageListResult or the caught exception to defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ApiService;
import app.network.ResponseHelper;
import com.dravator.basic.dao.model.response.user.PushMessageListResult;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.PushListParams;

/**
 * Fetches a page of the push messages the user received and replies with the server's
 * PushMessageListResult.
 */
public class GetPushListLogic extends BaseLogic {

    public GetPushListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // The page requested is whatever PushListParams holds, because no paging value is added
        // here.
        final PushListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ApiService api = RetrofitManager.getInstance().create(ApiService.class);
                // ResponseHelper maps the reply onto PushMessageListResult before onSuccess sees
                // it.
                defaultCallBack.onSuccess(ResponseHelper.parse(PushMessageListResult.class, api.getPushMessageList(params.getMapNotNull())));
            } catch (Exception e) {
                // An exception thrown by onSuccess itself is caught and reported here as well.
                defaultCallBack.onError(e);
            }
        });
    }
}
