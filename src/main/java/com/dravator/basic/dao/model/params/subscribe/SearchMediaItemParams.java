package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "search media item params" request; the field names are the keys sent to the server.
 */
public class SearchMediaItemParams extends BaseParam {
    private String keyword;
    private int pageNum;
    private int pageSize;
    private String styleCardId;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStyleCardId(String styleCardId) {
        this.styleCardId = styleCardId;
    }
}
