/*
 * The single request goes through the base class's request with RequestTopicDetailJsonLogic.
 * handleSuccessReply recognises that logic with equalClass and casts the reply to
 * TopicDetailJsonResponse before the view sees it.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.topic.RequestTopicDetailJsonLogic;
import com.dravator.basic.dao.model.params.topic.TopicArticleParams;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.TopicChannelDetailWrapper;

/**
 * Loads a topic with its channels (RequestTopicDetailJsonLogic) for a topic page; a failure
 * reaches the page with the logic's name.
 */
public class TopicChannelDetailPresenter extends BasePresenter<TopicChannelDetailWrapper.View> implements TopicChannelDetailWrapper.Presenter {

    public TopicChannelDetailPresenter(Context context, TopicChannelDetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public void requestTopicDetail(boolean isRefresh, TopicArticleParams params) {
        request(params, RequestTopicDetailJsonLogic.class);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        // Any other key falls through and no view callback runs.
        if (equalClass(who, RequestTopicDetailJsonLogic.class)) {
            // The cast throws ClassCastException if a reply under this key is not a
            // TopicDetailJsonResponse.
            mView.handleTopicDetailJson((TopicDetailJsonResponse) response);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // The four values are passed on in the order received; none is changed or checked here.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }
}
