/*
 * Asks for a page of photo posts by handing ListParams to BasePresenter's request with
 * RequestShotListLogic. The reply, cast to ShotListResoponse, goes to the view's handleShotList,
 * and failures go to the view unchanged.
 */
package com.dravator.basic.dao.presenter.shot;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.shot.RequestShotListLogic;
import com.dravator.basic.dao.model.params.shot.ListParams;
import com.dravator.basic.dao.model.response.shot.ShotListResoponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.shot.ShotListWrapper;

/**
 * Loads pages of photo posts (everyone's, or the user's own) for a photo-post list.
 */
public class ShotListPresenter extends BasePresenter<ShotListWrapper.View> implements ShotListWrapper.Presenter {

    public ShotListPresenter(Context context, ShotListWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestShotList(ListParams params) {
        request(params, RequestShotListLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int flag, String msg) {
        mView.handleError(isServiceException, tag, flag, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // A reply whose tag does not match RequestShotListLogic is ignored, and the view hears
        // nothing of it.
        if (equalClass(tag, RequestShotListLogic.class)) {
            mView.handleShotList((ShotListResoponse) response);
        }
    }
}
