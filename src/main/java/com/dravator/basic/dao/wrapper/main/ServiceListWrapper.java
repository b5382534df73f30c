/*
 * Two request calls and a destroy call, with three no-op result hooks. handleServiceListResult and
 * handleServiceListResultJson both take an AppServiceResult, so the result type alone does not
 * tell which hook a result arrives through.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.ServiceNoChildParams;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceNoChildResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the service pages (service groups, service search) and
 * ServiceListPresenter. The result hooks do nothing by default.
 */
public interface ServiceListWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleServiceListResult(AppServiceResult result) {
        }

        default void handleServiceListResultJson(AppServiceResult result) {
        }

        default void handleServiceNoChildResult(ServiceNoChildResult result) {
        }
    }

    interface Presenter {

        void requestServiceListResult(ServiceParams params);

        void requestServiceNoChildResult(ServiceNoChildParams params);

        /**
         * destroy takes no argument and has no matching hook in the View.
         */
        void destroy();
    }
}
