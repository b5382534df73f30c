/*
 * Wraps two ApiService list calls. Each one builds a query map from its params object, starts it
 * through the base class's call() tagged with this class's name, and sends the reply to its own
 * view handler, so the group list and the no-child list never share a callback.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.main.ServiceNoChildParams;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.main.ServiceListWrapper;

import app.network.ApiService;

/**
 * Loads the site's service groups (under a pid) and the services of a group without child
 * groups.
 */
public class ServiceListPresenter extends BasePresenter<ServiceListWrapper.View> implements ServiceListWrapper.Presenter {

    public ServiceListPresenter(Context context, ServiceListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestServiceListResult(ServiceParams params) {
        call(ServiceListPresenter.class.getName(), RetrofitManager.getInstance().create(ApiService.class).getServiceList(params.getMapNotNull()),
                result -> mView.handleServiceListResult(result));
    }

    @Override
    public void requestServiceNoChildResult(ServiceNoChildParams params) {
        // Uses the same service interface and tag as the group request, but a separate endpoint
        // and handler, so a page can issue both and still tell the replies apart.
        call(ServiceListPresenter.class.getName(), RetrofitManager.getInstance().create(ApiService.class).getServiceNoChildList(params.getMapNotNull()),
                result -> mView.handleServiceNoChildResult(result));
    }
}
