package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.RetrievePwdParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the set-password screen (a password for the signed-in user's phone) and
 * SetPassPresenter: sending a code to the phone, then setting the password with it.
 */
public interface SetPassWrapper {

    interface View extends IBaseView<Presenter> {

        void handleSendCodeResult(CommonResponse response);

        void handleRetrievePwd(CommonResponse response);
    }

    interface Presenter {

        void sendCode(SendCodeParams params);

        void retrievePwd(RetrievePwdParams params);
    }
}
