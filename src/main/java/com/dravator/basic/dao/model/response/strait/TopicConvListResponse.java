package com.dravator.basic.dao.model.response.strait;

import java.util.List;

/**
 * Server data "topic conv list response"; field names are the JSON keys.
 */
public class TopicConvListResponse {
    private List<TopicData> list;
    private boolean noMoreData;

    public List<TopicData> getList() {
        return list;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }
}
