/*
 * Presenter for a live-push screen that sends three kinds of requests (add comment, live detail,
 * finish live) through the inherited request method, each tagged with a logic class. Replies come
 * back through handleSuccessReply, where the classType string is matched against those logic
 * classes' fully qualified names to pick the view callback and the cast for the response. Errors
 * go to the view unchanged. Each cast assumes the logic class named by classType yields that
 * response type.
 */
package com.dravator.basic.dao.presenter.allive;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.allive.FinishLivelLogic;
import com.dravator.basic.dao.logic.news.AddCommentLogic;
import com.dravator.basic.dao.logic.txlive.GetLiveDetailLogic;
import com.dravator.basic.dao.model.params.allive.FinishLiveParams;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.txlive.GetLiveDetailParams;
import com.dravator.basic.dao.model.response.txlive.LiveDetailResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.allive.AlLivePushWrapper;

public class LivePushPresenter extends BasePresenter<AlLivePushWrapper.View> implements AlLivePushWrapper.Presenter {

    public LivePushPresenter(Context context, AlLivePushWrapper.View view) {
        super(context, view);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String classType, T basePtResponse, P params) {
        // equalsIgnoreCase lets a classType that differs only in letter case still match. A null
        // or unmatched classType matches no branch, so the reply is dropped without any callback.
        if (AddCommentLogic.class.getName().equalsIgnoreCase(classType)) {
            mView.handleSentMessage((CommonResponse) basePtResponse);
        } else if (FinishLivelLogic.class.getName().equalsIgnoreCase(classType)) {
            mView.handleFinishLive((CommonResponse) basePtResponse);
        } else if (GetLiveDetailLogic.class.getName().equalsIgnoreCase(classType)) {
            mView.handleLiveDetail((LiveDetailResponse) basePtResponse);
        } else if (GetLiveDetailLogic.class.getName().equalsIgnoreCase(classType)) {
            mView.handleLiveDetail((LiveDetailResponse) basePtResponse);
        }
    }

    @Override
    public void handleError(boolean isThrowNetError, String classType, int code, String errorMsg) {
        // Passed through unchanged, so the view has to tell the failing request apart by classType
        // itself.
        mView.handleError(isThrowNetError, classType, code, errorMsg);
    }

    @Override
    public void sentMessage(AddCommentParams params) {
        request(params, AddCommentLogic.class);
    }

    @Override
    public void getTxLiveInfo(GetLiveDetailParams params) {
        request(params, GetLiveDetailLogic.class);
    }

    @Override
    public void finishLive(FinishLiveParams params) {
        request(params, FinishLivelLogic.class);
    }
}
