/*
 * Reads the ids parameter and, inside a fired task, calls deletePaipai, reporting the parsed
 * CommonResponse or the error through defaultCallBack.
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
import com.dravator.basic.dao.model.params.IdsParam;

/**
 * Deletes the user's short clips whose ids are given and replies with the server's CommonResponse.
 */
public class DeletePaiPaiLogic extends BaseLogic {

    public DeletePaiPaiLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // The ids travel in whatever map getMapNotNull builds from IdsParam; this logic does not
        // inspect them.
        final IdsParam params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class, api.deletePaipai(params.getMapNotNull())));
            } catch (Exception e) {
                // Any exception from the call or the parsing skips onSuccess and is reported
                // through onError.
                defaultCallBack.onError(e);
            }
        });
    }
}
