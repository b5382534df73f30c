package com.dravator.basic.dao.model.params.rft;

/**
 * Parameters of the "rft activity params" request; the field names are the keys sent to the server.
 */
public class RftActivityParams {
    private String channelId;
    private long currentTimeMillis;
    private int pageNum;
    private int pageSize;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
