package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "live new search list params" request; the field names are the keys sent to the server.
 */
public class LiveNewSearchListParams extends BaseParam {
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
