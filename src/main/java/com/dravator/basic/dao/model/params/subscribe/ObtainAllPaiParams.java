package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "obtain all pai params" request; the field names are the keys sent to the server.
 */
public class ObtainAllPaiParams extends BaseParam {
    private String keyword;
    private int pageNum;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
