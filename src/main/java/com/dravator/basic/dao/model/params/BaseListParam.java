/*
 * pageNum is fixed at construction and pageSize can be set; BaseParam.getMap sends both, and
 * pageSize goes as "0" if it was never set.
 */
package com.dravator.basic.dao.model.params;

/**
 * Request parameters of a paged list.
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
