package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.ModifyPwdParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the change-password screens and ModifyPwdPresenter: changing the password
 * given the old one.
 */
public interface ModifyPwdWrappper {

    interface View extends IBaseView<Presenter> {

        void handleModifyPwdResult(CommonResponse response);

        void handleSetPwd(CommonResponse response);
    }

    interface Presenter {

        void modifyPwd(ModifyPwdParams params);
    }
}
