/*
 * Sends ExamListParams to ExamApi.getExamList inside a fired task and hands the parsed
 * ExamListBean, or any exception, to defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.model.params.user.ExamListParams;
import com.dravator.basic.dao.model.response.user.ExamListBean;

import app.network.ExamApi;
import app.network.ResponseHelper;

/**
 * Fetches the quizzes of one kind, a page at a time, and replies with the ExamListBean.
 */
public class RequestExamListLogic extends BaseLogic {

    public RequestExamListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // RequestQuestionAndAnswerLogic reads the same ExamListParams type, but calls a different
        // endpoint with a different result type.
        final ExamListParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ExamApi api = RetrofitManager.getInstance().create(ExamApi.class);
                // The kind and page requested come only from the params map, and nothing here adds
                // them.
                defaultCallBack.onSuccess(ResponseHelper.parse(ExamListBean.class, api.getExamList(params.getMapNotNull())));
            } catch (Exception e) {
                // All failures, including parse errors, reach the callback here.
                defaultCallBack.onError(e);
            }
        });
    }
}
