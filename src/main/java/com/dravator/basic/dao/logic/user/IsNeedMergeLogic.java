/*
 * Sends IsNeedMergeParams to ApiService.isNeedMerge inside a fired task and reports the parsed
 * IsNeedMergeResult, or the caught exception, through defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ApiService;
import app.network.ResponseHelper;
import com.dravator.basic.dao.model.response.user.IsNeedMergeResult;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.IsNeedMergeParams;

/**
 * Asks whether a phone number already belongs to an account and replies with the server's
 * IsNeedMergeResult.
 */
public class IsNeedMergeLogic extends BaseLogic {

    public IsNeedMergeLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // Captured by the lambda, so the variable must stay effectively final.
        final IsNeedMergeParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ApiService api = RetrofitManager.getInstance().create(ApiService.class);
                // The answer is taken from the parsed IsNeedMergeResult as-is, and nothing here
                // acts on it.
                defaultCallBack.onSuccess(ResponseHelper.parse(IsNeedMergeResult.class, api.isNeedMerge(params.getMapNotNull())));
            } catch (Exception e) {
                // onError receives every failure, including one thrown from onSuccess.
                defaultCallBack.onError(e);
            }
        });
    }
}
