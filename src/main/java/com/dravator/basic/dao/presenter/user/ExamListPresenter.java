/*
 * Sends each of the three list requests through the inherited request method with its own logic
 * class, and routes each tagged reply to one view method by comparing full class names. Only the
 * question and answer request writes the user id into its params before sending; the other two
 * send their params as given.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.user.RequestExamListLogic;
import com.dravator.basic.dao.logic.user.RequestExamSpecialListLogic;
import com.dravator.basic.dao.logic.user.RequestQuestionAndAnswerLogic;
import com.dravator.basic.dao.model.params.user.ExamListParams;
import com.dravator.basic.dao.model.params.user.ExamParams;
import com.dravator.basic.dao.model.response.user.ExamListBean;
import com.dravator.basic.dao.model.response.user.ExamScoreListBean;
import com.dravator.basic.dao.model.response.user.ExamSpecialListBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.ExamListWrapper;

import app.state.UserManager;

/**
 * Loads the quiz lists for the quiz list page; each list goes to its own handler by the logic
 * that fetched it. Requests are sent as the signed-in user.
 */
public class ExamListPresenter extends BasePresenter<ExamListWrapper.View> implements ExamListWrapper.Presenter {

    public ExamListPresenter(Context context, ExamListWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Each cast assumes the matching logic returns that type; the question and answer reply is
        // an ExamScoreListBean.
        if (RequestExamListLogic.class.getName().equals(tag)) {
            mView.handleExamList((ExamListBean) response);
        } else if (RequestExamSpecialListLogic.class.getName().equals(tag)) {
            mView.handleExamSpecialList((ExamSpecialListBean) response);
        } else if (RequestQuestionAndAnswerLogic.class.getName().equals(tag)) {
            mView.handleQuestionAndAnswer((ExamScoreListBean) response);
        }
    }

    @Override
    public void getExamList(ExamListParams params) {
        request(params, RequestExamListLogic.class);
    }

    @Override
    public void getExamSpecialList(ExamParams params) {
        // Takes ExamParams rather than ExamListParams, unlike the other two requests.
        request(params, RequestExamSpecialListLogic.class);
    }

    @Override
    public void getQuestionAndAnswer(ExamListParams params) {
        // Writes into the caller's params object, so it still carries the current user id
        // afterwards. It is set before request so the logic sees it.
        params.setUserId(UserManager.getInstance().getUserId());
        request(params, RequestQuestionAndAnswerLogic.class);
    }
}
