/*
 * The single request calls the topic-children endpoint directly through call, with the params'
 * getMapNotNull as the query. NewsResponseParser.parseNewsContent converts the raw reply before
 * handleTopicChannelList sees it. This class has no logic class and overrides no
 * handleSuccessReply.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.TopicChildrenArticleParams;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.wrapper.news.TopicChannelListWrapper;

import app.network.NewsApiService;

/**
 * Loads one page of the articles in a topic's group.
 */
public class TopicChannelListPresenter extends BasePresenter<TopicChannelListWrapper.View> implements TopicChannelListWrapper.Presenter {

    public TopicChannelListPresenter(Context context, TopicChannelListWrapper.View view) {
        super(context, view);
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // Relays the four values unchanged.
        mView.handleError(isServiceException, errorMsg, flag, code);
    }

    @Override
    public void requestTopicChannel(TopicChildrenArticleParams params) {
        // The tag is this presenter's own class name. An exception thrown by the parser inside map
        // ends the stream as an error instead of reaching handleTopicChannelList.
        call(TopicChannelListPresenter.class.getName(), RetrofitManager.getInstance().create(NewsApiService.class).getTopicChildrenArticleList(params.getMapNotNull())
                        .map(NewsResponseParser::parseNewsContent),
                result -> mView.handleTopicChannelList(result));
    }
}
