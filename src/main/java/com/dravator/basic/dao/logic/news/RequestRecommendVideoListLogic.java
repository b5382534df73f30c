/*
 * Picks one of two recommendation endpoints from AppFeatureConfig each time it runs and executes
 * the chosen Retrofit call inside fireConcurrenceTask with the map from RecommendVideoListParam.
 * It reports the parseNewsContent result or any Exception through defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.RecommendVideoListParam;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches one page of recommended short videos (from the second video API when the app config says 2) and replies with a NewsContentResult.
 */
public class RequestRecommendVideoListLogic extends BaseLogic {

    public RequestRecommendVideoListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final RecommendVideoListParam params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // The config is read inside the task, so a change applies to the next request;
                // only the value 2 selects getVideoList2, and any other value, such as 0 or 1,
                // uses getVideoList.
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent((AppFeatureConfig.getShortVideoListRecommendApi() == 2 ? api.getVideoList2(params.getMapNotNull()) : api.getVideoList(params.getMapNotNull())).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
