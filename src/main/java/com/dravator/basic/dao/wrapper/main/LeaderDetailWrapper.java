/*
 * One request, one result: requestLeaderDetail returns nothing, so the page gets its
 * LeaderDetailBean only through handleLeaderDetail, which has no default and must be implemented.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.LeaderDetailParams;
import com.dravator.basic.dao.model.response.main.LeaderDetailBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a leader's page and LeaderDetailPresenter.
 */
public interface LeaderDetailWrapper {

    interface View extends IBaseView<Presenter> {

        void handleLeaderDetail(LeaderDetailBean leaderBean);
    }

    interface Presenter {

        void requestLeaderDetail(LeaderDetailParams params);
    }
}
