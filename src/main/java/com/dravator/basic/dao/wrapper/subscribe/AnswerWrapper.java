package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

import java.util.List;

/**
 * The contract between the list of answers to the user's questions and AnswerPresenter: a
 * refreshed first page, or the next page.
 */
public interface AnswerWrapper {

    interface View extends IBaseView<Presenter> {

        void handleRefreshList(List<QueryQuestionDetailResponse> list);

        void handleLoadMoreList(List<QueryQuestionDetailResponse> list);
    }

    interface Presenter {

        void loadMore();

        void refresh();
    }
}
