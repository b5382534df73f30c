/*
 * Joins the search list View to its Presenter: one request fetches the accounts for a keyword, two
 * more follow or unfollow one of them, and the View gets results through four handle methods.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the media-account search list and SubscribeSearchKeywordPresenter: the
 * accounts found for a keyword, and following or unfollowing one of them.
 */
public interface SubscribeSearchKeywordWrapper {

    interface View extends IBaseView<Presenter> {

        void handleStyleCardMediaResult(NewsContentResult dtos);

        /**
         * Each follow answer comes with a FollowMediaParams beside the response, so the View can
         * tell which account the answer belongs to.
         */
        void handleAddSubscribe(CommonResponse response, FollowMediaParams params);

        void handleDelSubscribe(CommonResponse response, FollowMediaParams params);

        void handleMediaList(SubscribeRecommendListResult subscribeRecommendResult);
    }

    interface Presenter {

        void requestMediaList(SearchMediaItemParams params);

        void requestAddSubscribe(FollowMediaParams params);

        void requestDelSubscribe(FollowMediaParams params);
    }
}
