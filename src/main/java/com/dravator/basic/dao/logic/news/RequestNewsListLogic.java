/*
 * Chooses between two sources for the same list. When isRequestJson is true it fetches the file at
 * getJsonPath through getDynamicUrlBodyCall, otherwise it calls getContentListCall with the query
 * map. Either Call runs with execute in fireConcurrenceTask and is parsed by parseNewsContent for
 * defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches one page of a news list (from its published file when the params ask for it) and replies with the NewsContentResult.
 */
public class RequestNewsListLogic extends BaseLogic {

    public RequestNewsListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final NewsContentListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // In the file branch getMapNotNull is never called, so query values in the params
                // have no effect there; both branches are read by the same parser.
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent((params.isRequestJson() ? api.getDynamicUrlBodyCall(params.getJsonPath()) : api.getContentListCall(params.getMapNotNull())).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
