/*
 * Reads the upload params, then inside the task given to fireConcurrenceTask builds a multipart
 * body from their fields plus one file part, posts it through UserApiService.uploadMissive, and
 * hands the parsed result or any exception to defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RequestBuilder2;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.UploadMissiveParams;
import com.dravator.basic.dao.model.response.subscribe.UploadMediaIconUrlResponse;

import java.util.Map;

/**
 * Uploads a letter of introduction and replies with the UploadMediaIconUrlResponse.
 */
public class UploadMissiveLogic extends BaseLogic {

    public UploadMissiveLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Read once before the task fires; the lambda can capture it only because the variable is
        // final.
        final UploadMissiveParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // Map.of rejects a null value with a NullPointerException, so params without a
                // file end in onError and nothing is uploaded.
                defaultCallBack.onSuccess(ResponseHelper.parse(UploadMediaIconUrlResponse.class, api.uploadMissive(RequestBuilder2.buildMultipartBody(params.getMapNotNull(), Map.of("file", params.getFile())))));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
