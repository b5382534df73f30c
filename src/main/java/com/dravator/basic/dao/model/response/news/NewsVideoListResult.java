package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "news video list result"; field names are the JSON keys.
 */
public class NewsVideoListResult extends BaseResponse {
    private List<NewsArticleBean> list;

    public List<NewsArticleBean> getList() {
        return list;
    }
}
