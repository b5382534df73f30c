/*
 * Sends one add-praise request via addLivePraise, built from LiveAddPraiseParams read before the
 * task starts. The request runs inside fireConcurrenceTask, the parsed NewsPraiseBean goes to
 * defaultCallBack.onSuccess, and any Exception goes to onError.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.LiveAddPraiseParams;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;

/**
 * Praises a live and replies with the NewsPraiseBean.
 */
public class LiveAddPraiseLogic extends BaseLogic {

    public LiveAddPraiseLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final LiveAddPraiseParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // The endpoint's return value is handed straight to ResponseHelper.parse with
                // NewsPraiseBean.class, so no execute call appears here, unlike the requests that
                // use NewsResponseParser.
                defaultCallBack.onSuccess(ResponseHelper.parse(NewsPraiseBean.class, api.addLivePraise(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
