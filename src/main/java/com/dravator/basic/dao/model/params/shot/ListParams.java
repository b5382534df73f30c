package com.dravator.basic.dao.model.params.shot;

/**
 * Parameters of the "list params" request; the field names are the keys sent to the server.
 */
public class ListParams {
    private int pageNum;
    private String pageSize;
    private String searchKey;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
