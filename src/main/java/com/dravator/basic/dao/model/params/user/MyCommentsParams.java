package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "my comments params" call; its fields are the JSON keys sent to the server.
 */
public class MyCommentsParams {
    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
