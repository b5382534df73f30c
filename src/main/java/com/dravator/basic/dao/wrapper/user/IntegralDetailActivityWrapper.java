package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the points detail page and IntegralDetailActivityPresenter: the user's
 * points and grade.
 */
public interface IntegralDetailActivityWrapper {

    interface View extends IBaseView<Presenter> {

        void handlePersonalIntegral(PersonalIntegralResponse response);
    }

    interface Presenter {

        void getPersonalIntegral();
    }
}
