/*
 * Links the quiz list View and Presenter: three requests, each answered in its own handle method
 * with a typed bean.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.user.ExamListParams;
import com.dravator.basic.dao.model.params.user.ExamParams;
import com.dravator.basic.dao.model.response.user.ExamListBean;
import com.dravator.basic.dao.model.response.user.ExamScoreListBean;
import com.dravator.basic.dao.model.response.user.ExamSpecialListBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the quiz list page and ExamListPresenter.
 */
public interface ExamListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleExamList(ExamListBean resp);

        void handleExamSpecialList(ExamSpecialListBean resp);

        void handleQuestionAndAnswer(ExamScoreListBean resp);
    }

    interface Presenter {

        void getExamList(ExamListParams params);

        /**
         * Takes ExamParams while the other two requests take ExamListParams, so callers build a
         * different params object for the special list.
         */
        void getExamSpecialList(ExamParams params);

        void getQuestionAndAnswer(ExamListParams params);
    }
}
