/*
 * Runs one request-and-reply cycle. The constructor hands the context, callback list and bundle to
 * BaseLogic, and invokeLogic reads the typed FinishLiveParams from it. A task fired through
 * BaseLogic then builds the news API, sends the params as the map from getMapNotNull, and reports
 * the parsed answer or any thrown exception to defaultCallBack.
 */
package com.dravator.basic.dao.logic.allive;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.allive.FinishLiveParams;

/**
 * Ends the live pushed from the app and replies with the server's CommonResponse.
 */
public class FinishLivelLogic extends BaseLogic {

    public FinishLivelLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Read before the task is fired, so an exception here is not caught by the try below.
        final FinishLiveParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class, api.finishLive(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
