package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.BindPhoneParams;
import com.dravator.basic.dao.model.params.user.ChangePhoneParams;
import com.dravator.basic.dao.model.params.user.IsNeedMergeParams;
import com.dravator.basic.dao.model.params.user.SendCodeParams;
import com.dravator.basic.dao.model.response.user.BindPhoneResult;
import com.dravator.basic.dao.model.response.user.IsNeedMergeResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the bind/change-phone screen and BindOrModifyPhonePresenter: whether the
 * number is taken, sending a code to it, then binding it or changing to it.
 */
public interface BindOrModifyPhoneWrapper {

    interface View extends IBaseView<Presenter> {

        void handleSendCodeResult(CommonResponse result);

        void handleBindPhoneResult(BindPhoneResult result);

        void handleIsNeedMergeResult(IsNeedMergeResult result);

        void handleModifyPhoneResult(CommonResponse result);
    }

    interface Presenter {

        void sendCode(SendCodeParams params);

        void sendChangePhoneCode(SendCodeParams params);

        void isNeedMerge(IsNeedMergeParams params);

        void bindPhone(BindPhoneParams params);

        void modifyPhone(ChangePhoneParams params);
    }
}
