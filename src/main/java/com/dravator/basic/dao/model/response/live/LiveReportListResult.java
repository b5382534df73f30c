package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "live report list result"; field names are the JSON keys.
 */
public class LiveReportListResult extends BaseResponse {
    private List<LiveReportBean> data;
    private List<LiveReportBean> list;

    public List<LiveReportBean> getData() {
        return data;
    }

    public List<LiveReportBean> getList() {
        return list;
    }

    public void setList(List<LiveReportBean> list) {
        this.list = list;
    }
}
