package com.dravator.basic.dao.model.response.news;

/**
 * Server data "cloud entry list result"; field names are the JSON keys.
 */
public class CloudEntryListResult {
    private java.util.List<CloudEntryDetailResult> list;
    private int pageNum;
    private int pages;
    public int status;

    public java.util.List<CloudEntryDetailResult> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
