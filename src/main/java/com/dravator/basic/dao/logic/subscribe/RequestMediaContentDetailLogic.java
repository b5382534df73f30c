/*
 * Calls getMediaContentDetail with the MediaContentDetailParams map inside the fireConcurrenceTask
 * lambda and parses the reply into a MediaBean for defaultCallBack.onSuccess. Exceptions from the
 * proxy creation, the request or the parsing go to onError.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

/**
 * Fetches the media account that published a content and replies with the MediaBean.
 */
public class RequestMediaContentDetailLogic extends BaseLogic {

    public RequestMediaContentDetailLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final MediaContentDetailParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // The call object goes to ResponseHelper.parse as it is. This code never calls
                // execute() itself, so when the request actually runs is up to that helper.
                defaultCallBack.onSuccess(ResponseHelper.parse(MediaBean.class, api.getMediaContentDetail(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
