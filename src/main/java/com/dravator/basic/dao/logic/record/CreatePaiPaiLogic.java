/*
 * Builds a multipart upload from the typed parameters and one file, sends it inside a fired task,
 * and reports the parsed response or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.record;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RequestBuilder2;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.model.params.alrecord.CreatePaipaiParams;
import com.dravator.basic.dao.model.response.alrecord.CreatPaipaiResponse;

import java.io.File;
import java.util.HashMap;

import app.network.ResponseHelper;
import app.network.UserApiService;

/**
 * Uploads a picked short clip with its title and description (a multipart body) and replies with
 * the CreatPaipaiResponse that holds the clip as the server keeps it, not yet published.
 */
public class CreatePaiPaiLogic extends BaseLogic {

    public CreatePaiPaiLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final CreatePaipaiParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                HashMap<String, Object> files = new HashMap<>();
                // The picked path is wrapped under the part key "file", so there is one clip per
                // request. new File does not check that the path exists, and a null path throws
                // here and becomes the error reply.
                files.put("file", new File(params.getFile()));
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // The plain fields from getMapNotNull and the file map go into one multipart body
                // for createPaipai.
                defaultCallBack.onSuccess(ResponseHelper.parse(CreatPaipaiResponse.class,
                        api.createPaipai(RequestBuilder2.buildMultipartBody(params.getMapNotNull(), files))));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
