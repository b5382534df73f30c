package com.dravator.basic.dao.model.response.rtf;

import java.util.List;

/**
 * Server data "epg batch list result"; field names are the JSON keys.
 */
public class EPGBatchListResult {
    private List<EPGBatchResult> list;

    public List<EPGBatchResult> getList() {
        return list;
    }
}
