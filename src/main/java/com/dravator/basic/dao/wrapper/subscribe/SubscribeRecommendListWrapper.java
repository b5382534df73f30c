/*
 * Splits the media tab into a Presenter that issues four kinds of request and a View that receives
 * each answer in its own handler, plus a destroy call on the Presenter.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.subscribe.GetGroupListByCodeParams;
import com.dravator.basic.dao.model.params.subscribe.MediaItemListParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.subscribe.MediaGroupListResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the media-account tab (MediaFragment) and SubscribeRecommendListPresenter:
 * the recommended accounts, the media groups and one group's accounts, and the tab's child
 * channels.
 */
public interface SubscribeRecommendListWrapper {

    interface View extends IBaseView<Presenter> {

        void handleRecommendListResult(SubscribeRecommendListResult result);

        void handleGroupListByCode(MediaGroupListResult result);

        /**
         * A group's accounts arrive as a SubscribeRecommendListResult, the same type as the
         * recommended list, so both can feed one list model.
         */
        void handleGroupMediaListByCode(SubscribeRecommendListResult result);

        void handleChannelListByCode(ChannelListResult result);

        /**
         * The follow and unfollow answers carry only the response and not the account's params, so
         * the View has to track by itself which account an answer is for.
         */
        void handleAddSubscribe(CommonResponse result);

        void handleDelSubscribe(CommonResponse result);
    }

    interface Presenter {

        /**
         * The only request here that takes no params object.
         */
        void requestRecommendList();

        void requestGroupList(GetGroupListByCodeParams params);

        void requestGroupMediaList(MediaItemListParams params);

        void requestChannelListByCode(ChannelListParams params);

        void destroy();
    }
}
