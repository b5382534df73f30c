package com.dravator.basic.dao.model.response.news;

/**
 * Server data "cloud entry detail result"; field names are the JSON keys.
 */
public class CloudEntryDetailResult {
    private String coverImg;
    private String entryCode;
    private int entryStatus;
    private String name;
    private String url;

    public String getCoverImg() {
        return coverImg;
    }

    public String getEntryCode() {
        return entryCode;
    }

    public int getEntryStatus() {
        return entryStatus;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
