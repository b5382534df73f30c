package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the main news tab (MainFragment, its channel bar) and
 * MainNewsFragmentPresenter: the tab's channel list, and keeping a re-sorted list.
 */
public interface MainNewsFragmentWrapper {

    interface View extends IBaseView<Presenter> {

        void handleChannelResult(ChannelListResult result);
    }

    interface Presenter {

        void requestChannelResult(ChannelListParams params);

        void cacheChannelResult(ChannelListParams params, ChannelListResult result);

        void destroy();
    }
}
