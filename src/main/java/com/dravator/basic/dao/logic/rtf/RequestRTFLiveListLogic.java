/*
 * Reads the list parameters and, inside a fired task, calls the VOD service's live list endpoint,
 * reporting the parsed LiveListResult or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.rtf;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.VodApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.rft.LiveListParams;
import com.dravator.basic.dao.model.response.rtf.LiveListResult;

/**
 * Fetches the radio/TV live channels and replies with the LiveListResult.
 */
public class RequestRTFLiveListLogic extends BaseLogic {

    public RequestRTFLiveListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Taken before the task is fired, so the lambda uses this one object from getCommonParams.
        final LiveListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                VodApiService api = RetrofitManager.getInstance().create(VodApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(LiveListResult.class, api.getRTFLiveList(params.getMapNotNull())));
            } catch (Exception e) {
                // Any exception from the call or from ResponseHelper.parse skips the success reply
                // and is passed to onError.
                defaultCallBack.onError(e);
            }
        });
    }
}
