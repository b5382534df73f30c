/*
 * A report page sends its form through postReportInfo and gets the server's answer back through
 * handlePostReportInfo on its View.
 */
package com.dravator.basic.dao.wrapper.allive;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.allive.ALAddInformParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the live report (accusation) page and ALLiveReportPresenter.
 */
public interface ALLiveReportWrapper {

    interface View extends IBaseView<Presenter> {

        /**
         * Failed requests have their own inherited hook, handleError.
         */
        void handlePostReportInfo(CommonResponse response);
    }

    interface Presenter {

        void postReportInfo(ALAddInformParams params);
    }
}
