/*
 * Requests the all-clips list from the user API inside the task given to fireConcurrenceTask and
 * executes it. The raw response is converted with NewsResponseParser.parseNewsContent before it is
 * handed to defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.ObtainAllPaiParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches one page of everyone's short clips and replies with a NewsContentResult.
 */
public class ObtainAllPaiLogic extends BaseLogic {

    public ObtainAllPaiLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final ObtainAllPaiParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // execute() is Retrofit's blocking call, so the request finishes on whatever
                // thread runs this task before parsing starts.
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.getAllPaipai(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
