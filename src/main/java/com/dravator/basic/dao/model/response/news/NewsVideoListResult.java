package com.dravator.basic.dao.model.response.news;

/**
 * Server data "news video list result"; field names are the JSON keys.
 */
public class NewsVideoListResult {
    private String list;

    public String getList() {
        return list;
    }
}
