/*
 * Declares a topic-with-channels page contract whose presenter has a single request,
 * requestTopicDetail, while the view offers six hooks, all empty by default, covering topic JSON,
 * topic detail, channel articles, follow and unfollow, and live programmes.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.topic.TopicArticleParams;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.topic.TopicChannelArticleListResponse;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a topic page with channels and TopicChannelDetailPresenter. The result
 * hooks do nothing by default.
 */
public interface TopicChannelDetailWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleTopicDetailJson(TopicDetailJsonResponse response) {
        }

        default void handleTopicDetail(NewsDetailResult topicDetail) {
        }

        default void handleTopicChannel(TopicChannelArticleListResponse tocpicChannelList) {
        }

        /**
         * The follow hooks get the FollowMediaParams next to the CommonResponse; the Presenter
         * declares no follow call of its own.
         */
        default void handleAddFollowSubscribe(CommonResponse response, FollowMediaParams params) {
        }

        default void handleCancelFollowSubscribe(CommonResponse response, FollowMediaParams params) {
        }

        default void handleNewsLiveProgramList(NewsLiveProgramResponse response) {
        }
    }

    interface Presenter {

        /**
         * isRefresh is a plain flag beside the params; what it changes is left to the
         * implementation.
         */
        void requestTopicDetail(boolean isRefresh, TopicArticleParams params);
    }
}
