/*
 * Forwards the keyword search, the style card page, and the follow and unfollow requests to their
 * logic classes through the inherited request method. It then routes each reply by its tag, which
 * names the logic class, to one view method. Follow and unfollow replies carry their params along
 * so the view knows which account changed.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.subscribe.DelFollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.SearchMediaItemLogic;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.SubscribeSearchKeywordWrapper;

/**
 * Searches media accounts by keyword and follows or unfollows them; each successful reply goes to
 * the view's matching handle method, each failure to its handleError with the logic's name.
 */
public class SubscribeSearchKeywordPresenter extends BasePresenter<SubscribeSearchKeywordWrapper.View> implements SubscribeSearchKeywordWrapper.Presenter {

    public SubscribeSearchKeywordPresenter(Context context, SubscribeSearchKeywordWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestMediaList(SearchMediaItemParams params) {
        // The reply comes back through handleSuccessReply tagged with this logic, where it is cast
        // to SubscribeRecommendListResult.
        request(params, SearchMediaItemLogic.class);
    }

    /** A page of a style card's media accounts for a keyword (SubscribeListFragment). */
    public void requestStyleCardMedia(SearchMediaItemParams params) {
        // Uses a logic of its own, so its reply reaches handleStyleCardMediaResult as a
        // NewsContentResult, apart from the plain keyword list.
        request(params, com.dravator.basic.dao.logic.subscribe.SearchStyleCardMediaLogic.class);
    }

    @Override
    public void requestAddSubscribe(FollowMediaParams params) {
        request(params, FollowMediaLogic.class);
    }

    @Override
    public void requestDelSubscribe(FollowMediaParams params) {
        request(params, DelFollowMediaLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        // The tag is passed on unchanged, so the view can tell which of the four requests failed.
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Tags are tested in order, and a tag that matches none of the four logic classes is
        // dropped with no view call. Each cast assumes the logic returns that response type.
        if (equalClass(tag, SearchMediaItemLogic.class)) {
            mView.handleMediaList((SubscribeRecommendListResult) response);
        } else if (equalClass(tag, com.dravator.basic.dao.logic.subscribe.SearchStyleCardMediaLogic.class)) {
            mView.handleStyleCardMediaResult((com.dravator.basic.dao.model.response.news.NewsContentResult) response);
        } else if (equalClass(tag, FollowMediaLogic.class)) {
            mView.handleAddSubscribe((CommonResponse) response, (FollowMediaParams) params);
        } else if (equalClass(tag, DelFollowMediaLogic.class)) {
            mView.handleDelSubscribe((CommonResponse) response, (FollowMediaParams) params);
        }
    }
}
