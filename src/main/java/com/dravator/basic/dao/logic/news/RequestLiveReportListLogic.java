/*
 * Requests the report list via getLiveReportList with the map from LiveReportParams and turns the
 * reply into a LiveReportListResult with ResponseHelper.parse in the task given to
 * fireConcurrenceTask. It reports the result or the Exception through defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.live.LiveReportParams;
import com.dravator.basic.dao.model.response.live.LiveReportListResult;

/**
 * Fetches one page of a live's reports and replies with the LiveReportListResult.
 */
public class RequestLiveReportListLogic extends BaseLogic {

    public RequestLiveReportListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final LiveReportParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // ResponseHelper.parse receives the endpoint value directly, so there is no
                // execute or HTTP status check in this class.
                defaultCallBack.onSuccess(ResponseHelper.parse(LiveReportListResult.class, api.getLiveReportList(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
