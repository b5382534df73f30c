/*
 * Follows the common subscribe-logic pattern: typed params come from getCommonParams and a user
 * API proxy from RetrofitManager. The comment-list endpoint is fed with params.getMapNotNull(),
 * and ResponseHelper.parse turns the reply into the result for defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.RequestMCommentListParams;
import com.dravator.basic.dao.model.response.subscribe.MediaCommentResult;

/**
 * Fetches one page of a media account content's comments and replies with the MediaCommentResult.
 */
public class MCommentListLogic extends BaseLogic {

    public MCommentListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        final RequestMCommentListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(MediaCommentResult.class, api.getMediaCommentList(params.getMapNotNull())));
            } catch (Exception e) {
                // Any exception raised inside the try ends here, including one thrown by onSuccess
                // itself, so the caller sees it only through onError.
                defaultCallBack.onError(e);
            }
        });
    }
}
