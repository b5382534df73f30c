/*
 * Couples the login screen's View and Presenter. The Presenter exposes two code senders that share
 * SendCodeParams, three login routes each with its own params type, and a user info fetch. The
 * View has nine handlers, more than the Presenter's six requests, and they also cover points, site
 * info and account data.
 */
package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.LoginByCodeParams;
import com.dravator.basic.dao.model.params.user.LoginParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.params.user.ThirdLoginParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.dao.model.response.news.AddIntegralHZResponse;
import com.dravator.basic.dao.model.response.user.LoginResult;
import com.dravator.basic.dao.model.response.user.MyAccountResponse;
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse;
import com.dravator.basic.dao.model.response.user.ThirdLoginResult;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the login screen and LoginPresenter: sending a code, logging in by
 * password, by code or through a third party, then fetching the user's info.
 */
public interface LoginWrapper {

    interface View extends IBaseView<Presenter> {

        void handleSendCodeResult(CommonResponse response);

        /**
         * Takes a boxed Boolean, which can be null, so a View must check it before unboxing.
         */
        void handleFindByVerifyPhone(Boolean result);

        void handlePersonalIntegral(PersonalIntegralResponse response);

        void handleSiteInfoResult(RequestSiteInfoResult result);

        /**
         * Gets a BaseResponse3 parameterized by AddIntegralHZResponse, rather than a bare result
         * type like the other handlers.
         */
        void handlePersonalIntegralHZ(BaseResponse3<AddIntegralHZResponse> response);

        void handleQueryMyAccount(MyAccountResponse response);

        void handleLoginResult(LoginResult result);

        /**
         * Third-party login has its own result type, ThirdLoginResult, apart from the LoginResult
         * handled above.
         */
        void handleThirdLoginResult(ThirdLoginResult result);

        void handleUserInfo(UserInfoBean bean);
    }

    interface Presenter {

        void sendCode(SendCodeParams params);

        void sendLoginCode(SendCodeParams params);

        void loginByPhone(LoginParams params);

        void loginByCode(LoginByCodeParams params);

        void loginByThirdParty(ThirdLoginParams params);

        void getUserInfoDetail(UserInfoParams params);
    }
}
