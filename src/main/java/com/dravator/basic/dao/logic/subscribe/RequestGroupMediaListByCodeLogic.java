/*
 * Requests the media of a coded group through getGroupMediaListByCode inside the task handed to
 * fireConcurrenceTask, using the MediaItemListParams map. The SubscribeRecommendListResult from
 * ResponseHelper.parse, or the exception, is returned through defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.MediaItemListParams;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;

/**
 * Fetches a page of the media accounts of the group with a code and replies with the SubscribeRecommendListResult.
 */
public class RequestGroupMediaListByCodeLogic extends BaseLogic {

    public RequestGroupMediaListByCodeLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final MediaItemListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // SearchMediaItemLogic returns the same SubscribeRecommendListResult class, so a
                // group's media list and a keyword search reach callers in one result shape.
                defaultCallBack.onSuccess(ResponseHelper.parse(SubscribeRecommendListResult.class, api.getGroupMediaListByCode(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
