/*
 * Page requests go through BasePresenter.request with a GetPushListLogic. The reply returns to
 * handleSuccessReply, which picks it out by comparing the tag with that logic class's name. The
 * user id is read from UserManager each time a page is requested, and the page size is the
 * inherited pageSize.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.user.GetPushListLogic;
import com.dravator.basic.dao.model.params.user.PushListParams;
import com.dravator.basic.dao.model.response.user.PushMessageListResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.PushMessageWrapper;

import app.state.UserManager;

/**
 * Drives the push-message lists: fetches the page asked for and hands it on with whether it is
 * the last; loading ends with every answer.
 */
public class PushMessagePresenter extends BasePresenter<PushMessageWrapper.View> implements PushMessageWrapper.Presenter {

    public PushMessagePresenter(Context context, PushMessageWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void getPushList(int pageNum) {
        // pageNum is passed as given; this class keeps no page counter, so the view decides which
        // page comes next.
        request(new PushListParams(UserManager.getInstance().getUserId(), pageNum, pageSize), GetPushListLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.hideLoading();
        mView.handleError(isServiceException, tag, code, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (GetPushListLogic.class.getName().equals(tag)) {
            PushMessageListResult result = (PushMessageListResult) response;
            mView.showPushMessageList(result.getList(), result.isLastPage());
            // The list is handed over before loading is hidden; a reply under any other tag leaves
            // the loading state as it is.
            mView.hideLoading();
        }
    }
}
