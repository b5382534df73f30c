/*
 * Reads the user sign parameters and, inside a fired task, posts them to the news service's live
 * user config endpoint, reporting the parsed NewsLiveUserSigBean or the error.
 */
package com.dravator.basic.dao.logic.rtf;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.LiveUserSignParams;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;

/**
 * Fetches the user's chat signature for a radio/TV live and replies with the NewsLiveUserSigBean.
 */
public class GetRftImUserSignLogic extends BaseLogic {

    public GetRftImUserSignLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Read before fireConcurrenceTask, on the thread that calls invokeLogic, so the lambda
        // captures this one object.
        final LiveUserSignParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(NewsLiveUserSigBean.class, api.postLiveUserConfig(params.getMapNotNull())));
            } catch (Exception e) {
                // Any exception from the post or the parsing is reported through onError instead.
                defaultCallBack.onError(e);
            }
        });
    }
}
