package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.user.ExamParams;
import com.dravator.basic.dao.model.response.user.ExamDetailBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the exams home screen and ExamDetailPresenter: the user's exam figures
 * (exams taken, points earned by them).
 */
public interface ExamDetailWrapper {

    interface View extends IBaseView<Presenter> {

        void handleGetExamDetails(ExamDetailBean bean);
    }

    interface Presenter {

        void getExamDetails(ExamParams params);
    }
}
