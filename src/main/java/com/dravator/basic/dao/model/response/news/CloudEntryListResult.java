package com.dravator.basic.dao.model.response.news;

/**
 * Server data "cloud entry list result"; field names are the JSON keys.
 */
public class CloudEntryListResult {
    private String list;
    private String pageNum;
    private String pages;
    public int status;

    public String getList() {
        return list;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPages() {
        return pages;
    }
}
