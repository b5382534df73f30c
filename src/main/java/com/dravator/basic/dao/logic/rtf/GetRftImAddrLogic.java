/*
 * Reads the live's parameters and, inside a fired task, asks the news service for the chat
 * address, reporting the parsed ALImAddrResponse or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.rtf;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.LiveImAddrParams;
import com.dravator.basic.dao.model.response.allive.ALImAddrResponse;

/**
 * Fetches the chat (IM) address of a radio/TV live and replies with the ALImAddrResponse.
 */
public class GetRftImAddrLogic extends BaseLogic {

    public GetRftImAddrLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final LiveImAddrParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // getImRequestAddress goes through NewsApiService, unlike the channel info and
                // list logics, which use VodApiService.
                defaultCallBack.onSuccess(ResponseHelper.parse(ALImAddrResponse.class, api.getImRequestAddress(params.getMapNotNull())));
            } catch (Exception e) {
                // Failures of the call or the parsing arrive here as an error reply.
                defaultCallBack.onError(e);
            }
        });
    }
}
