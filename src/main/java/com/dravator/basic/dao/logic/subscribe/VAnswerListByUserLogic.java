/*
 * Turns AnswerParams into a request map, calls UserApiService.getAnswerListByUser inside a fired
 * task, and reports the parsed AnswerResponse or the failure to defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.AnswerParams;
import com.dravator.basic.dao.model.response.subscribe.AnswerResponse;

/**
 * Fetches one page of the answers to the user's questions and replies with the AnswerResponse.
 */
public class VAnswerListByUserLogic extends BaseLogic {

    /**
     * Passes the context, callback list and param bundle straight to BaseLogic and keeps no state
     * of its own.
     */
    public VAnswerListByUserLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final AnswerParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // The page fetched is whatever the params map holds, because nothing here adds or
                // checks paging fields. A new service proxy is created from the RetrofitManager
                // instance on every run.
                defaultCallBack.onSuccess(ResponseHelper.parse(AnswerResponse.class, api.getAnswerListByUser(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
