/*
 * Declares the specials list contract: the presenter fetches topics by TopicListParams, follows or
 * unfollows with FollowMediaParams and has start and destroy, and the view's three hooks are empty
 * by default.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.TopicListParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the news specials list and TopicFragmentPresenter. The result hooks do
 * nothing by default.
 */
public interface TopicFragmentWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleTopicResult(TopicDetailJsonResponse response) {
        }

        /**
         * Gets the same FollowMediaParams type that addFollowSubscribe takes, next to the
         * CommonResponse.
         */
        default void handleAddFollowSubscribe(CommonResponse response, FollowMediaParams params) {
        }

        default void handleCancelFollowSubscribe(CommonResponse response, FollowMediaParams params) {
        }
    }

    interface Presenter {

        void requestTopicResult(TopicListParams params);

        void addFollowSubscribe(FollowMediaParams params);

        void cancelFollowSubscribe(FollowMediaParams params);

        /**
         * start and destroy take nothing and return nothing; the contract sets no order for
         * calling them.
         */
        void start();

        void destroy();
    }
}
