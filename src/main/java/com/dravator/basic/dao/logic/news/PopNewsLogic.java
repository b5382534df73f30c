/*
 * Downloads a file from a full URL given by PopNewsParams.getJsonUrl through
 * getDynamicUrlBodyCall. It runs the call with execute inside fireConcurrenceTask and reports what
 * NewsResponseParser.parsePopNews makes of it, or the Exception, through defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.PopNewsParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches a pop-up news file and replies with the PopNewsBean.
 */
public class PopNewsLogic extends BaseLogic {

    public PopNewsLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final PopNewsParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // No query map is sent here; the whole address comes from getJsonUrl, and the
                // reply is parsed with parsePopNews rather than parseNewsContent.
                defaultCallBack.onSuccess(NewsResponseParser.parsePopNews(api.getDynamicUrlBodyCall(params.getJsonUrl()).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
