package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * Server data "channel header top9 data"; field names are the JSON keys.
 */
public class ChannelHeaderTop9Data {
    private List<NewsItemBean> newsList;

    public List<NewsItemBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsItemBean> newsList) {
        this.newsList = newsList;
    }
}
