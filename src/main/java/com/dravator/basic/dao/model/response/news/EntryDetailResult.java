package com.dravator.basic.dao.model.response.news;

/**
 * Server data "entry detail result"; field names are the JSON keys.
 */
public class EntryDetailResult {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
