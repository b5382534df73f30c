package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "recommend video list param" request; the field names are the keys sent to the server.
 */
public class RecommendVideoListParam extends BaseParam {
    private String channelId;
    private String contentId;
    private int pageNum;
    private int pageSize;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
