/*
 * Submits changes to a media application, decoding ApplyMediaParams first. Inside the
 * fireConcurrenceTask lambda, ApplyMediaLogic's static multipart helper produces the request body,
 * which is sent to modifyApplyMedia and parsed into a CommonResponse for defaultCallBack.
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
import com.dravator.basic.dao.model.params.subscribe.ApplyMediaParams;

/**
 * Changes a media account application (sent as {@link ApplyMediaLogic} sends one) and replies with the server's CommonResponse.
 */
public class ModifyApplyMediaLogic extends BaseLogic {

    public ModifyApplyMediaLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final ApplyMediaParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // Unlike the map-based calls, the whole params object goes to
                // ApplyMediaLogic.multipart, so any change to that helper alters this request as
                // well.
                defaultCallBack.onSuccess(ResponseHelper.parse(CommonResponse.class, api.modifyApplyMedia(ApplyMediaLogic.multipart(params))));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
