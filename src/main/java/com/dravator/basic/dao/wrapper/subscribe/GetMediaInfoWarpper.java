package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.GetMediaInfoByCodeParams;
import com.dravator.basic.dao.model.params.subscribe.GetMediaInfoParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a media account's home page (MediaDetailActivity) and GetMediaInfoPresenter:
 * the account (by id or by code; one of another site comes apart), following and unfollowing it,
 * and the channel list of a code.
 */
public interface GetMediaInfoWarpper {

    interface View extends IBaseView<Presenter> {

        void handleMediaInfo(MediaBean result);

        void handleOtherSiteMedia(MediaBean result);

        void handleAddSubscribe(CommonResponse response);

        void handleDelSubscribe(CommonResponse response);

        void handleChannelListByCode(ChannelListResult result);
    }

    interface Presenter {

        void addSubscribe(FollowMediaParams params);

        void delSubscribe(FollowMediaParams params);

        void getMediaInfo(GetMediaInfoParams params);

        void getMediaInfoByCode(GetMediaInfoByCodeParams params);

        void requestChannelListByCode(ChannelListParams params);

        void destroy();
    }
}
