/*
 * requestLeaderDetail sends the params' non-null entries to the channel API's leader detail call,
 * tagged with this class's name. It passes the whole returned bean to the view, and errors are
 * forwarded to the view's handleError unchanged.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.LeaderDetailParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.LeaderDetailWrapper;

import app.network.ChannelApi;

/**
 * Loads a leader's page (resume and news) for the leader detail screens.
 */
public class LeaderDetailPresenter extends BasePresenter<LeaderDetailWrapper.View> implements LeaderDetailWrapper.Presenter {

    public LeaderDetailPresenter(Context context, LeaderDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestLeaderDetail(LeaderDetailParams params) {
        // The bean is passed on as it comes, with nothing checked or picked out here.
        call(LeaderDetailPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getLeaderDetail(params.getMapNotNull()),
                bean -> mView.handleLeaderDetail(bean));
    }
}
