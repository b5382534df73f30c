/*
 * Two routes meet here. The topic list comes from a synchronous Retrofit call wrapped in
 * Observable.fromCallable and goes to the view through call. Following and unfollowing go through
 * the base class's request and return in handleSuccessReply. For those two, the FollowMediaParams
 * that started the request are passed to the view along with the reply.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.subscribe.DelFollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.model.params.news.TopicListParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.TopicFragmentWrapper;

import app.network.NewsApiService;
import io.reactivex.Observable;

/**
 * Loads one page of news specials for a keyword from the topic JSON endpoint (its contentList)
 * and follows or unfollows the media account of a listed item.
 */
public class TopicFragmentPresenter extends BasePresenter<TopicFragmentWrapper.View> implements TopicFragmentWrapper.Presenter {

    public TopicFragmentPresenter(Context context, TopicFragmentWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestTopicResult(TopicListParams params) {
        // fromCallable defers the blocking execute() until the Observable is subscribed, so the
        // request runs on whatever thread call subscribes on. For an unsuccessful HTTP status
        // Retrofit's body() is null, and RxJava 2 turns a null from fromCallable into a
        // NullPointerException error. An IOException from execute() also arrives as an error, not
        // as an exception thrown here.
        call(TopicFragmentPresenter.class.getName(),
                Observable.fromCallable(() -> RetrofitManager.getInstance().create(NewsApiService.class)
                        .getTopicDetailJson(params.getMapNotNull()).execute().body()),
                result -> mView.handleTopicResult(result));
    }

    @Override
    public void addFollowSubscribe(FollowMediaParams params) {
        request(params, FollowMediaLogic.class);
    }

    @Override
    public void cancelFollowSubscribe(FollowMediaParams params) {
        // Takes the same FollowMediaParams type as following; only DelFollowMediaLogic makes this
        // an unfollow.
        request(params, DelFollowMediaLogic.class);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        if (equalClass(who, FollowMediaLogic.class)) {
            // The params are cast back to FollowMediaParams, so only params given to
            // addFollowSubscribe or cancelFollowSubscribe can arrive under these keys. Any other
            // Parcelable would throw ClassCastException.
            mView.handleAddFollowSubscribe((CommonResponse) response, (FollowMediaParams) params);
        } else if (equalClass(who, DelFollowMediaLogic.class)) {
            mView.handleCancelFollowSubscribe((CommonResponse) response, (FollowMediaParams) params);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // The four values reach the view unchanged.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }
}
