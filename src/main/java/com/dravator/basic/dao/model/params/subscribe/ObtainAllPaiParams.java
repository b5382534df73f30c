package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "obtain all pai params" call; its fields are the JSON keys sent to the server.
 */
public class ObtainAllPaiParams {
    private String keyword;
    private String pageNum;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
