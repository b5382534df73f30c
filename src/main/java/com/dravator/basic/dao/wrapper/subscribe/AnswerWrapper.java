package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the list of answers to the user's questions and AnswerPresenter: a
 * refreshed first page, or the next page.
 */
public interface AnswerWrapper {

    interface View extends IBaseView<Presenter> {

        void handleRefreshList(String list);

        void handleLoadMoreList(String list);
    }

    interface Presenter {

        void loadMore();

        void refresh();
    }
}
