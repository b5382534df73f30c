package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "live report list result"; field names are the JSON keys.
 */
public class LiveReportListResult extends BaseResponse {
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
