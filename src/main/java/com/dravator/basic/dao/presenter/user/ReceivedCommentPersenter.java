/*
 * Three list requests share one path: the view's MyCommentsParams is turned into a map, the
 * signed-in user's id is added, and the map goes to the matching UserApiService endpoint through
 * BasePresenter.call. Each reply goes to its own view handler. All three use this class's name as
 * tag, so an error reaching handleError does not tell which list failed.
 */
package com.dravator.basic.dao.presenter.user;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.user.MyCommentsParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.user.ReceivedCommentWrapper;

import java.util.HashMap;

import app.network.UserApiService;
import app.state.UserManager;

/**
 * Drives the "comments received" screen: fetches one page of the replies to the signed-in user's
 * comments, of the kind the screen shows.
 */
public class ReceivedCommentPersenter extends BasePresenter<ReceivedCommentWrapper.View> implements ReceivedCommentWrapper.Presenter {

    public ReceivedCommentPersenter(Context context, ReceivedCommentWrapper.View mView) {
        super(context, mView);
    }

    private static UserApiService api() {
        return RetrofitManager.getInstance().create(UserApiService.class);
    }

    /**
     * Writes userId into the map that getMapNotNull returns, so any userId in params is replaced
     * by the one UserManager holds at request time.
     */
    private static HashMap<String, String> map(MyCommentsParams params) {
        HashMap<String, String> map = params.getMapNotNull();
        map.put("userId", UserManager.getInstance().getUserId());
        return map;
    }

    @Override
    public void requestMediaReceivedCommentList(MyCommentsParams params) {
        // Media comments use a separate endpoint but the same map and tag.
        call(ReceivedCommentPersenter.class.getName(), api().getMediaReceivedCommentList(map(params)),
                result -> mView.handleMediaReceivedCommentList(result));
    }

    @Override
    public void requestReceivedCommentList(MyCommentsParams params) {
        call(ReceivedCommentPersenter.class.getName(), api().getReceivedCommentList(map(params)),
                result -> mView.handleReceivedCommentList(result));
    }

    @Override
    public void requestStraitCircleReceivedCommentList(MyCommentsParams params) {
        call(ReceivedCommentPersenter.class.getName(), api().getStraitCircleReceivedCommentList(map(params)),
                result -> mView.handleStraitCircleCommentListResult(result));
    }

    @Override
    public void handleError(boolean isServiceException, String tag, int code, String msg) {
        mView.handleError(isServiceException, tag, code, msg);
    }
}
