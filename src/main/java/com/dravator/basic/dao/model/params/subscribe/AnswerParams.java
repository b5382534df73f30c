package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "answer params" request; the field names are the keys sent to the server.
 */
public class AnswerParams {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }
}
