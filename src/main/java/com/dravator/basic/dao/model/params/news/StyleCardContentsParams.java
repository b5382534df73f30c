package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "style card contents params" request; the field names are the keys sent to the server.
 */
public class StyleCardContentsParams extends BaseParam {
    private String channelId;
    private int pageNum;
    private int pageSize;
    private String styleCardId;
    private int styleCardType;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStyleCardId(String styleCardId) {
        this.styleCardId = styleCardId;
    }

    public int getStyleCardType() {
        return styleCardType;
    }

    public void setStyleCardType(int styleCardType) {
        this.styleCardType = styleCardType;
    }
}
