/*
 * Reads the page parameters, then inside a fired task calls the user's clip list endpoint and
 * reports the parsed PaiResult or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.record;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.alrecord.GetMyPaipaiParams;
import com.dravator.basic.dao.model.response.subscribe.PaiResult;

/**
 * Fetches one page of the user's own short clips and replies with the PaiResult.
 */
public class GetMyPaipaiListLogic extends BaseLogic {

    public GetMyPaipaiListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Read on the thread that calls invokeLogic, before the task is fired, so the lambda uses
        // this captured object.
        final GetMyPaipaiParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(PaiResult.class, api.getMyPaipaiList(params.getMapNotNull())));
            } catch (Exception e) {
                // Any exception from the call or from parsing replaces the success reply with an
                // error reply.
                defaultCallBack.onError(e);
            }
        });
    }
}
