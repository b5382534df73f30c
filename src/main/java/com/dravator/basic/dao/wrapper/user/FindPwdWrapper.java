package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.RetrievePwdParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the find-password screen and FindPwdPresenter: sending a code to the
 * phone, then setting a new password with it.
 */
public interface FindPwdWrapper {

    interface View extends IBaseView<Presenter> {

        void handleSendCodeResult(CommonResponse response);

        void handleSendForgotPwdCodeResult(CommonResponse response);

        void handleRetrieveResult(CommonResponse response);
    }

    interface Presenter {

        void sendLoginCode(SendCodeParams params);

        void sendForgotPwdCode(SendCodeParams params);

        void retrievePwd(RetrievePwdParams params);
    }
}
