/*
 * Makes two NewsApiService requests for the e-paper page through the base class's call(), both
 * tagged with this class's name. Each reply is routed by its own lambda, so the latest-periods
 * reply and a period's pages arrive in different view handlers.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.paper.PaperPeriodParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.XAReadNewsPaperChannelWrapper;

import app.network.NewsApiService;

/**
 * Loads the e-paper: its latest periods, and one period's pages by code and date. Failures go to
 * the page's handleError.
 */
public class XAReadNewsPaperChannelPresenter extends BasePresenter<XAReadNewsPaperChannelWrapper.View> implements XAReadNewsPaperChannelWrapper.Presenter {

    public XAReadNewsPaperChannelPresenter(Context context, XAReadNewsPaperChannelWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestPaperLastPeriod(CommonParams params) {
        // Takes the shared CommonParams type rather than a paper-specific one, so only what its
        // getMapNotNull puts in the map reaches the server.
        call(XAReadNewsPaperChannelPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getPaperLastPeriod(params.getMapNotNull()),
                result -> mView.handlePaperLastPeriod(result));
    }

    @Override
    public void requestPaperDetail(PaperPeriodParams params) {
        // The period to open is carried entirely by PaperPeriodParams; the result reaches
        // handlePaperDetail as the call delivers it.
        call(XAReadNewsPaperChannelPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getPaperPeriodDetail(params.getMapNotNull()),
                result -> mView.handlePaperDetail(result));
    }
}
