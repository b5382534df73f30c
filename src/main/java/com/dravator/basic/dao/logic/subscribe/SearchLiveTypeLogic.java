/*
 * Runs searchLiveType with the SearchLiveTypeParams map inside the task given to
 * fireConcurrenceTask and executes the call. The raw response goes to
 * NewsResponseParser.parseNewsContent before the result is reported through defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.SearchLiveTypeParams;
import com.dravator.basic.dao.utils.NewsResponseParser;

/**
 * Fetches one page of a media account's lives of one type and replies with a NewsContentResult.
 */
public class SearchLiveTypeLogic extends BaseLogic {

    public SearchLiveTypeLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final SearchLiveTypeParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // Unlike the ResponseHelper-based logics, execute() is called here, and the
                // executed response, not the call, goes to the parser.
                defaultCallBack.onSuccess(NewsResponseParser.parseNewsContent(api.searchLiveType(params.getMapNotNull()).execute()));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
