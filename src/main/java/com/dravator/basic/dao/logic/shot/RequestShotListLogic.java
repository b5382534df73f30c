/*
 * Reads the list parameters and, inside a fired task, calls getShotList, reporting the parsed
 * ShotListResoponse or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.shot;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.shot.ListParams;
import com.dravator.basic.dao.model.response.shot.ShotListResoponse;


/**
 * Fetches one page of readers' photo posts (those matching the search key, or those of the user
 * id, when one is sent).
 */
public class RequestShotListLogic extends BaseLogic {

    public RequestShotListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // No filtering happens here: whether the posts are chosen by search key or by user id
        // depends only on what the map from getMapNotNull carries.
        final ListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(ShotListResoponse.class, api.getShotList(params.getMapNotNull())));
            } catch (Exception e) {
                // Errors from building the service, calling or parsing become the error reply.
                defaultCallBack.onError(e);
            }
        });
    }
}
