/*
 * Reads the channel parameters and, inside a fired task, calls the VOD service's live info
 * endpoint, reporting the parsed RTFLiveInfoResult or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.rtf;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.VodApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.rft.RTFLiveInfoParams;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;

/**
 * Fetches one radio/TV live channel and replies with the RTFLiveInfoResult.
 */
public class RequestRTFLiveInfoLogic extends BaseLogic {

    public RequestRTFLiveInfoLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final RTFLiveInfoParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                // A service proxy is created from the RetrofitManager instance on each run rather
                // than kept in a field.
                VodApiService api = RetrofitManager.getInstance().create(VodApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(RTFLiveInfoResult.class, api.getRTFLiveInfo(params.getMapNotNull())));
            } catch (Exception e) {
                // Errors from creating the service, calling or parsing all become the error reply.
                defaultCallBack.onError(e);
            }
        });
    }
}
