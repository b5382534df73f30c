package com.dravator.basic.dao.model.params;

/**
 * Request body of the "base list param" call; its fields are the JSON keys sent to the server.
 */
public class BaseListParam extends BaseParam {
    private int pageNum;
    private int pageSize;

    public BaseListParam(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
