/*
 * Fetches question details through the user API's queryQuestionDetail endpoint, fed with the map
 * from QueryQuestionDetailParams, and returns the ResponseHelper.parse result through
 * defaultCallBack. The params are read before the task starts, and the request runs inside it.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.QueryQuestionDetailParams;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;

/**
 * Fetches a question to a media account with its answer and replies with the QueryQuestionDetailResponse.
 */
public class QueryQuestionDetailLogic extends BaseLogic {

    public QueryQuestionDetailLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final QueryQuestionDetailParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // The class literal tells ResponseHelper.parse which type to produce, so changing
                // it here changes what onSuccess delivers to callers.
                defaultCallBack.onSuccess(ResponseHelper.parse(QueryQuestionDetailResponse.class, api.queryQuestionDetail(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
