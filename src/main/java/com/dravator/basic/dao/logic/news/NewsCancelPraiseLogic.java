/*
 * Sends deleteContentPraise with the map from NewsAddPraiseParams. Inside fireConcurrenceTask the
 * response is parsed into a NewsPraiseBean by ResponseHelper.parse and reported through
 * defaultCallBack, while any Exception goes to onError.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;

/**
 * Takes back the praise of a piece of content and replies with the NewsPraiseBean.
 */
public class NewsCancelPraiseLogic extends BaseLogic {

    public NewsCancelPraiseLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // The add-praise params class is reused here, so changing its fields also changes what
        // NewsAddPraiseLogic sends.
        final NewsAddPraiseParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                defaultCallBack.onSuccess(ResponseHelper.parse(NewsPraiseBean.class, RetrofitManager.getInstance().create(NewsApiService.class).deleteContentPraise(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
