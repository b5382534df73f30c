package com.dravator.basic.dao.model.params.subscribe;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "answer params" request; the field names are the keys sent to the server.
 */
public class AnswerParams extends BaseParam {
    private String userId;
    private int pageNum;
    private int pageSize;

    public AnswerParams(String userId, int pageNum, int pageSize) {
        this.userId = userId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }
}
