/*
 * Declares one request and its one result hook: the presenter takes ChannelListParams and the view
 * receives a ChannelListResult, which it must handle since the hook has no default.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the location (local channel) picker and SelectLocationActivityPresenter.
 */
public interface SelectLocationActivityWrapper {

    interface View extends IBaseView<Presenter> {

        void handleChannelListByCode(ChannelListResult result);
    }

    interface Presenter {

        void requestChannelListByCode(ChannelListParams params);
    }
}
