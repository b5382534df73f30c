/*
 * One request, one result: requestLeaderNewsContent returns nothing, and the list receives its
 * NewsContentResult only through handleLeaderNewsContent, a hook with no default that every
 * implementing view must supply.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.LeaderNewsContentParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a leader's news list and LeaderNewsContentPresenter.
 */
public interface LeaderNewsContentWrapper {

    interface View extends IBaseView<Presenter> {

        void handleLeaderNewsContent(NewsContentResult newsContentResult);
    }

    interface Presenter {

        void requestLeaderNewsContent(LeaderNewsContentParams params);
    }
}
