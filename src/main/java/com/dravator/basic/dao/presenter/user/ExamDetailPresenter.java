/*
 * Fetches the exam figures with a map holding only the signed-in user's id. It hands the
 * Observable to the inherited call method, tagged with this class's name, along with a consumer
 * that forwards the bean to the view.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.ExamParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.ExamDetailWrapper;

import java.util.HashMap;

import app.network.UserApiService;
import app.state.UserManager;

/**
 * Drives the exams home screen: fetches the signed-in user's exam figures.
 */
public class ExamDetailPresenter extends BasePresenter<ExamDetailWrapper.View> implements ExamDetailWrapper.Presenter {

    public ExamDetailPresenter(Context context, ExamDetailWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void getExamDetails(ExamParams params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        call(ExamDetailPresenter.class.getName(),
                RetrofitManager.getInstance().create(UserApiService.class).getExamDetails(map),
                bean -> mView.handleGetExamDetails(bean));
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        // Passes every argument through, so the view receives the tag and code of the failed fetch
        // unchanged.
        mView.handleError(isServiceException, tag, code, msg);
    }
}
