/*
 * Declares a one-call contract: the presenter uploads with ShotSubmitParams and the view gets a
 * CommonResponse in handleSuccess, which has no default.
 */
package com.dravator.basic.dao.wrapper.shot;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.shot.ShotSubmitParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the shot upload page and UploadShotPresenter.
 */
public interface UploadShotWrapper {

    interface View extends IBaseView<Presenter> {

        void handleSuccess(CommonResponse response);
    }

    interface Presenter {

        void uploadShot(ShotSubmitParams params);
    }
}
