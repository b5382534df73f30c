/*
 * Reads the common parameters and, inside a fired task, calls getMissiveUrl, reporting the parsed
 * UploadMediaIconUrlResponse or the error through defaultCallBack.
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
import com.dravator.basic.dao.model.response.subscribe.UploadMediaIconUrlResponse;

/**
 * Fetches the address of the uploaded letter of introduction and replies with the UploadMediaIconUrlResponse.
 */
public class GetMissiveUrlLogic extends BaseLogic {

    public GetMissiveUrlLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // CommonParams is taken before the task is fired, on the thread that calls invokeLogic.
        final CommonParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // ResponseHelper.parse types the reply from the UploadMediaIconUrlResponse class
                // given with the call.
                defaultCallBack.onSuccess(ResponseHelper.parse(UploadMediaIconUrlResponse.class, api.getMissiveUrl(params.getMapNotNull())));
            } catch (Exception e) {
                // Errors from the call or the parsing come back through onError.
                defaultCallBack.onError(e);
            }
        });
    }
}
