/*
 * The submit page passes a filled UploadBurstInfoParams to submitBurst, and the server's answer
 * comes back through handleSubmitBurstResult.
 */
package com.dravator.basic.dao.wrapper.burst;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.burst.UploadBurstInfoParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the news-tip submit page and BurstSubmitPresenter.
 */
public interface BurstSubmitWrapper {

    interface View extends IBaseView<Presenter> {

        /**
         * Failed requests have their own inherited hook, handleError.
         */
        void handleSubmitBurstResult(CommonResponse response);
    }

    interface Presenter {

        void submitBurst(UploadBurstInfoParams params);
    }
}
