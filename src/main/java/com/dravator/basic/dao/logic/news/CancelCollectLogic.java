/*
 * Reads the CancelCollectParams from the bundle given to BaseLogic. Inside a task fired through
 * BaseLogic, it calls deleteCollect with the getMapNotNull map. ResponseHelper parses the reply
 * into a NewsCollectBean for defaultCallBack.onSuccess; any exception goes to onError.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;

/**
 * Removes a piece of content from the user's favourites and replies with the NewsCollectBean.
 */
public class CancelCollectLogic extends BaseLogic {

    public CancelCollectLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final CancelCollectParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                // This mirrors AddCollectLogic with the same result type, and only the endpoint
                // differs.
                defaultCallBack.onSuccess(ResponseHelper.parse(NewsCollectBean.class, RetrofitManager.getInstance().create(NewsApiService.class).deleteCollect(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
