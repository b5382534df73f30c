package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a live list (STNewsListFragment) and STNewsListFragmentPresenter: booking
 * a coming live, and filling the list's lives with their current state.
 */
public interface STNewsListFragmentWrapper {

    interface View extends IBaseView<Presenter> {

        void handleDoAdvance(int position, int advanceType);

        void handleLiveResult(NewsContentResult result, int position);
    }

    interface Presenter {

        void doAdvance(String liveId, int pos, int type);

        void requestLiveListByState(NewsContentResult newsContentResult);

        /** Stops the requests still running (BasePresenter does it). */
        void destroy();
    }
}
