/*
 * Runs getNewsBySiteCode with the query map from GetNewsBySiteCodeParams. The blocking execute and
 * the parsing by NewsResponseParser.parseNewsContent happen inside the task given to
 * fireConcurrenceTask, and the result or the Exception goes to defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches one page of another site's shared channel and replies with the NewsContentResult.
 */
public class GetNewsBySiteCodeLogic extends BaseLogic {

    public GetNewsBySiteCodeLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Read before the task is handed to fireConcurrenceTask and captured by the lambda; if it
        // were null, the NullPointerException would only arise inside the try and reach onError.
        final GetNewsBySiteCodeParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getNewsBySiteCode(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
