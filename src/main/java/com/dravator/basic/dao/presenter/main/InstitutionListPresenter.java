/*
 * Both requests send the params' non-null entries to the channel API, and both tag the call with
 * the same name, this class's. On success only each result's list reaches the view, not the rest
 * of the response.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.InstitutionParams;
import com.dravator.basic.dao.model.params.main.OrganParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.InstitutionListWrapper;

import app.network.ChannelApi;

/**
 * Loads one page of institutions (by type) or of the organs under a label.
 */
public class InstitutionListPresenter extends BasePresenter<InstitutionListWrapper.View> implements InstitutionListWrapper.Presenter {

    public InstitutionListPresenter(Context context, InstitutionListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // Errors reach the view unchanged.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestInstitutionListResult(InstitutionParams params) {
        call(InstitutionListPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getInstitutionList(params.getMapNotNull()),
                result -> mView.handleInstitutionListResult(result.getList()));
    }

    @Override
    public void requestOrganListResult(OrganParams params) {
        // Organ pages go to their own hook, handleOrganListResult, even though they share the tag
        // used by requestInstitutionListResult.
        call(InstitutionListPresenter.class.getName(), RetrofitManager.getInstance().create(ChannelApi.class).getOrganList(params.getMapNotNull()),
                result -> mView.handleOrganListResult(result.getList()));
    }
}
