/*
 * Reads a plain CommonParams object, then inside the task given to fireConcurrenceTask calls
 * getMediaGroupList with its map. The parsed MediaGroupListResult, or any exception, is handed to
 * defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.subscribe.MediaGroupListResult;

/**
 * Fetches all media account groups and replies with the MediaGroupListResult.
 */
public class RequestMediaGroupListLogic extends BaseLogic {

    public RequestMediaGroupListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Only the generic CommonParams type is read here, unlike the coded group request, which
        // reads GetGroupListByCodeParams. Its map still goes through getMapNotNull.
        final CommonParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(MediaGroupListResult.class, api.getMediaGroupList(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
