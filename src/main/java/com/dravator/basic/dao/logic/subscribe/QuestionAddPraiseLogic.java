/*
 * Adds a praise to a question's answer, decoding QuestionPraiseParams before the task. The task
 * calls questionAddPraise with their map, parses a QuestionPraiseResponse, and reports it, or any
 * exception, through defaultCallBack.
 */
package com.dravator.basic.dao.logic.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.logic.BaseLogic;

import app.network.ResponseHelper;
import app.network.UserApiService;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.subscribe.QuestionPraiseParams;
import com.dravator.basic.dao.model.response.subscribe.QuestionPraiseResponse;

/**
 * Praises a question's answer and replies with the QuestionPraiseResponse.
 */
public class QuestionAddPraiseLogic extends BaseLogic {

    public QuestionAddPraiseLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // QuestionDelPraiseLogic reads the same QuestionPraiseParams type, so adding and removing
        // a question praise take the same fields.
        final QuestionPraiseParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                UserApiService api = RetrofitManager.getInstance().create(UserApiService.class);
                defaultCallBack.onSuccess(ResponseHelper.parse(QuestionPraiseResponse.class, api.questionAddPraise(params.getMapNotNull())));
            } catch (Exception e) {
                defaultCallBack.onError(e);
            }
        });
    }
}
