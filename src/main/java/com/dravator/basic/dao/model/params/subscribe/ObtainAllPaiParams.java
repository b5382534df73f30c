package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "obtain all pai params" request; the field names are the keys sent to the server.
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
