/*
 * Sends one search request through the searchContentV3 endpoint and reports the outcome. The
 * params are read before the task is queued with fireConcurrenceTask; inside it the Retrofit call
 * runs synchronously with execute, and NewsResponseParser.parseNewsContent parses the reply.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Searches the contents by keyword (the third search API) and replies with a NewsContentResult.
 */
public class GetChannelAllContentsV3Logic extends BaseLogic {

    public GetChannelAllContentsV3Logic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final GetChannelAllContentsParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.searchContentV3(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                // If building the params map, sending the request or parsing throws, the Exception
                // goes to onError, so a failed search reaches the caller as an error rather than
                // through onSuccess.
                defaultCallBack.onError(e);
            }
        });
    }
}
