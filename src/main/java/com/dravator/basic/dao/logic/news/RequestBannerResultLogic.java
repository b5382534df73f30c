/*
 * Queries getCarouselList with the map from CarouseListParams and executes that Retrofit call
 * synchronously in the task passed to fireConcurrenceTask. It parses the reply with the same
 * NewsResponseParser.parseNewsContent used for ordinary lists and reports through defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.CarouseListParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches a channel's carousel (banner) items and replies with them as a NewsContentResult.
 */
public class RequestBannerResultLogic extends BaseLogic {

    public RequestBannerResultLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final CarouseListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getCarouselList(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                // Exceptions from execute or from the parser end here and are reported through
                // onError instead of onSuccess.
                defaultCallBack.onError(e);
            }
        });
    }
}
