package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "collect list params" request; the field names are the keys sent to the server.
 */
public class CollectListParams extends BaseParam {
    private String userId;
    private String contentType;
    private int pageNum;
    private int pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
