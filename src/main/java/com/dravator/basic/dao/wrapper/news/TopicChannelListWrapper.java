/*
 * Declares a topic article list contract: one presenter request taking TopicChildrenArticleParams,
 * and four view hooks, empty by default, for the article list, topic JSON, follow and unfollow.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.TopicChildrenArticleParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a topic's article list and TopicChannelListPresenter. The result hooks do
 * nothing by default.
 */
public interface TopicChannelListWrapper {

    interface View extends IBaseView<Presenter> {

        /**
         * The article list arrives as a NewsContentResult, the same type the channel news lists
         * use.
         */
        default void handleTopicChannelList(NewsContentResult result) {
        }

        default void handleTopicDetailJson(TopicDetailJsonResponse response) {
        }

        /**
         * Follow results come with the FollowMediaParams beside the CommonResponse.
         */
        default void handleAddFollowSubscribe(CommonResponse response, FollowMediaParams params) {
        }

        default void handleCancelFollowSubscribe(CommonResponse response, FollowMediaParams params) {
        }
    }

    interface Presenter {

        void requestTopicChannel(TopicChildrenArticleParams params);
    }
}
