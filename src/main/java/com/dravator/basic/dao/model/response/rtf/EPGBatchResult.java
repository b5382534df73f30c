package com.dravator.basic.dao.model.response.rtf;

/**
 * Server data "epg batch result"; field names are the JSON keys.
 */
public class EPGBatchResult {
    private String id;
    private EPGResult list;

    public String getId() {
        return id;
    }

    public EPGResult getList() {
        return list;
    }
}
