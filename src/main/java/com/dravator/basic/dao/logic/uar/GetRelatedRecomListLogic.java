/*
 * Sends the related-content params to NewsApiService and, unlike the ResponseHelper-based logics
 * here, executes the call itself and lets NewsResponseParser turn the raw response into the result
 * passed to onSuccess.
 */
package com.dravator.basic.dao.logic.uar;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.RelatedContentParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches the contents related to one (the recommendations under an article) and replies with a NewsContentResult.
 */
public class GetRelatedRecomListLogic extends BaseLogic {

    public GetRelatedRecomListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final RelatedContentParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // execute() runs the Retrofit call synchronously within the task, so the response
                // is complete before parsing starts. An IOException it throws goes to onError.
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getRelatedContent(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
