package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "label news params" request; the field names are the keys sent to the server.
 */
public class LabelNewsParams extends BaseParam {
    private String codeNames;
    private int pageNum;
    private int pageSize;

    public void setCodeNames(String codeNames) {
        this.codeNames = codeNames;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
