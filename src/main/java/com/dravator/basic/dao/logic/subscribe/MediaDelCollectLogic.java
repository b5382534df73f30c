/*
 * Removes a collected media content through the user API's mediaDelCollect endpoint. The parsed
 * CommonResponse, or the exception, is forwarded to defaultCallBack, and the request runs inside
 * the task handed to fireConcurrenceTask.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;

/**
 * Takes a media account's content out of the favourites and replies with the server's CommonResponse.
 */
public class MediaDelCollectLogic extends BaseLogic {

    public MediaDelCollectLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // MediaAddCollectLogic reads the same MediaAddCollectParams type, so adding and removing a
        // collect take the same parameter shape.
        final MediaAddCollectParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class, api.mediaDelCollect(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
