package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.FeedBackParams;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the feedback screen and FeedBackPresent: sending the feedback.
 */
public interface FeedBackWrapper {

    interface View extends IBaseView<Presenter> {

        void handleFeedback(CommonResponse response);
    }

    interface Presenter {

        void submitFeedback(FeedBackParams params);
    }
}
