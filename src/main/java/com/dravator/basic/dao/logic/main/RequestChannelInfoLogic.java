/*
 * Reads the ChannelInfoParams from the bundle given to BaseLogic. Inside a task fired through
 * BaseLogic, it builds the channel API and sends the params as the getMapNotNull map.
 * ResponseHelper parses the reply into a ChannelInfoResponse for defaultCallBack.onSuccess; any
 * exception goes to onError.
 */
package com.dravator.basic.dao.logic.main;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ChannelApi;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.ChannelInfoParams;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;

/**
 * Fetches a channel's introduction (name, picture, list file) and replies with the ChannelInfoResponse.
 */
public class RequestChannelInfoLogic extends BaseLogic {

    public RequestChannelInfoLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final ChannelInfoParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                // The request goes through ChannelApi, not NewsApiService; it is the only logic
                // shown with numbered lines that uses that API.
                ChannelApi api = RetrofitManager.getInstance().create(ChannelApi.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(ChannelInfoResponse.class, api.getChannelInfoCall(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
