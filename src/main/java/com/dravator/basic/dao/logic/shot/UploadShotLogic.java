/*
 * Turns each picture path into a File and builds a multipart body from those files and the plain
 * fields. It sends that body inside a fired task and reports the parsed reply or the error.
 */
package com.dravator.basic.dao.logic.shot;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RequestBuilder2;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.shot.ShotSubmitParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Submits a reader's shot with its pictures (a multipart body), reporting the upload's progress,
 * and replies with the server's CommonResponse.
 */
public class UploadShotLogic extends BaseLogic {

    public UploadShotLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final ShotSubmitParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                List<File> pictures = new ArrayList<>();
                // The list keeps the order of getFiles. If getFiles returns null, a
                // NullPointerException is thrown here and ends as an error reply.
                for (String path : params.getFiles()) {
                    pictures.add(new File(path));
                }
                HashMap<String, Object> files = new HashMap<>();
                // All pictures go under the one key "files" as a list, unlike CreatePaiPaiLogic's
                // single File under "file".
                files.put("files", pictures);
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // uploadProcessCallback, inherited from BaseLogic, is passed to the body builder;
                // none of the other multipart logics here pass it.
                defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class,
                        api.submitShot(RequestBuilder2.buildMultipartBody(params.getMapNotNull(), files, uploadProcessCallback))));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
