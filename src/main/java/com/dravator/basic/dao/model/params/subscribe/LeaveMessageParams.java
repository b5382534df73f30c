package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "leave message params" request; the field names are the keys sent to the server.
 */
public class LeaveMessageParams extends BaseParam {
    private String userId;
    private int pageNum;
    private int pageSize;

    public LeaveMessageParams(String userId, int pageNum, int pageSize) {
        this.userId = userId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }
}
