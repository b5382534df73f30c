package com.dravator.basic.dao.model.params.live;

/**
 * Request body of the "live new search list params" call; its fields are the JSON keys sent to the server.
 */
public class LiveNewSearchListParams {
    private String keyword;
    private int pageNum;
    private int pageSize;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
