/*
 * Fetches the channel list for the location picker over Retrofit and hands it to the view. The tag
 * given to call() is this class's name, and failures reported through handleError reach the view
 * with their arguments unchanged.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.SelectLocationActivityWrapper;

import app.network.ChannelApi;

/**
 * Loads the channels (locations) the location picker offers.
 */
public class SelectLocationActivityPresenter extends BasePresenter<SelectLocationActivityWrapper.View> implements SelectLocationActivityWrapper.Presenter {

    public SelectLocationActivityPresenter(Context context, SelectLocationActivityWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // Passes the four values through in the same order, so the view sees exactly what the base
        // layer reported.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestChannelListByCode(ChannelListParams params) {
        call(SelectLocationActivityPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getChannelList(params.getMapNotNull()),
                result -> mView.handleChannelListByCode(result));
    }
}
