/*
 * Sends the params' non-null entries to the news API's column live list call, tagged with this
 * class's name, and passes the result whole to the view. Errors go to the view's handleError
 * unchanged.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.ChannelLiveListparams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.LiveFullscreenChannelWrapper;

import app.network.NewsApiService;

/**
 * Loads one page of the lives of a live column.
 */
public class LiveFullscreenChannelPresenter extends BasePresenter<LiveFullscreenChannelWrapper.View> implements LiveFullscreenChannelWrapper.Presenter {

    public LiveFullscreenChannelPresenter(Context context, LiveFullscreenChannelWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestColumnLiveList(ChannelLiveListparams params) {
        // The result goes to handleChannelListById, the view's hook for the column's lives, with
        // no checks here.
        call(LiveFullscreenChannelPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getColumnLiveList(params.getMapNotNull()),
                result -> mView.handleChannelListById(result));
    }
}
