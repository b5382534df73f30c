/*
 * Calls the user API's readAudit endpoint with the ReadAuditParams map inside the
 * fireConcurrenceTask lambda. The parsed ReadAuditResponse, or the caught exception, is forwarded
 * to defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.ReadAuditParams;
import com.dravator.basic.dao.model.response.subscribe.ReadAuditResponse;

/**
 * Marks an application's audit result as read and replies with the ReadAuditResponse.
 */
public class ReadAuditLogic extends BaseLogic {

    public ReadAuditLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final ReadAuditParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // Proxy creation, the call and the parsing share one try, so a failure at any of
                // the three steps ends in onError instead of onSuccess.
                defaultCallBack.onSuccess(ResponseHelper.parse(ReadAuditResponse.class, api.readAudit(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
