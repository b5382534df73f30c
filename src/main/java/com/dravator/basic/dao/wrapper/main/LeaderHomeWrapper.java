package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.response.main.LeaderChannelListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the leaders' home pages and LeaderHomePresenter: the leaders' channels.
 */
public interface LeaderHomeWrapper {

    interface View extends IBaseView<Presenter> {

        void handleFirstLeaderChannel(LeaderChannelListResult leaderChannelListResult);
    }

    interface Presenter {

        void requestFirstLeaderChannel();
    }
}
