package com.dravator.basic.dao.model.params.burst;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "my burst params" request; the field names are the keys sent to the server.
 */
public class MyBurstParams extends BaseParam {
    private int pageNum;
    private int pageSize;
    private String userId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
