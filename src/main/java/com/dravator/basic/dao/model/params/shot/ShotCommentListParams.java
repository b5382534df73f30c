package com.dravator.basic.dao.model.params.shot;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "shot comment list params" request; the field names are the keys sent to the server.
 */
public class ShotCommentListParams extends BaseParam {
    private int pageNum;
    private int pageSize;
    private String shootId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShootId(String shootId) {
        this.shootId = shootId;
    }
}
