/*
 * Loads comments through getCommentList using the query map from CommentListParams. The request
 * and the mapping to CommentListResult by ResponseHelper.parse run inside fireConcurrenceTask, and
 * the result or any Exception is reported through defaultCallBack.
 */
package com.dravator.basic.dao.logic.news;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.NewsApiService;
import app.network.ResponseHelper;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.CommentListParams;
import com.dravator.basic.dao.model.response.news.CommentListResult;

/**
 * Fetches one page of a content's comments and replies with the CommentListResult.
 */
public class RequestCommentListLogic extends BaseLogic {

    public RequestCommentListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Taken once before the task is queued and captured as final, so the lambda sends the
        // values this object holds when its map is built inside the task.
        final CommentListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(CommentListResult.class, api.getCommentList(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
