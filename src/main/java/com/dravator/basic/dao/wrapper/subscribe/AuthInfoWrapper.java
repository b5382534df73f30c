package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.dao.model.response.subscribe.AuthInfoListResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the certification records page (AuthInfoFragment) and AuthInfoPresenter:
 * the user's media certification records, page by page.
 */
public interface AuthInfoWrapper {

    interface View extends IBaseView<Presenter> {

        void handleAuthInfoList(AuthInfoListResponse response);
    }

    interface Presenter {

        void requestAuthInfoList(int pageNum);
    }
}
