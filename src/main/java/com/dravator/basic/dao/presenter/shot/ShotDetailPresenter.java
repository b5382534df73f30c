/*
 * Turns the view's calls into requests by handing each params object to BasePresenter's request
 * with a logic class. Replies come back by that class: handleSuccessReply compares the tag with
 * each logic class and casts the reply to the type the view's method takes. The read count does
 * not use this path and goes straight to StatisticReporter. A failure of any request reaches the
 * view unchanged through handleError.
 */
package com.dravator.basic.dao.presenter.shot;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.shot.RequestAddShotCommentLogic;
import com.dravator.basic.dao.logic.shot.RequestShotCommentListLogic;
import com.dravator.basic.dao.logic.shot.RequestShotDetailsLogic;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.shot.AddShotCommentParams;
import com.dravator.basic.dao.model.params.shot.ShotCommentListParams;
import com.dravator.basic.dao.model.params.shot.ShotDetailsParams;
import com.dravator.basic.dao.model.response.shot.CommentResponse;
import com.dravator.basic.dao.model.response.shot.ShotBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.shot.ShotDetailWrapper;

import app.state.StatisticReporter;

/**
 * Loads a photo post, counts its reading, and loads and adds its comments.
 */
public class ShotDetailPresenter extends BasePresenter<ShotDetailWrapper.View> implements ShotDetailWrapper.Presenter {

    public ShotDetailPresenter(Context context, ShotDetailWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestShotDetail(ShotDetailsParams params) {
        request(params, RequestShotDetailsLogic.class);
    }

    @Override
    public void addShotReadCount(AddReadCountParams params) {
        // Reports the post's id and type at once. Nothing goes through request, so no reply
        // arrives and no handleSuccessReply branch follows.
        StatisticReporter.report(params.getId(), params.getType());
    }

    @Override
    public void requestShotCommentList(ShotCommentListParams params) {
        request(params, RequestShotCommentListLogic.class);
    }

    @Override
    public void addShotComment(AddShotCommentParams params) {
        request(params, RequestAddShotCommentLogic.class);
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int flag, String msg) {
        // Every failure passes through unchanged, so the view can tell the three requests apart
        // only by the tag.
        mView.handleError(isServiceException, tag, flag, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Each branch casts the reply to the type its logic returns. A tag that matches none of
        // the three logic classes is dropped with no callback to the view.
        if (equalClass(tag, RequestShotDetailsLogic.class)) {
            mView.handleShotDetail((ShotBean) response);
        } else if (equalClass(tag, RequestShotCommentListLogic.class)) {
            mView.handleShotCommentList((CommentResponse) response);
        } else if (equalClass(tag, RequestAddShotCommentLogic.class)) {
            mView.handleAddCommentSuccess((CommonResponse) response);
        }
    }
}
