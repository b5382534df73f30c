/*
 * Requests live program data through getChannelLivingProgram with the map from
 * NewsLiveProgramParams and parses the reply into a NewsLiveProgramResponse with
 * ResponseHelper.parse. The work runs in the task given to fireConcurrenceTask and ends in
 * defaultCallBack.onSuccess or, on an Exception, onError.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;

/**
 * Fetches the programs now on air in the given radio/TV channels and replies with the NewsLiveProgramResponse.
 */
public class NewsLiveProgramLogic extends BaseLogic {

    public NewsLiveProgramLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final NewsLiveProgramParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // No execute appears here; the value from getChannelLivingProgram goes straight to
                // ResponseHelper.parse together with the target class, and whatever that throws is
                // caught below.
                defaultCallBack.onSuccess(ResponseHelper.parse(NewsLiveProgramResponse.class, api.getChannelLivingProgram(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
