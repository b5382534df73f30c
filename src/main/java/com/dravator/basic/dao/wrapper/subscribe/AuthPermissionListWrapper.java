package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.response.subscribe.ServiceAuthorityListResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the service permission list of a media application
 * (AuthPermissionListFragment) and AuthPermissionListPresenter.
 */
public interface AuthPermissionListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleServiceAuthorityList(ServiceAuthorityListResponse response);
    }

    interface Presenter {

        void requestServiceAuthorityList();
    }
}
