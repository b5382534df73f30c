/*
 * Builds the feedback fields from the params and drops the "files" entry. It then posts the fields
 * as a plain request, or, when file paths are present, wraps each path in a File and sends fields
 * and files together as one multipart body. The parsed CommonResponse or any exception goes to
 * defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RequestBuilder2;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.FeedBackParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sends the user's feedback and replies with the server's CommonResponse: as a form, or as a
 * multipart body when pictures go with it.
 */
public class FeedBackLogic extends BaseLogic {

    public FeedBackLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final FeedBackParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ApiService api = RetrofitManager.getInstance().create(ApiService.class);
                HashMap<String, String> fields = params.getMapNotNull();
                // The paths travel as file parts, not as a text field, so the key is removed
                // before either branch uses the map.
                fields.remove("files");
                // A null list and an empty list both take the plain path, so no multipart body is
                // built without files.
                if (params.getFiles() == null || params.getFiles().isEmpty()) {
                    defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class, api.feedback(fields)));
                } else {
                    List<File> files = new ArrayList<>();
                    // For example, paths "a.jpg" and "b.jpg" become two File objects under the
                    // single "files" part key. Nothing here checks that the files exist.
                    for (String path : params.getFiles()) {
                        files.add(new File(path));
                    }
                    HashMap<String, Object> parts = new HashMap<>();
                    parts.put("files", files);
                    defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class,
                            api.feedbackWithFiles(RequestBuilder2.buildMultipartBody(fields, parts))));
                }
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
