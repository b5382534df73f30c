package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "subscribe recommend list result"; field names are the JSON keys.
 */
public class SubscribeRecommendListResult extends BaseResponse {
    private List<SubscribeBean> list;
    private String pageNum;
    private int pageSize;
    private String pages;

    public List<SubscribeBean> getList() {
        return list;
    }

    public String getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

}
