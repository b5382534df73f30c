/*
 * Fetches the hot list through getHotContentListWithLabel, which returns an RxJava stream here
 * rather than a Retrofit Call. It waits on that stream inside fireConcurrenceTask and passes the
 * parseNewsContent result or the Exception to defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.model.params.BaseListParam;
import com.dravator.basic.dao.utils.NewsResponseParser;

import app.network.NewsApiService;

/**
 * Fetches one page of the hot news list and replies with the NewsContentResult.
 */
public class RequestHotNewsListLogic extends BaseLogic {

    public RequestHotNewsListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final BaseListParam params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // blockingFirst blocks until the first item; an error from the stream is rethrown
                // and an empty stream throws NoSuchElementException, and both are caught below.
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getHotContentListWithLabel(params.getMapNotNull()).blockingFirst()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
