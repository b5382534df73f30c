package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.ApplyMediaParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the last step of a media-account application (AuthPermissionListActivity)
 * and RegisterMediaPresenter: sending a new application, or a change to an existing one.
 */
public interface RegisterMediaWrapper {

    interface View extends IBaseView<Presenter> {

        void handleApplyMedia(CommonResponse response);

        void handleChangeMedia(CommonResponse response);
    }

    interface Presenter {

        void requestApplyMedia(ApplyMediaParams params);

        void requestChangeMedia(ApplyMediaParams params);
    }
}
