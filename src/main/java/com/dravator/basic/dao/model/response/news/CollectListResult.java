package com.dravator.basic.dao.model.response.news;

/**
 * Server data "collect list result"; field names are the JSON keys.
 */
public class CollectListResult extends com.dravator.basic.common.base.BaseResponse {
    private java.util.List<NewsItemBean> list;

    public java.util.List<NewsItemBean> getList() {
        return list;
    }
}
