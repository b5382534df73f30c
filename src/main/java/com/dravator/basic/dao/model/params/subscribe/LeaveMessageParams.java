package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "leave message params" call; its fields are the JSON keys sent to the server.
 */
public class LeaveMessageParams {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }
}
