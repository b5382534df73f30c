package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.SetInviteCodeParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the invite code screen and SetInviteCodePresenter: entering the code of the
 * user who invited this one.
 */
public interface SetInviteCodeWrapper {

    interface View extends IBaseView<Presenter> {

        void handleSetInviteCodeResult(CommonResponse response);
    }

    interface Presenter {

        void setInviteCode(SetInviteCodeParams params);
    }
}
