package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.main.ChannelInfoParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a video channel's home page and VideoChannelPresenter: the channel's
 * introduction, its news list and the counts of the listed contents.
 */
public interface ChannelInfoWrapper {

    interface View extends IBaseView<Presenter> {

        void handleChannelInfo(ChannelInfoResponse channelInfo);

        void handleNewsListResponse(NewsContentResult result);

        void handleNewsProperties(NewsPropertiesResult result);
    }

    interface Presenter {

        void requestChannelInfo(ChannelInfoParams params);

        void requestNewsList(NewsContentListParams params);

        void requestNewsProperties(String contentIds);
    }
}
