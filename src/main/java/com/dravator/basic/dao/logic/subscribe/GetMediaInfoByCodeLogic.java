/*
 * Reads the code parameters and, inside a fired task, calls getMediaInfoByCode, reporting the
 * parsed MediaBean or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.GetMediaInfoByCodeParams;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

/**
 * Fetches a media account by its code and replies with the MediaBean.
 */
public class GetMediaInfoByCodeLogic extends BaseLogic {

    public GetMediaInfoByCodeLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final GetMediaInfoByCodeParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // Replies with the same MediaBean type as GetMediaInfoLogic; the two differ only
                // in the endpoint and the parameter type.
                defaultCallBack.onSuccess(ResponseHelper.parse(MediaBean.class, api.getMediaInfoByCode(params.getMapNotNull())));
            } catch (Exception e) {
                // An exception from the call or the parsing skips onSuccess and is passed to
                // onError.
                defaultCallBack.onError(e);
            }
        });
    }
}
