package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;
import com.dravator.basic.dao.wrapper.IBaseView;

import java.util.List;

/**
 * The contract between the list of the user's messages to media accounts and
 * LeaveMessagePresenter: a refreshed first page, or the next page.
 */
public interface LeaveMessageWrapper {

    interface View extends IBaseView<Presenter> {

        void handleRefreshList(List<LeaveMessageBean> list);

        void handleLoadMoreList(List<LeaveMessageBean> list);
    }

    interface Presenter {

        void loadMore();

        void refresh();
    }
}
