/*
 * Reads the AddCommentParams from the bundle given to BaseLogic. Inside a task fired through
 * BaseLogic, it builds the news API and posts the getMapNotNull map to addContentComment.
 * ResponseHelper parses the reply into an AddCommentResponse for defaultCallBack.onSuccess; any
 * exception goes to onError.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.response.news.AddCommentResponse;

/**
 * Comments on a piece of content and replies with the AddCommentResponse.
 */
public class AddCommentLogic extends BaseLogic {

    public AddCommentLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final AddCommentParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                // Comments on a live go through AddLiveCommentLogic and postLiveComment instead,
                // and that reply is parsed into a CommonResponse.
                defaultCallBack.onSuccess(ResponseHelper.parse(AddCommentResponse.class, api.addContentComment(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
