/*
 * Holds paging, a search key and a user id for a list request; userId can only be set here, while
 * the other three have getters.
 */
package com.dravator.basic.dao.model.params.shot;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "list params" request; the field names are the keys sent to the server.
 */
public class ListParams extends BaseParam {
    /**
     * pageNum and pageSize are ints that default to 0, and nothing here checks that they are
     * positive.
     */
    private int pageNum;
    private int pageSize;
    private String searchKey;
    private String userId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
