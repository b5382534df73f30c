package com.dravator.basic.dao.model.params.rft;

/**
 * Parameters of the "choice list params" request; the field names are the keys sent to the server.
 */
public class ChoiceListParams {
    private String channelId;
    private int pageNum;
    private int pageSize;
    private int type;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
