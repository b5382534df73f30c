/*
 * Reads the paging parameters and, inside a fired task, calls getShotCommentList, reporting the
 * parsed CommentResponse or the error through defaultCallBack.
 */
package com.dravator.basic.dao.logic.shot;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.shot.ShotCommentListParams;
import com.dravator.basic.dao.model.response.shot.CommentResponse;

/**
 * Fetches one page of a reader's shot's comments and replies with the CommentResponse.
 */
public class RequestShotCommentListLogic extends BaseLogic {

    public RequestShotCommentListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Taken before fireConcurrenceTask on the thread that calls invokeLogic, so the lambda
        // reads this captured object.
        final ShotCommentListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(CommentResponse.class, api.getShotCommentList(params.getMapNotNull())));
            } catch (Exception e) {
                // An exception from the call or the parsing replaces the success reply with an
                // error reply.
                defaultCallBack.onError(e);
            }
        });
    }
}
