/*
 * Sends the params' non-null entries to the news API's leader news call, tagged with this class's
 * name. It parses the raw reply with NewsResponseParser and hands the parsed result to the view;
 * errors go to the view's handleError unchanged.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.LeaderNewsContentParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.wrapper.main.LeaderNewsContentWrapper;

import app.network.NewsApiService;

/**
 * Loads one page of the news under a leader's label code.
 */
public class LeaderNewsContentPresenter extends BasePresenter<LeaderNewsContentWrapper.View> implements LeaderNewsContentWrapper.Presenter {

    public LeaderNewsContentPresenter(Context context, LeaderNewsContentWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestLeaderNewsContent(LeaderNewsContentParams params) {
        // The map step runs before the view callback, so the view only ever gets a parsed result,
        // never the raw body.
        call(LeaderNewsContentPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getLeaderNewsContent(params.getMapNotNull())
                        .map(NewsResponseParser::parseNewsContent),
                result -> mView.handleLeaderNewsContent(result));
    }
}
