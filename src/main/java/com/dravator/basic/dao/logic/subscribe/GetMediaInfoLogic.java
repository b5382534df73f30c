/*
 * Reads the id parameters and, inside a fired task, calls getMediaInfo, reporting the parsed
 * MediaBean or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.GetMediaInfoParams;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

/**
 * Fetches a media account by its id and replies with the MediaBean.
 */
public class GetMediaInfoLogic extends BaseLogic {

    public GetMediaInfoLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Read before fireConcurrenceTask on the thread that calls invokeLogic, so the lambda uses
        // this one captured object.
        final GetMediaInfoParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(MediaBean.class, api.getMediaInfo(params.getMapNotNull())));
            } catch (Exception e) {
                // Failures of the service creation, the call or the parsing become the error
                // reply.
                defaultCallBack.onError(e);
            }
        });
    }
}
