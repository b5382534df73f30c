package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RequestBuilder2;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.ApplyMediaParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Applies for a media account (its fields, and its ID-card pictures sent as files) and replies
 * with the server's CommonResponse.
 */
public class ApplyMediaLogic extends BaseLogic {

    public ApplyMediaLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final ApplyMediaParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class, api.applyMedia(multipart(params))));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }

    /** The application as a multipart body: its fields, and the pictures its files name as the files "files". */
    static RequestBody multipart(ApplyMediaParams params) {
        List<File> pictures = new ArrayList<>();
        for (String path : params.getFiles()) {
            pictures.add(new File(path));
        }
        HashMap<String, Object> files = new HashMap<>();
        files.put("files", pictures);
        return RequestBuilder2.buildMultipartBody(params.getMapNotNull(), files);
    }
}
