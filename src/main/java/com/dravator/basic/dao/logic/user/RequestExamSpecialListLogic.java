/*
 * Sends ExamParams to ExamApi.getExamSpecialList inside a fired task and passes the parsed
 * ExamSpecialListBean, or the caught exception, to defaultCallBack.
 */
package com.dravator.basic.dao.logic.user;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.logic.BaseLogic;
import com.dravator.basic.dao.model.params.user.ExamParams;
import com.dravator.basic.dao.model.response.user.ExamSpecialListBean;

import app.network.ExamApi;
import app.network.ResponseHelper;

/**
 * Fetches the special quizzes, and replies with the ExamSpecialListBean.
 */
public class RequestExamSpecialListLogic extends BaseLogic {

    public RequestExamSpecialListLogic(Context context, RemoteCallbackList remoteCallbackList, Bundle param) {
        super(context, remoteCallbackList, param);
    }

    @Override
    public void invokeLogic() {
        // ExamParams is used here rather than ExamListParams, so the request map is built by a
        // different params type.
        final ExamParams params = getCommonParams();
        fireConcurrenceTask(() -> {
            try {
                ExamApi api = RetrofitManager.getInstance().create(ExamApi.class);
                // A new ExamApi proxy is created from the RetrofitManager instance on each run.
                defaultCallBack.onSuccess(ResponseHelper.parse(ExamSpecialListBean.class, api.getExamSpecialList(params.getMapNotNull())));
            } catch (Exception e) {
                // Any Exception from creation, the request or parsing is reported here.
                defaultCallBack.onError(e);
            }
        });
    }
}
