package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.GetGroupListByCodeParams;
import com.dravator.basic.dao.model.params.subscribe.MediaItemListParams;
import com.dravator.basic.dao.model.response.subscribe.MediaGroupListResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the "more media accounts" page and SubscribeMorePresenter: the groups
 * under a code, a page of one group's accounts, and following or unfollowing an account.
 */
public interface SubscribeMoreWrapper {

    interface View extends IBaseView<Presenter> {

        void handleAddSubscribe(CommonResponse response, FollowMediaParams params);

        void handleDelSubscribe(CommonResponse response, FollowMediaParams params);

        void handleGroupListByCode(MediaGroupListResult result);

        void handleGroupMediaListByCode(SubscribeRecommendListResult result);
    }

    interface Presenter {

        void requestAddSubscribe(FollowMediaParams params);

        void requestDelSubscribe(FollowMediaParams params);

        void requestGroupListByCode(GetGroupListByCodeParams params);

        void requestGroupMediaList(MediaItemListParams params);

        void destroy();
    }
}
