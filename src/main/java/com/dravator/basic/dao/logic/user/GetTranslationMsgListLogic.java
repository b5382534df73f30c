/*
 * Sends UserPhoneListParams to ApiService.getTranslatorMsgList inside a fired task and passes the
 * parsed TranslationMsgListResult, or any exception, to defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ApiService;
import app.network.ResponseHelper;
import com.dravator.basic.dao.model.response.user.TranslationMsgListResult;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.UserPhoneListParams;

/**
 * Fetches a page of the translation service's messages to a phone number and replies with the
 * server's TranslationMsgListResult.
 */
public class GetTranslationMsgListLogic extends BaseLogic {

    public GetTranslationMsgListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // The phone number and paging values travel only inside this params object, and none are
        // added here.
        final UserPhoneListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ApiService api = RetrofitManager.getInstance().create(ApiService.class);
                // The service method is named getTranslatorMsgList, while the class and result
                // type say Translation.
                defaultCallBack.onSuccess(ResponseHelper.parse(TranslationMsgListResult.class, api.getTranslatorMsgList(params.getMapNotNull())));
            } catch (Exception e) {
                // Any Exception from the request or from parsing is reported instead of escaping
                // the task.
                defaultCallBack.onError(e);
            }
        });
    }
}
