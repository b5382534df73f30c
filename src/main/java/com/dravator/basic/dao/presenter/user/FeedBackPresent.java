/*
 * Sends the feedback through the inherited request method with FeedBackLogic and gives the
 * CommonResponse reply, matched by the logic's full class name, to the view. Failures pass to the
 * view unchanged.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.user.FeedBackLogic;
import com.dravator.basic.dao.model.params.user.FeedBackParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.FeedBackWrapper;

/**
 * Drives the feedback screen: sends the feedback.
 */
public class FeedBackPresent extends BasePresenter<FeedBackWrapper.View> implements FeedBackWrapper.Presenter {

    public FeedBackPresent(Context context, FeedBackWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void submitFeedback(FeedBackParams params) {
        // The params go to the logic as given; nothing is added here.
        request(params, FeedBackLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Any tag other than FeedBackLogic's class name is ignored, so only a feedback reply
        // reaches handleFeedback.
        if (FeedBackLogic.class.getName().equals(tag)) {
            mView.handleFeedback((CommonResponse) response);
        }
    }
}
