/*
 * Reads the shot's parameters and, inside a fired task, calls getShotDetail, reporting the parsed
 * ShotBean or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.shot;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.shot.ShotDetailsParams;
import com.dravator.basic.dao.model.response.shot.ShotBean;

/**
 * Fetches one reader's shot and replies with the ShotBean.
 */
public class RequestShotDetailsLogic extends BaseLogic {

    public RequestShotDetailsLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final ShotDetailsParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // ResponseHelper.parse receives the ShotBean class along with the call and types
                // the reply from it.
                defaultCallBack.onSuccess(ResponseHelper.parse(ShotBean.class, api.getShotDetail(params.getMapNotNull())));
            } catch (Exception e) {
                // Any exception, from the call or the parsing, is passed to onError and onSuccess
                // is skipped.
                defaultCallBack.onError(e);
            }
        });
    }
}
