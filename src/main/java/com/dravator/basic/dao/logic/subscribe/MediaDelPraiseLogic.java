/*
 * Removes a praise from media content. AddPraiseParams are decoded before the task, while the
 * mediaDelPraise call and its NewsPraiseBean parsing run inside the fireConcurrenceTask lambda.
 * defaultCallBack receives either the bean or the exception.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;

/**
 * Takes back the praise of a media account's content and replies with the NewsPraiseBean.
 */
public class MediaDelPraiseLogic extends BaseLogic {

    public MediaDelPraiseLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final AddPraiseParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                // The reply type is NewsPraiseBean, as in MediaAddPraiseLogic, so both praise
                // directions hand callers the same result class.
                defaultCallBack.onSuccess(ResponseHelper.parse(NewsPraiseBean.class, api.mediaDelPraise(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
