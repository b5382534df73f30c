package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "leader news content params" request; the field names are the keys sent to the server.
 */
public class LeaderNewsContentParams extends BaseParam {
    private String labelCode;
    private int pageNum;
    private int pageSize;

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
