package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.live.LiveNewSearchListParams;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData2;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the live pages of the live platform (live channel, lives on air, search,
 * the user's bookings) and NewLivePlatformPresenter or LiveNewAppointmentPresenter. The result
 * hooks do nothing by default.
 */
public interface LiveNewAppointWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleLiveResult(NewsLiveContentResult result) {
        }

        default void handleLiveMergeResult(NewsLiveMergeData2 data) {
        }

        default void handleDoAdvance(int position, int state) {
        }
    }

    interface Presenter {

        void requestLiveList(int pageNum, int pageSize, int state, int type);

        void requestChannelLiveList(String channelAlias, int pageNum, int pageSize, int state, int type);

        void requestColumnLiveListByCode(String channelAlias, int pageNum);

        void requestColumnPreviewLive(String channelAlias, int pageNum);

        void requestLiveListByState(int pageNum);

        void requestSearchLiveList(LiveNewSearchListParams params);

        void doAdvance(String liveId, int position, int type);

        void start();

        void destroy();
    }
}
