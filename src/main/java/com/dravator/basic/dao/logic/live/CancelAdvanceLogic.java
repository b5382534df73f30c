/*
 * Reads the DoAdvanceParams from the bundle given to BaseLogic. Inside a task fired through
 * BaseLogic, it builds the news API and sends the params as the getMapNotNull map. ResponseHelper
 * parses the reply into a DoAdvanceResult for defaultCallBack, and any exception goes to onError.
 */
package com.dravator.basic.dao.logic.live;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.live.DoAdvanceParams;
import com.dravator.basic.dao.model.response.live.DoAdvanceResult;

/**
 * Cancels the booking of a coming live and replies with the DoAdvanceResult.
 */
public class CancelAdvanceLogic extends BaseLogic {

    public CancelAdvanceLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final DoAdvanceParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // It shares its params and result types with DoAdvanceLogic; only the endpoint,
                // cancelLiveAdvance, differs.
                defaultCallBack.onSuccess(ResponseHelper.parse(DoAdvanceResult.class, api.cancelLiveAdvance(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
