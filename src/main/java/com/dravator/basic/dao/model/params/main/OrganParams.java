package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "organ params" request; the field names are the keys sent to the server.
 */
public class OrganParams extends BaseParam {
    private String labelId;
    private int pageNum;
    private int pageSize;

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
