package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.manager.LocalDataKeys;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.news.PraisedCollectedResponse;

import app.network.NewsApiService;
import app.network.ResponseHelper;

/**
 * Fetches what the user has praised and collected and replies with the PraisedCollectedResponse;
 * a successful answer is marked as fetched (LocalDataKeys.PRAISED_COLLECTED_NEWS), so it is not
 * asked for again until the flag is cleared.
 */
public class GetPraisedCollectedNewsLogic extends BaseLogic {

    public GetPraisedCollectedNewsLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final CommonParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                PraisedCollectedResponse response = ResponseHelper.parse(PraisedCollectedResponse.class, api.getPraisesAndCollect(params.getMapNotNull()));
                if (response.isSuccess()) {
                    new LocalDataManager(context).saveCachedFlag(LocalDataKeys.PRAISED_COLLECTED_NEWS);
                }
                defaultCallBack.onSuccess(response);
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
