/*
 * Reads the publish parameters and, inside a fired task, sends them to publishPaipai, reporting
 * the parsed response or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.record;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.alrecord.PublishPaipaiParams;
import com.dravator.basic.dao.model.response.alrecord.CreatPaipaiResponse;

/**
 * Publishes a short clip and replies with the CreatPaipaiResponse.
 */
public class PublishPaiPaiLogic extends BaseLogic {

    public PublishPaiPaiLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final PublishPaipaiParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // The publish reply is parsed with the same CreatPaipaiResponse class that
                // CreatePaiPaiLogic uses.
                defaultCallBack.onSuccess(ResponseHelper.parse(CreatPaipaiResponse.class, api.publishPaipai(params.getMapNotNull())));
            } catch (Exception e) {
                // An exception while building the service, calling or parsing skips onSuccess and
                // is passed to onError.
                defaultCallBack.onError(e);
            }
        });
    }
}
