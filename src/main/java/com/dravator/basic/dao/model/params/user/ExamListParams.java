package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "exam list params" request; the field names are the keys sent to the server.
 */
public class ExamListParams {
    private String pageNum;
    private String pageSize;
    private int type;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
