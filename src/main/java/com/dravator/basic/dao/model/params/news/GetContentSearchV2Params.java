package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "get content search v params" request; the field names are the keys sent to the server.
 */
public class GetContentSearchV2Params extends BaseParam {
    private String channelIds;
    private String endDate;
    private int pageNum;
    private int pageSize;
    private String startDate;

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
