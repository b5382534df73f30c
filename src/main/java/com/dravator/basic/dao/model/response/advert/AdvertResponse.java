package com.dravator.basic.dao.model.response.advert;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/**
 * Server data "advert response"; field names are the JSON keys: the site's list adverts, each with
 * its channelId, its position in the channel's list and its advertBean.
 */
public class AdvertResponse {
    private List<NewsItemBean> list;

    public List<NewsItemBean> getList() {
        return list;
    }
}
