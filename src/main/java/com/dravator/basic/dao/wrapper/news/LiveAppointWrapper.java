package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData;
import com.dravator.basic.dao.wrapper.IBaseView;

import java.util.List;

/**
 * The contract between the live lists (lives on air, coming, replays, the user's bookings) and
 * LiveAppointmentPresenter. The result hooks do nothing by default.
 */
public interface LiveAppointWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleLiveResult(NewsContentResult result) {
        }

        default void handleLiveMergeResult(NewsLiveMergeData data) {
        }

        default void handleNewsList(List<NewsItemBean> data) {
        }

        default void handleDoAdvance(int position) {
        }

        default void handleCancelAdvance(int position) {
        }
    }

    interface Presenter {

        void requestLiveList(int pageNum, int pageSize, int state, int type);

        void requestLiveListByState(int pageNum);

        void doAdvance(String liveId, int position);

        void cancelAdvance(String liveId, int position);

        void destroy();
    }
}
