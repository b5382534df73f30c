package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the request for a page of the push messages the user received; the field names
 * are the keys sent to the server.
 */
public class PushListParams extends BaseParam {
    private String userId;
    private int pageNum;
    private int pageSize;

    public PushListParams(String userId, int pageNum, int pageSize) {
        this.userId = userId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }
}
