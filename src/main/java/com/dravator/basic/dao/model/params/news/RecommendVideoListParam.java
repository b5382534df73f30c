package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "recommend video list param" call; its fields are the JSON keys sent to the server.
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
