package com.dravator.basic.dao.model.params.subscribe;

/**
 * Parameters of the "leave message params" request; the field names are the keys sent to the server.
 */
public class LeaveMessageParams {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }
}
