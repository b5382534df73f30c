package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.news.CloudEntryListParams;
import com.dravator.basic.dao.model.response.news.CloudEntryListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the "my sign-ups" screen and EntryListPresenter: one page of the events the
 * user signed up for.
 */
public interface EntryListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleEntryListResult(CloudEntryListResult result);
    }

    interface Presenter {

        void requestEntryList(CloudEntryListParams params);
    }
}
