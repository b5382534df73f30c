package com.dravator.basic.dao.model.response.topic;

import java.util.List;

/**
 * Server data "topic channel article list response"; field names are the JSON keys.
 */
public class TopicChannelArticleListResponse {
    private List<TopicChannelBean> channelList;

    public List<TopicChannelBean> getChannelList() {
        return channelList;
    }
}
