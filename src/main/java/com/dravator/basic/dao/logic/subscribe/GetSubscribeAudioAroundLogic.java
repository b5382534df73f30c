/*
 * Reads the typed request parameters, then inside a task given to fireConcurrenceTask builds the
 * user API from the shared RetrofitManager and runs the around-audio request. NewsResponseParser
 * turns the raw response into news content, and the result is reported through defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches a media account's audios around one and replies with a NewsContentResult.
 */
public class GetSubscribeAudioAroundLogic extends BaseLogic {

    public GetSubscribeAudioAroundLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // This is read before the task is fired, so a failure here escapes invokeLogic instead of
        // reaching onError. The variable is final because the lambda captures it.
        final GetSubscribeAudioAroundParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getSubscribeAudioAround(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
