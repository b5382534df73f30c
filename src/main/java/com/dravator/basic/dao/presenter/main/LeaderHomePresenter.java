/*
 * Asks the channel API for the leaders' channel list, tagged with this class's name, and passes
 * the result whole to the view. Errors are forwarded unchanged to the view's handleError.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.BaseParam;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.LeaderHomeWrapper;

import app.network.ChannelApi;

/**
 * Loads the leaders' channels for the leaders' home pages.
 */
public class LeaderHomePresenter extends BasePresenter<LeaderHomeWrapper.View> implements LeaderHomeWrapper.Presenter {

    public LeaderHomePresenter(Context context, LeaderHomeWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestFirstLeaderChannel() {
        // The request carries only the base params from a fresh BaseParam, with no channel or page
        // keys added.
        call(LeaderHomePresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getLeaderChannelList(new BaseParam().getMapNotNull()),
                result -> mView.handleFirstLeaderChannel(result));
    }
}
