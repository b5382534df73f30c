package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * Server data "news properties result"; field names are the JSON keys.
 */
public class NewsPropertiesResult {
    private List<NewsPropertiesBean> list;

    public List<NewsPropertiesBean> getList() {
        return list;
    }
}
