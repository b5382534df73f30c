/*
 * Sends the ids from IdsParam in one batch request through getStatisticsCountBatch. It maps the
 * reply to a NewsPropertiesResult with ResponseHelper.parse inside fireConcurrenceTask and reports
 * the result or any Exception through defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.IdsParam;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;

/**
 * Fetches the read, praise and comment counts of the contents whose ids are given and replies with the NewsPropertiesResult.
 */
public class RequestNewsPropertiesLogic extends BaseLogic {

    public RequestNewsPropertiesLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final IdsParam params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // All ids travel in one call, so many counts cost one round trip; an empty id list
                // is not checked here before the request.
                defaultCallBack.onSuccess(ResponseHelper.parse(NewsPropertiesResult.class, api.getStatisticsCountBatch(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
