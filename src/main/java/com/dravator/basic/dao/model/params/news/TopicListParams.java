package com.dravator.basic.dao.model.params.news;

/**
 * Parameters of the "topic list params" request; the field names are the keys sent to the server.
 */
public class TopicListParams {
    private String keyword;
    private String pageNum;
    private String pageSize;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
