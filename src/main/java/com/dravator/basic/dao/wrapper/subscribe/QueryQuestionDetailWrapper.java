/*
 * Pairs a question page's View with its Presenter: the Presenter sends the question query and the
 * praise toggles, and the View gets each answer in a matching handle method.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.QueryQuestionDetailParams;
import com.dravator.basic.dao.model.params.subscribe.QuestionPraiseParams;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.dao.model.response.subscribe.QuestionPraiseResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a question's page (QuestionDetailActivity) and QueryQuestionDetailPresenter:
 * the question with its answers, and praising it.
 */
public interface QueryQuestionDetailWrapper {

    interface View extends IBaseView<Presenter> {

        void handleQueryQuestionDetail(QueryQuestionDetailResponse response);

        /**
         * Adding a praise answers with its own QuestionPraiseResponse type and removing one with a
         * plain CommonResponse, though both requests take QuestionPraiseParams.
         */
        void handleAddPraise(QuestionPraiseResponse response);

        void handleDelPraise(CommonResponse response);

        void handleEditAnswerQuestion(CommonResponse response);
    }

    interface Presenter {

        void queryQuestionDetail(QueryQuestionDetailParams params);

        void addPraise(QuestionPraiseParams params);

        void delPraise(QuestionPraiseParams params);
    }
}
