package com.dravator.basic.dao.model.response.news;

/**
 * Server data "dg reporter response"; field names are the JSON keys.
 */
public class DGReporterResponse {
    private java.util.List<DGReporterBean> data;

    public java.util.List<DGReporterBean> getData() {
        return data;
    }
}
