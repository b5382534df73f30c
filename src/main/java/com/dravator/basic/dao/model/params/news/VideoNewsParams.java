package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "video news params" request; the field names are the keys sent to the server.
 */
public class VideoNewsParams extends BaseParam {
    private String keyword;
    private String pageNum;
    private String pageSize;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
