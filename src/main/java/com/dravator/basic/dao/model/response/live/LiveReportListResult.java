package com.dravator.basic.dao.model.response.live;

/**
 * Server data "live report list result"; field names are the JSON keys.
 */
public class LiveReportListResult {
    private String data;
    private String list;

    public String getData() {
        return data;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
