/*
 * Builds the report request from the params' non-null entries, posts it through the news API
 * service and passes the server's response to the view as it comes. Errors are forwarded to the
 * view's handleError unchanged.
 */
package com.dravator.basic.dao.presenter.allive;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.allive.ALAddInformParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.allive.ALLiveReportWrapper;

import app.network.NewsApiService;

/**
 * Sends a report (accusation) about a live.
 */
public class ALLiveReportPresenter extends BasePresenter<ALLiveReportWrapper.View> implements ALLiveReportWrapper.Presenter {

    public ALLiveReportPresenter(Context context, ALLiveReportWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void postReportInfo(ALAddInformParams params) {
        // The tag is this class's name, and the whole response, not a part of it, reaches
        // handlePostReportInfo.
        call(ALLiveReportPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).postLiveReport(params.getMapNotNull()),
                response -> mView.handlePostReportInfo(response));
    }
}
