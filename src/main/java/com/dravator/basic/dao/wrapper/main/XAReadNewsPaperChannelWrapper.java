/*
 * handlePaperLastPeriod has no default, so every view implements it, while handlePaperDetail is a
 * no-op unless overridden; a view that never calls requestPaperDetail can leave it out.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.dao.model.params.paper.PaperPeriodParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.response.paper.PaperLastPeriodResult;
import com.dravator.basic.dao.model.response.paper.PaperPeriodResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the e-paper page and XAReadNewsPaperChannelPresenter: the latest periods,
 * and one period's pages.
 */
public interface XAReadNewsPaperChannelWrapper {

    interface View extends IBaseView<Presenter> {

        void handlePaperLastPeriod(PaperLastPeriodResult result);

        default void handlePaperDetail(PaperPeriodResult result) {
        }
    }

    interface Presenter {

        /**
         * The latest periods are asked for with plain CommonParams, and one period's pages with
         * PaperPeriodParams.
         */
        void requestPaperLastPeriod(CommonParams params);

        void requestPaperDetail(PaperPeriodParams params);
    }
}
