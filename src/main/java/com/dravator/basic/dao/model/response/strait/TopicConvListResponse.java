package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "topic conv list response"; field names are the JSON keys.
 */
public class TopicConvListResponse {
    private String list;

    public String getList() {
        return list;
    }
}
