/*
 * Passes each of three view actions to request with its own logic class and routes the replies
 * back by matching the tag against those classes. Praise and unpraise share QuestionPraiseParams.
 * Their logic classes decide which request is sent and which view method receives the answer.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.subscribe.QueryQuestionDetailLogic;
import com.dravator.basic.dao.logic.subscribe.QuestionAddPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.QuestionDelPraiseLogic;
import com.dravator.basic.dao.model.params.subscribe.QueryQuestionDetailParams;
import com.dravator.basic.dao.model.params.subscribe.QuestionPraiseParams;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.dao.model.response.subscribe.QuestionPraiseResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.QueryQuestionDetailWrapper;
import com.google.gson.Gson;

/**
 * Loads a question to a media account with its answers, and praises it or takes the praise back;
 * each successful reply goes to the view's matching handle method (a taken-back praise as a
 * CommonResponse with the same fields), each failure to its handleError with the logic's name.
 */
public class QueryQuestionDetailPresenter extends BasePresenter<QueryQuestionDetailWrapper.View> implements QueryQuestionDetailWrapper.Presenter {

    public QueryQuestionDetailPresenter(Context context, QueryQuestionDetailWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void queryQuestionDetail(QueryQuestionDetailParams params) {
        request(params, QueryQuestionDetailLogic.class);
    }

    @Override
    public void addPraise(QuestionPraiseParams params) {
        request(params, QuestionAddPraiseLogic.class);
    }

    @Override
    public void delPraise(QuestionPraiseParams params) {
        // This takes the same params as addPraise; only QuestionDelPraiseLogic makes it a removal.
        request(params, QuestionDelPraiseLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (equalClass(tag, QueryQuestionDetailLogic.class)) {
            mView.handleQueryQuestionDetail((QueryQuestionDetailResponse) response);
        } else if (equalClass(tag, QuestionAddPraiseLogic.class)) {
            // A praise reply is cast directly to QuestionPraiseResponse, so the logic must return
            // exactly that type.
            mView.handleAddPraise((QuestionPraiseResponse) response);
        } else if (equalClass(tag, QuestionDelPraiseLogic.class)) {
            // Gson writes the reply to JSON and reads it back as a new CommonResponse. Fields with
            // matching names are carried over; the rest are dropped or left at their defaults.
            mView.handleDelPraise(new Gson().fromJson(new Gson().toJson(response), CommonResponse.class));
        }
    }
}
