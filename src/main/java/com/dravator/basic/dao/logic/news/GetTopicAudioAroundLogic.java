/*
 * Calls getTopicAudioContents with the map from GetTopicAudioAroundParams and runs that Retrofit
 * call with execute inside the fireConcurrenceTask lambda. It then reports the result of
 * NewsResponseParser.parseNewsContent through defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

import app.network.NewsApiService;

/**
 * Fetches the audios of a topic around the one playing and replies with a NewsContentResult.
 */
public class GetTopicAudioAroundLogic extends BaseLogic {

    public GetTopicAudioAroundLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final GetTopicAudioAroundParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // execute blocks until the HTTP exchange finishes, so the parse and onSuccess run
                // only after the response has arrived; an IOException from it is caught below.
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getTopicAudioContents(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
