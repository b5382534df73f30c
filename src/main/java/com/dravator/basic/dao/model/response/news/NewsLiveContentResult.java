package com.dravator.basic.dao.model.response.news;

import java.util.List;

/**
 * Server data "news live content result"; field names are the JSON keys.
 */
public class NewsLiveContentResult {
    private List<LiveNewBean> list;
    public int status;
    private int total;

    public List<LiveNewBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /** True when this page is empty. */
    public boolean noMoreData() {
        return list == null || list.isEmpty();
    }
}
