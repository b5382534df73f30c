package com.dravator.basic.dao.model.params.news;

/**
 * Request body of the "topic list params" call; its fields are the JSON keys sent to the server.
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
