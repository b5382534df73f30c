/*
 * The View has just two hooks, both without defaults: handleUserInfo takes a UserInfoBean and
 * handleUserFollowList takes nothing. The six Presenter calls all return void, so no other data,
 * from requestPopupsNews, requestSiteInfo or requestAppConfig, can come back through this
 * contract.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.main.PopNewsParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the main screen and MainActivityPresenter.
 */
public interface MainActivityWrapper {

    interface View extends IBaseView<Presenter> {

        void handleUserInfo(UserInfoBean userInfo);

        void handleUserFollowList();
    }

    interface Presenter {

        void requestPopupsNews(PopNewsParams popNewsParams, boolean isRefresh);

        void requestSiteInfo();

        void setOpenApp();

        void requestAppConfig();

        void userInfo(UserInfoParams userInfoParams);

        void userLocalData(boolean needEnsureFollow);
    }
}
