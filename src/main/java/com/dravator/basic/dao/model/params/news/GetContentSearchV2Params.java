package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "get content search v params" call; its fields are the JSON keys sent to the server.
 */
public class GetContentSearchV2Params extends BaseParam {
    private String channelIds;
    private String endDate;
    private int pageNum;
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

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
