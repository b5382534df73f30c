package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.LeaderListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the leader lists and LeaderListPresenter: a page of leaders of a type, the
 * type of the first leaders' channel, a channel list and a news list. The result hooks do nothing
 * by default.
 */
public interface LeaderWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleLeaderList(LeaderListResult result) {
        }

        default void handleChannelType(int leaderType) {
        }

        default void handleChannelListByCode(ChannelListResult channelListResult) {
        }

        default void handleNewsListResult(NewsContentResult result) {
        }
    }

    interface Presenter {

        void requestLeaderList(int pageNum, int leaderType);

        void requestFirstLeaderChannel();

        void requestChannelListByCode(ChannelListParams params);

        void requestNewsData(NewsContentListParams params);
    }
}
