package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "classify search news param" request; the field names are the keys sent to the server.
 */
public class ClassifySearchNewsParam extends BaseParam {
    private String color;
    private String keyword;
    private int pageNum;
    private int pageSize;
    private String type;

    public ClassifySearchNewsParam(String type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
