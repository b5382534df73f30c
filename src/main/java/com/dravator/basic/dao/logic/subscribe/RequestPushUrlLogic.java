/*
 * Obtains a push address by calling getPushUrl with the RequestPushUrlParams map inside the
 * fireConcurrenceTask lambda. The GetPushUrlResult from ResponseHelper.parse, or the caught
 * exception, is forwarded to defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.RequestPushUrlParams;
import com.dravator.basic.dao.model.response.subscribe.GetPushUrlResult;

/**
 * Fetches the push address for a media account's live and replies with the GetPushUrlResult.
 */
public class RequestPushUrlLogic extends BaseLogic {

    public RequestPushUrlLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // The params are decoded before the task is fired and captured as final. An error at this
        // step propagates out of invokeLogic and never reaches defaultCallBack.
        final RequestPushUrlParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(GetPushUrlResult.class, api.getPushUrl(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
