package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.user.IntegralRuleParams;
import com.dravator.basic.dao.model.response.integral.IntegralRuleResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the points rules screen and IntegralRulePresenter: fetching the rules' text.
 */
public interface IntegralRuleWrapper {

    interface View extends IBaseView<Presenter> {

        void handleIntegral(IntegralRuleResponse response);
    }

    interface Presenter {

        void requestIntegralRule(IntegralRuleParams params);
    }
}
