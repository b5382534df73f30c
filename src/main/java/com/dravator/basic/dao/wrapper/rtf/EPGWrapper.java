package com.dravator.basic.dao.wrapper.rtf;

import com.dravator.basic.dao.model.params.rft.EPGParams;
import com.dravator.basic.dao.model.response.rtf.EPGResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the programme guide (EPGFragment) and EPGPresenter: one channel's
 * programmes of one day.
 */
public interface EPGWrapper {

    interface View extends IBaseView<Presenter> {

        void handleEPGResult(EPGResult result);
    }

    interface Presenter {

        void requestEPG(EPGParams params);

        void destroy();
    }
}
