/*
 * Sends the topic params' map to NewsApiService.getTopicDetailJson inside a fired task and
 * delivers the parsed TopicDetailJsonResponse or the caught exception through defaultCallBack.
 */
package com.dravator.basic.dao.logic.topic;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.topic.TopicArticleParams;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;

/**
 * Fetches a topic with its channels and articles and replies with the TopicDetailJsonResponse.
 */
public class RequestTopicDetailJsonLogic extends BaseLogic {

    public RequestTopicDetailJsonLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // The declared type fixes how getCommonParams' result is used, so the bundle must carry
        // topic article params for this logic.
        final TopicArticleParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // The call goes through NewsApiService, not the user service, and ResponseHelper
                // maps the reply onto the response class.
                defaultCallBack.onSuccess(ResponseHelper.parse(TopicDetailJsonResponse.class, api.getTopicDetailJson(params.getMapNotNull())));
            } catch (Exception e) {
                // Errors from any step are reported here and nothing is retried.
                defaultCallBack.onError(e);
            }
        });
    }
}
