/*
 * Reads the GetArticlesTxtInfoParams from the bundle given to BaseLogic. Inside a task fired
 * through BaseLogic, it sends them as the getMapNotNull map to getArticlesTxtInfo. ResponseHelper
 * parses the reply into a GetArticlesTxtInfoResponse for defaultCallBack.onSuccess; any exception
 * goes to onError.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.GetArticlesTxtInfoParams;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;

/**
 * Fetches the text (read-aloud) info of articles and replies with the GetArticlesTxtInfoResponse.
 */
public class GetArticlesTxtInfoLogic extends BaseLogic {

    public GetArticlesTxtInfoLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final GetArticlesTxtInfoParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                // The API is created, called and parsed in one expression, so a failure at any of
                // the three steps ends up in the catch below.
                defaultCallBack.onSuccess(ResponseHelper.parse(GetArticlesTxtInfoResponse.class, RetrofitManager.getInstance().create(NewsApiService.class).getArticlesTxtInfo(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
