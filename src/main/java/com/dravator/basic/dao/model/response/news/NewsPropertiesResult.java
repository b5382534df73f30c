package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "news properties result"; field names are the JSON keys.
 */
public class NewsPropertiesResult extends BaseResponse {
    private List<NewsPropertiesBean> list;

    public List<NewsPropertiesBean> getList() {
        return list;
    }
}
