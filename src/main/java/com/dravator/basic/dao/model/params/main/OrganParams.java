package com.dravator.basic.dao.model.params.main;

/**
 * Request body of the "organ params" call; its fields are the JSON keys sent to the server.
 */
public class OrganParams {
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
