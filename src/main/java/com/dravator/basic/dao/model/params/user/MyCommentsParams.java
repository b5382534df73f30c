package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "my comments params" request; the field names are the keys sent to the server.
 */
public class MyCommentsParams extends com.dravator.basic.dao.model.params.BaseParam {
    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
