/*
 * Calls getShortVideoList using the map from ShortVideoParams and converts the reply into a
 * ShortVideoBindDataResult with ResponseHelper.parse in the task given to fireConcurrenceTask. It
 * passes the result or any Exception to defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.ShortVideoParams;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;

/**
 * Fetches the data bound to a short video and replies with the ShortVideoBindDataResult.
 */
public class RequestShortVideoBindDataLogic extends BaseLogic {

    public RequestShortVideoBindDataLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final ShortVideoParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // The reply is mapped by ResponseHelper.parse into ShortVideoBindDataResult rather
                // than through NewsResponseParser, and no execute call is made here.
                defaultCallBack.onSuccess(ResponseHelper.parse(ShortVideoBindDataResult.class, api.getShortVideoList(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
