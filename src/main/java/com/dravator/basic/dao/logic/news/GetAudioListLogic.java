/*
 * Reads the GetAudioListParams from the bundle given to BaseLogic. Inside a task fired through
 * BaseLogic, it runs getAudioListBySort synchronously. It passes the whole response to
 * NewsResponseParser, which builds the same NewsContentResult type that the search and channel
 * logics produce.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.GetAudioListParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches an audio list in its sort order and replies with a NewsContentResult.
 */
public class GetAudioListLogic extends BaseLogic {

    public GetAudioListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final GetAudioListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // execute() blocks the task until the reply arrives; a network or parse exception
                // goes to onError.
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getAudioListBySort(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
