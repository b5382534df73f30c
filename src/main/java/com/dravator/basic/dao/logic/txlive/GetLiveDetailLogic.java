/*
 * Requests a live's detail through NewsApiService.getPushLiveDetail inside a fired task and passes
 * the parsed LiveDetailResponse, or any exception, to defaultCallBack.
 */
package com.dravator.basic.dao.logic.txlive;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.txlive.GetLiveDetailParams;
import com.dravator.basic.dao.model.response.txlive.LiveDetailResponse;

/**
 * Fetches the detail of a live pushed from the app and replies with the LiveDetailResponse.
 */
public class GetLiveDetailLogic extends BaseLogic {

    /**
     * Construction only stores what BaseLogic needs, and no request is sent until invokeLogic
     * runs.
     */
    public GetLiveDetailLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final GetLiveDetailParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // The service method used is getPushLiveDetail, and the params map is sent exactly
                // as getMapNotNull returns it.
                defaultCallBack.onSuccess(ResponseHelper.parse(LiveDetailResponse.class, api.getPushLiveDetail(params.getMapNotNull())));
            } catch (Exception e) {
                // Any Exception, including a parse failure, reaches the callback here instead of
                // escaping the task.
                defaultCallBack.onError(e);
            }
        });
    }
}
