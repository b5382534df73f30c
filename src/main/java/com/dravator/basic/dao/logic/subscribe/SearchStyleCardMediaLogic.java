/*
 * Calls the news API's getStyleCardContentList, not the user API, with the SearchMediaItemParams
 * map inside the fireConcurrenceTask lambda and executes it. The response is converted with
 * NewsResponseParser.parseNewsContent for defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

import app.network.NewsApiService;

/**
 * Fetches a page of a style card's media accounts (for a keyword) and replies with them as a
 * NewsContentResult.
 */
public class SearchStyleCardMediaLogic extends BaseLogic {

    public SearchStyleCardMediaLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final SearchMediaItemParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                // NewsApiService is created from the same RetrofitManager singleton as the user
                // API proxies in the sibling logics; only the service interface differs.
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getStyleCardContentList(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
