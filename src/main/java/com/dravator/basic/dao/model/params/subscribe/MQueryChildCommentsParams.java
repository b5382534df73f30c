package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "m query child comments params" request; the field names are the keys sent to the server.
 */
public class MQueryChildCommentsParams {
    private long currentTimeMillis;
    private String id;
    private int pageNum;
    private int pageSize;

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
