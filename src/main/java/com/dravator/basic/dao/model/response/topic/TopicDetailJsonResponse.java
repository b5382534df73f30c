package com.dravator.basic.dao.model.response.topic;

import com.dravator.basic.common.base.BaseResponse;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import java.util.List;

/**
 * Server data "topic detail json response"; field names are the JSON keys.
 */
public class TopicDetailJsonResponse extends BaseResponse {
    private List<NewsItemBean> carouseList;
    private List<TopicChannelBean> channelList;
    private List<NewsItemBean> contentList;
    private TopicDetailResult topicDetail;

    public List<NewsItemBean> getCarouseList() {
        return carouseList;
    }

    public List<TopicChannelBean> getChannelList() {
        return channelList;
    }

    public List<NewsItemBean> getContentList() {
        return contentList;
    }

    public TopicDetailResult getTopicDetail() {
        return topicDetail;
    }

    /** True when this page has no content. */
    public boolean noMoreData() {
        return contentList == null || contentList.isEmpty();
    }
}
