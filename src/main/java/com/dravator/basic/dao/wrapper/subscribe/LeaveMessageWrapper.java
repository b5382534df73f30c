package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the list of the user's messages to media accounts and
 * LeaveMessagePresenter: a refreshed first page, or the next page.
 */
public interface LeaveMessageWrapper {

    interface View extends IBaseView<Presenter> {

        void handleRefreshList(String list);

        void handleLoadMoreList(String list);
    }

    interface Presenter {

        void loadMore();

        void refresh();
    }
}
